/*
 * Adds a parameter map to each outgoing request through RequestParams, and returns the response
 * with its body buffered as a string.
 */
package app.net.api

import android.os.Build
import androidx.annotation.RequiresApi
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class ParamsInterceptor(val params: Map<String, Any>) : Interceptor {

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The parameters are fixed when this interceptor is constructed.
        val newRequest = RequestParams.attach(chain.request(), params).build()
        val response = chain.proceed(newRequest)
        // Parsed only to report malformed JSON; the text is passed on as it is.
        val responseStr = response.body?.string()?.apply {
            try {
                JSONObject(this)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        } ?: ""
        // A missing body becomes an empty one, and the rebuilt body carries no media type.
        return response.newBuilder()
            .body(ResponseBody.create(null, responseStr))
            .build()
    }
}
