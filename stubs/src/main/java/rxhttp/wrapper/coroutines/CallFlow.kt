// Stand-in for RxHttp (not served by any registry here): the cold Flow that toFlow returns. Each
// collection sends the request once on Dispatchers.IO (cancelling the OkHttp call when the
// collector is cancelled) and emits the parsed result on the collector's own context.
package rxhttp.wrapper.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.Parser
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CallFlow<T>(private val factory: CallFactory, private val parser: Parser<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        collector.emit(factory.execute(parser))
    }
}

/** The request as a one-shot suspending call (toAwait, toClass, toParser). */
fun interface Await<T> {
    suspend fun await(): T
}

internal suspend fun <T> CallFactory.execute(parser: Parser<T>): T = withContext(Dispatchers.IO) {
    val call = newCall()
    val response = suspendCancellableCoroutine<Response> { cont ->
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cont.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                cont.resume(response)
            }
        })
    }
    response.use { parser.onParse(it) }
}
