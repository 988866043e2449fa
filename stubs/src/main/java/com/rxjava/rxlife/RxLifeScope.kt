// Stand-in for RxLife (rxlife-coroutine; not served by any registry here): `rxLifeScope.launch(
// block, onError, onStart, onFinally)` on a LifecycleOwner. It runs on the owner's lifecycleScope
// (main thread, cancelled on ON_DESTROY): onStart, then block; a failure (not a cancellation) goes
// to onError; onFinally runs in every case. `b(...)` is the obfuscated name the code also calls.
package com.rxjava.rxlife

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RxLifeScope(private val owner: LifecycleOwner) {

    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ): Job = owner.lifecycleScope.launch {
        try {
            onStart?.invoke()
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (onError != null) onError(e) else e.printStackTrace()
        } finally {
            onFinally?.invoke()
        }
    }

    fun b(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ): Job = launch(block, onError, onStart, onFinally)
}

val LifecycleOwner.rxLifeScope: RxLifeScope
    get() = RxLifeScope(this)
