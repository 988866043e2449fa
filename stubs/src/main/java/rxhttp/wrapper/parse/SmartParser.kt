// Stand-in for RxHttp (not served by any registry here): a SimpleParser for a Type known at run
// time (`SmartParser.wrap<Foo>(typeOf<Foo>().javaType)`).
package rxhttp.wrapper.parse

import java.lang.reflect.Type

class SmartParser<T> private constructor(type: Type) : SimpleParser<T>(type) {
    companion object {
        @JvmStatic
        fun <T> wrap(type: Type): Parser<T> = SmartParser(type)
    }
}
