// Stand-in for the config server: an HTTP server on this machine that answers each call with the entry of
// its data file named by the call's path (config, url, submit), as {"code", "message", "data"}, and records
// and prints each call that it receives.
package configserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class ConfigServer(file: File, port: Int = 0) {
    /** The answers by path; a test may change them while the server runs. */
    val data: JsonObject = JsonParser.parseString(file.readText()).asJsonObject

    /** Each call received: its path and its JSON body. */
    val received = CopyOnWriteArrayList<Pair<String, JsonObject>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val url get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.trim('/')
            val body = JsonParser.parseString(exchange.requestBody.reader().readText())
            val entry = data.get(path)
            received.add(path to if (body.isJsonObject) body.asJsonObject else JsonObject())
            println("config server <- $path $body")
            val answer = JsonObject()
            answer.addProperty("code", if (entry == null) 404 else 200)
            answer.addProperty("message", if (entry == null) "no such call" else "ok")
            answer.add("data", entry)
            val bytes = answer.toString().toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)
}
