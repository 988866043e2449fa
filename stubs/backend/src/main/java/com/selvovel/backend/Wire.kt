// Stand-in for the app's backend: its wire protocol, as the app's utils/AesUtil and
// base/PostEncryptFormParam speak it. A postEncryptForm body is URL-encoded Base64 (NO_WRAP) of
// AES/CBC/PKCS5 over a JSON object (content type application/json); other bodies are forms or
// multipart; GET sends query params. Every response body is Base64 of AES/CBC/PKCS5 over JSON.
package com.selvovel.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** A file part of a multipart request. */
class Upload(val filename: String?, val contentType: String?, val bytes: ByteArray)

/** One request as a handler sees it: path relative to baseUrl, params from body and query, headers. */
class Req(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val files: Map<String, Upload>,
    private val headers: Map<String, String>,
) {
    operator fun get(name: String): String? = params[name]
    fun str(name: String): String = params[name]?.trim().orEmpty()
    fun int(name: String, default: Int = 0): Int = params[name]?.trim()?.toIntOrNull() ?: default
    fun header(name: String): String? = headers[name.lowercase()]
    /** The "token" header, empty when not logged in. */
    val token: String get() = header("token").orEmpty()
    override fun toString() = "$method /$path $params"
}

object Wire {
    // The key and IV of the app's utils/AesUtil (KEY, VIPARA): the protocol needs them.
    private val KEY = SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(Charsets.UTF_8), "AES")
    private val IV = IvParameterSpec("YOUR_AES_IV_16BY".toByteArray(Charsets.UTF_8))

    private fun cipher(mode: Int) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(mode, KEY, IV) }

    /** The inverse of AesUtil.decrypt. */
    fun encrypt(text: String): String =
        Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray(Charsets.UTF_8)))

    /** AesUtil.encrypt's inverse. */
    fun decrypt(base64: String): String =
        String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(base64.trim())), Charsets.UTF_8)

    fun readRequest(ex: HttpExchange): Req {
        val params = LinkedHashMap<String, String>()
        val files = LinkedHashMap<String, Upload>()
        ex.requestURI.rawQuery?.let { params.putAll(form(it)) }
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        val body = ex.requestBody.use { it.readBytes() }
        if (body.isNotEmpty()) when {
            type.startsWith("application/json") -> params.putAll(json(encryptedJson(String(body, Charsets.UTF_8))))
            type.startsWith("multipart/") -> multipart(body, type, params, files)
            else -> params.putAll(form(String(body, Charsets.UTF_8)))
        }
        val headers = ex.requestHeaders.mapNotNull { (k, v) -> v.firstOrNull()?.let { k.lowercase() to it } }.toMap()
        val path = ex.requestURI.path.trim('/')
        return Req(ex.requestMethod, path, params, files, headers)
    }

    /** A postEncryptForm body: URL-encoded, Base64, AES. Plain JSON is taken as it is. */
    private fun encryptedJson(body: String): String {
        val text = body.trim()
        return if (text.startsWith("{")) text else decrypt(URLDecoder.decode(text, "UTF-8"))
    }

    private fun json(text: String): Map<String, String> {
        if (text.isBlank()) return emptyMap()
        val obj: JsonObject = JsonParser.parseString(text).asJsonObject
        return obj.entrySet().filter { !it.value.isJsonNull }
            .associate { (k, v) -> k to if (v.isJsonPrimitive) v.asString else v.toString() }
    }

    private fun form(text: String): Map<String, String> =
        text.split('&').filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            val k = if (i < 0) it else it.substring(0, i)
            val v = if (i < 0) "" else it.substring(i + 1)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun multipart(body: ByteArray, type: String, params: MutableMap<String, String>, files: MutableMap<String, Upload>) {
        val boundary = type.substringAfter("boundary=").trim('"', ' ')
        // ISO-8859-1 maps bytes to chars one to one, so offsets in the text are offsets in the body.
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary").drop(1)) {
            if (part.startsWith("--")) break
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: continue
            val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: continue
            val filename = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            val bytes = content.toByteArray(Charsets.ISO_8859_1)
            if (filename == null) params[name] = String(bytes, Charsets.UTF_8)
            else files[name] = Upload(filename, head.lines().firstOrNull { it.startsWith("Content-Type", true) }
                ?.substringAfter(':')?.trim(), bytes)
        }
    }
}
