// Stand-in for RxHttp (not served by any registry here), and for the class its annotation
// processor would generate (`rxhttp.RxHttp`; `rxhttp.wrapper.param.RxHttp` forwards here).
// A request is built with get/postForm/postEncryptForm/postMultipart, fields and headers are added
// through the chain, and it is sent with OkHttp (the client from RxHttpPlugins.init, else a default
// one) after RxHttpPlugins' param-assembly hook has run on it. Results come through the extensions
// in RxHttpExtensions.kt (Flow/await) or the RxJava 3 members below.
// postEncryptForm sends through the app's own com.selvovel.healthlittle.base.PostEncryptFormParam,
// found by reflection by that name (this module can't see app classes) and built with its (String)
// constructor; if the class is missing, a plain FormParam is sent.
package rxhttp

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Call
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.param.NoBodyParam
import rxhttp.wrapper.param.Param
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser
import java.io.File

@Suppress("UNCHECKED_CAST")
abstract class RxHttp<P : Param, R : RxHttp<P, R>> protected constructor(val param: P) : CallFactory {
    private var decoderEnabled = true

    fun add(key: String, value: Any?): R {
        param.add(key, value)
        return this as R
    }

    fun add(key: String, value: Any?, isAdd: Boolean): R {
        if (isAdd) param.add(key, value)
        return this as R
    }

    fun addAll(map: Map<String, *>): R {
        for ((k, v) in map) param.add(k, v)
        return this as R
    }

    fun addHeader(key: String, value: String?): R {
        param.addHeader(key, value)
        return this as R
    }

    /** false: the response body is parsed as it comes, without RxHttpPlugins' result decoder. */
    fun setDecoderEnabled(enabled: Boolean): R {
        decoderEnabled = enabled
        return this as R
    }

    override fun newCall(): Call {
        RxHttpPlugins.assemble(param)
        val request = param.buildRequest().newBuilder()
            .tag(RxHttpPlugins.DecoderEnabled::class.java, RxHttpPlugins.DecoderEnabled(decoderEnabled))
            .build()
        RxHttpPlugins.log(request.method + " " + request.url)
        return RxHttpPlugins.getOkHttpClient().newCall(request)
    }

    fun <T : Any> toObservable(type: Class<T>): Observable<T> = toObservable(SmartParser.wrap(type))

    fun toObservableString(): Observable<String> = toObservable(String::class.java)

    /** Saves the response body to destPath and emits destPath. */
    fun toDownloadObservable(destPath: String): Observable<String> = toObservable(Parser { response ->
        val body = response.body ?: throw java.io.IOException("empty body")
        if (!response.isSuccessful) {
            throw rxhttp.wrapper.exception.HttpStatusCodeException(response.code, response.request.url.toString(), "")
        }
        val file = File(destPath)
        file.parentFile?.mkdirs()
        body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        destPath
    })

    private fun <T : Any> toObservable(parser: Parser<T>): Observable<T> = Observable.create<T> { emitter ->
        val call = newCall()
        emitter.setCancellable { call.cancel() }
        try {
            val value = call.execute().use { parser.onParse(it) }
            emitter.onNext(value)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }.subscribeOn(Schedulers.io())

    companion object {
        @JvmStatic
        fun get(url: String): RxHttpNoBodyParam = RxHttpNoBodyParam(NoBodyParam(url, Method.GET))

        @JvmStatic
        fun postForm(url: String): RxHttpFormParam = RxHttpFormParam(FormParam(url, Method.POST))

        @JvmStatic
        fun postMultipart(url: String): RxHttpFormParam =
            RxHttpFormParam(FormParam(url, Method.POST).also { it.isMultipart = true })

        @JvmStatic
        fun postEncryptForm(url: String): RxHttpFormParam = RxHttpFormParam(encryptFormParam(url))

        private const val ENCRYPT_PARAM = "com.selvovel.healthlittle.base.PostEncryptFormParam"

        private val encryptConstructor by lazy {
            runCatching { Class.forName(ENCRYPT_PARAM).getConstructor(String::class.java) }.getOrNull()
        }

        private fun encryptFormParam(url: String): FormParam =
            encryptConstructor?.newInstance(url) as FormParam? ?: FormParam(url, Method.POST)
    }
}

class RxHttpNoBodyParam(param: NoBodyParam) : RxHttp<NoBodyParam, RxHttpNoBodyParam>(param) {
    /** Adds one field written "key = value" (quotes around the value are dropped). */
    fun addEncryptParam(keyValue: String): RxHttpNoBodyParam {
        val i = keyValue.indexOf('=')
        if (i < 0) return add(keyValue.trim(), "")
        return add(keyValue.substring(0, i).trim(), keyValue.substring(i + 1).trim().removeSurrounding("\""))
    }
}

class RxHttpFormParam(param: FormParam) : RxHttp<FormParam, RxHttpFormParam>(param) {
    fun addFile(key: String, file: File): RxHttpFormParam {
        param.addFile(key, file)
        return this
    }
}
