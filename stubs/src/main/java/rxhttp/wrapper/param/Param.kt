// Stand-in for RxHttp (not served by any registry here): one request's url, method, headers and
// fields. RxHttpPlugins' param-assembly hook receives it before the request is sent (addHeader).
package rxhttp.wrapper.param

import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.FormBody
import rxhttp.wrapper.entity.KeyValuePair
import java.io.File
import java.net.URLConnection

abstract class Param(val url: String, val method: Method) {
    private val headers = Headers.Builder()

    open fun addHeader(key: String, value: String?): Param {
        if (value != null) headers.add(key, value)
        return this
    }

    abstract fun add(key: String, value: Any?): Param

    /** The body sent, or null for a request without one. */
    open fun getRequestBody(): RequestBody? = null

    /** The url with the query fields, if any. */
    protected open fun httpUrl(): String = url

    fun buildRequest(): Request = Request.Builder()
        .url(httpUrl())
        .headers(headers.build())
        .method(method.name, getRequestBody())
        .build()
}

/** GET: fields go to the query string. */
open class NoBodyParam(url: String, method: Method) : Param(url, method) {
    private val queryParam = ArrayList<KeyValuePair>()

    override fun add(key: String, value: Any?): NoBodyParam {
        queryParam.add(KeyValuePair(key, value))
        return this
    }

    override fun httpUrl(): String {
        if (queryParam.isEmpty()) return url
        val builder = url.toHttpUrl().newBuilder()
        for (pair in queryParam) builder.addQueryParameter(pair.key, pair.value?.toString() ?: "")
        return builder.build().toString()
    }
}

/** POST form: url-encoded, or multipart once a file is added (or when made multipart). */
open class FormParam(url: String, method: Method) : Param(url, method) {
    private val fields = ArrayList<KeyValuePair>()
    private val files = ArrayList<Pair<String, File>>()
    var isMultipart: Boolean = false

    val bodyParam: List<KeyValuePair>? get() = fields

    override fun add(key: String, value: Any?): FormParam {
        fields.add(KeyValuePair(key, value))
        return this
    }

    fun addFile(key: String, file: File): FormParam {
        files.add(key to file)
        isMultipart = true
        return this
    }

    override fun getRequestBody(): RequestBody {
        if (isMultipart && (fields.isNotEmpty() || files.isNotEmpty())) {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            for (pair in fields) builder.addFormDataPart(pair.key, pair.value?.toString() ?: "")
            for ((key, file) in files) {
                val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
                builder.addFormDataPart(key, file.name, file.asRequestBody(type.toMediaTypeOrNull()))
            }
            return builder.build()
        }
        val builder = FormBody.Builder()
        for (pair in fields) builder.add(pair.key, pair.value?.toString() ?: "")
        return builder.build()
    }
}
