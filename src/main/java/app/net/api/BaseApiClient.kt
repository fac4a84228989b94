/*
 * Builds Retrofit services on an OkHttp client that stamps shared device and session parameters
 * onto each request. createService asks buildClient for a new client, which wires the parameter
 * interceptor, two logging interceptors and five-second timeouts, then passes the builder to the
 * subclass's configure before building. Subclasses may override buildParams to change the
 * parameter map.
 */
package app.net.api

import android.annotation.SuppressLint
import app.charging.history.DeviceInfo
import app.charging.history.Prefs
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseApiClient {
    open fun buildParams(): Map<String, Any> {
        val params = hashMapOf<String, Any>()
        val brand = DeviceInfo.getManufacturer().lowercase(Locale.getDefault())
        val reqtime = System.currentTimeMillis()
        val verName = DeviceInfo.versionName()
        // Dots are dropped and the rest is parsed as an integer, so 1.2.3 becomes 123; any other
        // non-digit throws NumberFormatException.
        val appver = verName.replace(".", "").toInt()

        params["brand"] = brand
        params["reqtime"] = reqtime
        params["reqAppSource"] = "dcyhdr"
        params["appver"] = appver
        params["reqimei"] = ""
        // An absent channel is sent as an empty string.
        params["channel"] = Prefs.getString("cpt_chl") ?: ""
        params["token"] = Prefs.getString("login_token")
        return params
    }


    /**
     * Each call builds its own client through buildClient.
     */
    fun <S> createService(serviceClass: Class<S>, hostType: Int): S =
        Retrofit.Builder()
            .client(buildClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(ApiHost.hostClient(hostType))
            .build()
            .create(serviceClass)


    fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }
        // the common parameters are read at each request: its time, the token held then
        builder.addInterceptor { ParamsInterceptor(buildParams()).intercept(it) }
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(loggingInterceptor)
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)

        // Runs after the defaults are set, so a subclass can add to or replace them.
        configure(builder)
        return builder.build()
    }

    abstract fun configure(builder: OkHttpClient.Builder)

    @SuppressLint("BinaryOperationInTimber")
    val loggingInterceptor: Interceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {

            val request = chain.request()
            val t1 = System.nanoTime()
            val response: Response = chain.proceed(request)
            val t2 = System.nanoTime()
            // A null body stays null in the rebuilt response.
            val contentType = if(response.body!=null) response.body?.contentType() else null
            // The body is read here, so it is put back for the callers downstream.
            val bodyString = response.body?.string()
            return response.newBuilder()
                .body(bodyString?.toResponseBody(contentType))
                .build()
        }
    }
}
