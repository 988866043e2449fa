// Stand-in for RxHttp (not served by any registry here): parser for the type T that an anonymous
// subclass names (`object : SimpleParser<Foo>() {}`), or for a given Type. The body string is run
// through RxHttpPlugins' result decoder (unless the request turned it off), then kept raw for String
// or read with Gson. A non-2xx status throws HttpStatusCodeException.
package rxhttp.wrapper.parse

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.Response
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.exception.HttpStatusCodeException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class SimpleParser<T> : Parser<T> {
    protected val type: Type

    protected constructor() {
        type = capturedType(javaClass)
    }

    protected constructor(type: Type) {
        this.type = type
    }

    override fun onParse(response: Response): T = convert(response, type)

    internal companion object {
        private val gson = Gson()

        private fun capturedType(cls: Class<*>): Type {
            var c: Class<*> = cls
            while (c.superclass != SimpleParser::class.java) c = c.superclass
            val sup = c.genericSuperclass
            require(sup is ParameterizedType) { "SimpleParser needs a type argument" }
            return sup.actualTypeArguments[0]
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> convert(response: Response, type: Type): T {
            val body = response.body?.string() ?: ""
            if (!response.isSuccessful) {
                throw HttpStatusCodeException(response.code, response.request.url.toString(), body)
            }
            val decode = response.request.tag(RxHttpPlugins.DecoderEnabled::class.java)?.enabled ?: true
            val text = if (decode) RxHttpPlugins.decode(body) else body
            if (type == String::class.java) return text as T
            val value: T? = gson.fromJson(text, type)
            return value ?: throw JsonSyntaxException("empty response from " + response.request.url)
        }
    }
}
