// Stand-in for RxHttp (not served by any registry here): global settings for every RxHttp request:
// the OkHttpClient (from init, else a default one), the result decoder applied to each response
// body, the param-assembly hook run on each request before it is sent (e.g. common headers), the
// cache mode and debug logging.
package rxhttp

import android.util.Log
import okhttp3.OkHttpClient
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.param.Param
import java.io.File

object RxHttpPlugins {
    @Volatile
    private var client: OkHttpClient? = null
    private var resultDecoder: ((String) -> String?)? = null
    private var onParamAssembly: ((Param) -> Unit)? = null
    private var debug = false
    private var cacheMode = CacheMode.ONLY_NETWORK

    /** Request tag that says whether the result decoder applies to this request's response. */
    class DecoderEnabled(val enabled: Boolean)

    @JvmStatic
    fun init(okHttpClient: OkHttpClient): RxHttpPlugins {
        client = okHttpClient
        return this
    }

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient =
        client ?: synchronized(this) { client ?: OkHttpClient().also { client = it } }

    fun setDebug(debug: Boolean, segmentPrint: Boolean, indentSpaces: Int): RxHttpPlugins {
        this.debug = debug
        return this
    }

    /** ONLY_NETWORK (the one mode there is) sends every request to the network and caches nothing. */
    fun setCache(cacheDir: File, maxSize: Long, cacheMode: CacheMode): RxHttpPlugins {
        this.cacheMode = cacheMode
        return this
    }

    fun setResultDecoder(decoder: (String) -> String?): RxHttpPlugins {
        resultDecoder = decoder
        return this
    }

    fun setOnParamAssembly(onParamAssembly: (Param) -> Unit): RxHttpPlugins {
        this.onParamAssembly = onParamAssembly
        return this
    }

    internal fun assemble(param: Param) {
        onParamAssembly?.invoke(param)
    }

    @JvmStatic
    fun decode(body: String): String {
        val decoder = resultDecoder ?: return body
        return decoder(body) ?: ""
    }

    internal fun log(message: String) {
        if (debug) Log.d("RxHttp", message)
    }
}
