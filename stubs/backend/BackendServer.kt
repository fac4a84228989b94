// Stand-in for the app's backend server (not available here). Serves, on this machine, the four calls of
// app.net.api.ApiService: it keeps the feedback it is sent, answers a config by its key from its data file,
// lists the agreements of its data file and issues a token for a device id.
// Start: main(port = 8080, data file = stubs/backend/data.json); the app reaches it through api.base.url.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class BackendServer(dataFile: File) {

    private val gson = Gson()
    private val data: JsonObject = gson.fromJson(dataFile.readText(), JsonObject::class.java)
    private var server: HttpServer? = null

    /** The feedback received, as sent. */
    val feedback = CopyOnWriteArrayList<JsonObject>()

    /** The tokens issued, by device id. */
    val tokens = ConcurrentHashMap<String, String>()

    /** Starts serving on 127.0.0.1:[port] (0: any free port) and answers the port. */
    fun start(port: Int): Int {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/api/feedback") { exchange ->
            if (exchange.requestMethod == "GET") {
                reply(exchange, 200, "ok", gson.toJsonTree(feedback))
            } else {
                feedback.add(gson.fromJson(body(exchange), JsonObject::class.java))
                reply(exchange, 200, "ok", gson.toJsonTree("反馈成功"))
            }
        }
        http.createContext("/api/config") { exchange ->
            val key = gson.fromJson(body(exchange), JsonObject::class.java)?.get("configKey")?.asString
            val config = key?.let { data.getAsJsonObject("configs").get(it) }
            if (config == null) reply(exchange, 404, "no config $key", null) else reply(exchange, 200, "ok", config)
        }
        http.createContext("/api/agreements") { exchange ->
            reply(exchange, 200, "ok", data.get("agreements"))
        }
        http.createContext("/api/token") { exchange ->
            val deviceId = form(body(exchange))["deviceId"]
            if (deviceId.isNullOrEmpty()) {
                reply(exchange, 400, "no deviceId", null)
            } else {
                val token = tokens.getOrPut(deviceId) { UUID.randomUUID().toString() }
                reply(exchange, 200, "ok", JsonObject().apply { addProperty("token", token) })
            }
        }
        http.start()
        server = http
        return http.address.port
    }

    fun stop() {
        server?.stop(0)
    }

    private fun body(exchange: HttpExchange): String = exchange.requestBody.readBytes().toString(Charsets.UTF_8)

    private fun form(text: String): Map<String, String> = text.split("&").filter { "=" in it }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    private fun reply(exchange: HttpExchange, code: Int, message: String, payload: JsonElement?) {
        val answer = JsonObject()
        answer.addProperty("code", code)
        answer.addProperty("message", message)
        answer.add("data", payload)
        val bytes = gson.toJson(answer).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8080
    val dataFile = File(args.getOrNull(1) ?: "stubs/backend/data.json")
    BackendServer(dataFile).start(port)
    println("Backend stand-in serving on http://127.0.0.1:$port/")
}
