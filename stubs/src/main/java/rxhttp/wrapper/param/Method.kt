// Stand-in for RxHttp (not served by any registry here): the HTTP methods a Param is built with.
package rxhttp.wrapper.param

enum class Method {
    GET, POST
}
