// Stand-in for RxHttp (not served by any registry here): the generated RxHttp class as imported
// from package rxhttp.wrapper.param; it forwards to rxhttp.RxHttp (see there).
package rxhttp.wrapper.param

import rxhttp.RxHttpFormParam
import rxhttp.RxHttpNoBodyParam

object RxHttp {
    @JvmStatic
    fun get(url: String): RxHttpNoBodyParam = rxhttp.RxHttp.get(url)

    @JvmStatic
    fun postForm(url: String): RxHttpFormParam = rxhttp.RxHttp.postForm(url)

    @JvmStatic
    fun postMultipart(url: String): RxHttpFormParam = rxhttp.RxHttp.postMultipart(url)

    @JvmStatic
    fun postEncryptForm(url: String): RxHttpFormParam = rxhttp.RxHttp.postEncryptForm(url)
}
