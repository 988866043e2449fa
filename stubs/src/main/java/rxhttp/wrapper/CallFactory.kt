// Stand-in for RxHttp (not served by any registry here): what the coroutine/Flow extensions in
// package rxhttp (toFlow, toAwait, toClass, toParser, ...) call on. Every RxHttp request is one.
package rxhttp.wrapper

import okhttp3.Call

interface CallFactory {
    fun newCall(): Call
}
