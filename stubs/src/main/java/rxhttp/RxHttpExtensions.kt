// Stand-in for RxHttp (not served by any registry here): the coroutine/Flow extensions the code
// calls on a request (any CallFactory): toFlow, toFlowString, toAwait, toAwaitString, toClass,
// toParser, and awaitResult on their Await. The request runs on Dispatchers.IO.
package rxhttp

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.coroutines.CallFlow
import rxhttp.wrapper.coroutines.execute
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser

fun <T> CallFactory.toFlow(parser: Parser<T>): CallFlow<T> = CallFlow(this, parser)

inline fun <reified T> CallFactory.toFlow(): CallFlow<T> =
    toFlow(SmartParser.wrap(object : TypeToken<T>() {}.type))

fun CallFactory.toFlowString(): CallFlow<String> = toFlow(SmartParser.wrap(String::class.java))

fun <T> CallFactory.toParser(parser: Parser<T>): Await<T> = Await { execute(parser) }

inline fun <reified T> CallFactory.toAwait(): Await<T> =
    toParser(SmartParser.wrap(object : TypeToken<T>() {}.type))

fun CallFactory.toAwaitString(): Await<String> = toParser(SmartParser.wrap(String::class.java))

inline fun <reified T> CallFactory.toClass(): Await<T> = toAwait()

/** The result, or the failure (cancellation is not caught). */
suspend fun <T> Await<T>.awaitResult(): Result<T> = try {
    Result.success(await())
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    Result.failure(e)
}

suspend fun <T> Await<T>.awaitResult(onSuccess: (T) -> Unit): Result<T> = awaitResult().onSuccess(onSuccess)
