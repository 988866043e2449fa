// Stand-in for RxHttp (not served by any registry here): the obfuscated parse names the code
// calls. `b_2<T>` is the Parser type; `c_2.wrap`/`c_2.b` build a parser for a Type, as SmartParser.wrap.
package rxhttp.wrapper.parse

import java.lang.reflect.Type

typealias b_2<T> = Parser<T>

object c_2 {
    @JvmStatic
    fun <T> wrap(type: Type): Parser<T> = SmartParser.wrap(type)

    @JvmStatic
    fun <T> b(type: Type): Parser<T> = SmartParser.wrap(type)
}
