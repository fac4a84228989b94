package app.net.api

import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.json.JSONObject

object RequestParams {

    /**
     * A builder of [request] carrying the common [params] that it does not carry yet: in the query of
     * a GET, among the fields of a form, in the object of a JSON body.
     */
    fun attach(request: Request, params: Map<String, Any>): Request.Builder {
        val builder = request.newBuilder()
        val body = request.body
        // On every branch, a param already present in the request is left as it is.
        if (request.method == "GET") {
            val url = request.url.newBuilder()
            for ((name, value) in params) {
                if (request.url.queryParameter(name) == null) url.addQueryParameter(name, value.toString())
            }
            builder.url(url.build())
        } else if (body is FormBody) {
            val form = FormBody.Builder()
            val names = HashSet<String>()
            for (i in 0 until body.size) {
                // Existing fields are copied still encoded, so their bytes stay the same. Names
                // are compared decoded.
                form.addEncoded(body.encodedName(i), body.encodedValue(i))
                names.add(body.name(i))
            }
            for ((name, value) in params) {
                if (name !in names) form.add(name, value.toString())
            }
            builder.method(request.method, form.build())
        } else if (body != null && body.contentType()?.subtype == "json") {
            val buffer = Buffer()
            body.writeTo(buffer)
            val json = JSONObject(buffer.readUtf8())
            for ((name, value) in params) {
                if (!json.has(name)) json.put(name, value)
            }
            builder.method(request.method, json.toString().toRequestBody(body.contentType()))
        }
        // Any other body, or no body on a non-GET request, passes through unchanged.
        return builder
    }
}
