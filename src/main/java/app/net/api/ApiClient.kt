/*
 * Supplies a lazily built ApiService for one host type, routed through the proxy from
 * ClientConfig.
 */
package app.net.api

import app.http.config.ClientConfig
import okhttp3.OkHttpClient

class ApiClient(hostType: Int) : BaseApiClient() {
    fun getService(): ApiService {
        return lazyService.value
    }

    val apiService: ApiService get() = getService()

    /**
     * Built on first access, so getService and apiService return this one instance.
     */
    val lazyService: Lazy<ApiService> = lazy {
        createService(ApiService::class.java, hostType)
    }

    override fun configure(builder: OkHttpClient.Builder) {

        builder.proxy(ClientConfig.provide())
    }
}
