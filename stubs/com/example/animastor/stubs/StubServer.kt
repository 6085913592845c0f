// Stand-in for the product's backend: one small HTTP server on loopback (JDK com.sun.net.httpserver + Gson)
// that answers the endpoints of the app's ApiService, its state in memory (StubState). Routing, JSON helpers,
// start/stop and main() live here; the endpoints are in BookStub.kt, AccountStub.kt, ConnectorStub.kt and
// WorkerStub.kt. Errors are {"ok": false, "error": "..."}: unknown path 404, bad JSON or a missing required field
// 400; a request the API answers with ok=false (generate, connector binding/parameter/create) gets it with 200.
package com.example.animastor.stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

val gson = GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

/** Everything the stand-in holds; tests read it (under synchronized(state) while a generation runs). */
class StubState {
    val books = LinkedHashMap<String, StubBook>()
    val users = LinkedHashMap<String, String>()          // name -> password
    val tokens = LinkedHashMap<String, String>()         // token -> name
    val connectors = seedConnectors()
    val activeProfiles = linkedMapOf("audio" to "default", "image" to "default", "video" to "default")
    val workers = seedWorkers()
}

class HttpError(val status: Int, message: String) : RuntimeException(message)
/** Answers 200 {"ok": false, "error": msg}. */
fun refuse(msg: String): Nothing = throw HttpError(200, msg)

class Req(val ex: HttpExchange, val params: List<String>, val query: Map<String, String>, val body: String) {
    fun map(): Map<String, Any?> = gson.fromJson<Map<String, Any?>>(body, object : TypeToken<Map<String, Any?>>() {}.type)
        ?: throw HttpError(400, "request body required")
    fun str(m: Map<String, Any?>, key: String): String? = m[key]?.toString()
    val bearer: String? get() = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
}

class Resp(val status: Int, val type: String, val bytes: ByteArray)

fun json(obj: Any?, status: Int = 200) = Resp(status, "application/json; charset=utf-8", gson.toJson(obj).toByteArray())
fun bytes(data: ByteArray, type: String) = Resp(200, type, data)
val OK get() = json(mapOf("ok" to true))

/** A route: method, pattern with {} for a path part, handler. A handler returning null wrote the exchange itself. */
class Route(val method: String, val pattern: String, val locked: Boolean = true, val fn: (Req) -> Resp?)

class StubServer {
    val state = StubState()
    private val routes = bookRoutes(state) + accountRoutes(state) + connectorRoutes(state) + workerRoutes(state)
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null
    var port = 0; private set
    val baseUrl get() = "http://127.0.0.1:$port/"
    /** Runs with each request's method and path before it is answered; a test blocks in it to hold an answer back. */
    @Volatile var beforeAnswer: (String) -> Unit = {}

    /** Starts on 127.0.0.1 (port 0 = a free one) and returns the bound port. */
    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        pool = Executors.newCachedThreadPool { r -> Thread(r, "stub-http").apply { isDaemon = true } }
        s.executor = pool
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        server = s
        this.port = s.address.port
        return this.port
    }

    /** Ends the open event streams cleanly (an empty line in their queue), then stops. */
    fun stop() {
        synchronized(state) { state.books.values.forEach { b -> synchronized(b.events) { b.listeners.forEach { it.offer("") } } } }
        server?.stop(1); pool?.shutdownNow(); server = null
    }

    private fun handle(ex: HttpExchange) {
        val resp = try {
            beforeAnswer("${ex.requestMethod} ${ex.requestURI.path}")
            val parts = ex.requestURI.rawPath.trim('/').split('/').filter { it.isNotEmpty() }.map { dec(it) }
            val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
                .associate { dec(it.substringBefore('=')) to dec(it.substringAfter('=')) }
            var found: Pair<Route, List<String>>? = null
            for (r in routes) {
                val pat = r.pattern.split('/')
                if (r.method != ex.requestMethod || pat.size != parts.size) continue
                if (pat.indices.all { pat[it] == "{}" || pat[it] == parts[it] }) {
                    found = r to pat.indices.filter { pat[it] == "{}" }.map { parts[it] }; break
                }
            }
            val (route, params) = found ?: throw HttpError(404, "no such endpoint: ${ex.requestMethod} ${ex.requestURI.path}")
            val req = Req(ex, params, query, ex.requestBody.readBytes().toString(Charsets.UTF_8))
            if (route.locked) synchronized(state) { route.fn(req) } else route.fn(req)
        } catch (e: HttpError) {
            json(mapOf("ok" to false, "error" to e.message), e.status)
        } catch (e: JsonParseException) {
            json(mapOf("ok" to false, "error" to "bad JSON: ${e.message}"), 400)
        } catch (e: Exception) {
            json(mapOf("error" to "stub failure: $e"), 500)
        } ?: return
        ex.responseHeaders.set("Content-Type", resp.type)
        ex.sendResponseHeaders(resp.status, if (resp.bytes.isEmpty()) -1 else resp.bytes.size.toLong())
        ex.responseBody.use { it.write(resp.bytes) }
    }

    private fun dec(s: String) = URLDecoder.decode(s, "UTF-8")
}

/** Runs the stand-in alone: `main [port]` (default 8080). */
fun main(args: Array<String>) {
    val s = StubServer()
    s.start(args.firstOrNull()?.toInt() ?: 8080)
    println("Backend stand-in listening on ${s.baseUrl}")
    Thread.currentThread().join()
}
