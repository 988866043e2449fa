// Stand-in for the app's backend (Constants.BASEURL_TEST + the paths in app/Api.kt), which can't be
// had here: a JDK HttpServer on a free loopback port, in-memory State, one handler per endpoint.
// Requests and responses follow the app's protocol (see Wire.kt).
package com.selvovel.backend

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.Collections
import javax.imageio.ImageIO

/** One part of the backend (start, home, patients, ...): registers its routes in its own file. */
fun interface Part {
    fun register(b: Backend)
}

/** Every part; a new part is one more entry here. */
private val PARTS: List<Part> = listOf(StartPart, PatientsPart, ImPart, MyPart, HomeMedicinePart, HomeServicePart, ChatPart, FilesPart)

/** The envelope of entity/BaseEntity: code (1 ok, 0 failure, 900 log in again), msg, data. */
class Reply(val code: Int, val msg: String, val data: Any? = null)

fun ok(data: Any? = null, msg: String = "成功") = Reply(1, msg, data)
fun fail(msg: String, code: Int = 0) = Reply(code, msg)

/** A reply sent as it is, neither enveloped nor encrypted: web pages, files, and JSON the app reads undecoded. */
class Raw(val bytes: ByteArray, val contentType: String) {
    constructor(text: String, contentType: String = "text/html; charset=utf-8") : this(text.toByteArray(Charsets.UTF_8), contentType)
}

/** A plain web page of this stand-in. */
fun webPage(title: String, body: String) = Raw(
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1><p>$body</p></body></html>")

/** A small plain image (one colour) for a file the backend names, as PNG or, for [jpeg], JPEG. */
fun plainImage(width: Int, height: Int, rgb: Int, jpeg: Boolean = false): Raw {
    val img = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    img.setRGB(0, 0, width, height, IntArray(width * height) { rgb }, 0, width)
    val out = ByteArrayOutputStream()
    ImageIO.write(img, if (jpeg) "jpg" else "png", out)
    return Raw(out.toByteArray(), if (jpeg) "image/jpeg" else "image/png")
}

typealias Handler = (Req) -> Any?

class Backend private constructor(state: State) {
    /** The in-memory state; [reset] starts a fresh one. */
    var state: State = state
        private set

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = HashMap<String, Handler>()
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /** Every request received, oldest first, for tests to check what the app sent. */
    val requests: MutableList<Req> = Collections.synchronizedList(ArrayList())

    /** Adds or replaces the handler of [path] (relative to baseUrl, e.g. "user/doctor/getCode"; a last segment "*" serves every path of its folder). */
    fun route(path: String, handler: Handler) {
        routes[path.trim('/')] = handler
    }

    fun baseUrl(): String = "http://127.0.0.1:${server.address.port}/"

    /** The last request to [path], or null. */
    fun last(path: String): Req? = synchronized(requests) { requests.lastOrNull { it.path == path.trim('/') } }

    fun stop() = server.stop(0)

    /** Forgets everything: a fresh State (and fresh part states, which are kept per State), routes registered anew. */
    fun reset() = synchronized(this) {
        state = State().also { it.baseUrl = baseUrl() }
        requests.clear()
        PARTS.forEach { it.register(this) }
    }

    private fun serve(ex: HttpExchange) {
        var status = 200
        val reply: Any? = try {
            val req = Wire.readRequest(ex)
            requests.add(req)
            val handler = routes[req.path] ?: routes[req.path.substringBeforeLast('/') + "/*"]
            if (handler == null) Raw("not found: ${req.path}", "text/plain; charset=utf-8").also { status = 404; println("[backend] not handled: $req") }
            else synchronized(state) { handler(req) }
        } catch (e: Exception) {
            e.printStackTrace()
            fail("server error: $e", 500)
        }
        val body = (reply as? Raw)?.bytes ?: Wire.encrypt(gson.toJson(reply)).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", (reply as? Raw)?.contentType ?: "text/plain; charset=utf-8")
        ex.sendResponseHeaders(status, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    companion object {
        private val shared by lazy { start() }

        /** One server for the whole JVM (tests and the start run share it). */
        @JvmStatic
        fun shared(): Backend = shared

        @JvmStatic
        fun start(): Backend {
            val b = Backend(State())
            b.state.baseUrl = b.baseUrl()
            PARTS.forEach { it.register(b) }
            b.server.createContext("/") { ex -> b.serve(ex) }
            b.server.start()
            println("[backend] listening on ${b.baseUrl()}")
            return b
        }
    }
}
