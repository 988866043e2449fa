// Stand-in for RxLife (rxlife-coroutine; not served by any registry here), which declares
// `rxLifeScope` in package androidx.lifecycle: see com.rxjava.rxlife.RxLifeScope.
// `o_2.b(owner)` is the obfuscated name the code also calls for `owner.rxLifeScope`.
@file:JvmName("RxLifeScopeKt")

package androidx.lifecycle

import com.rxjava.rxlife.RxLifeScope

val LifecycleOwner.rxLifeScope: RxLifeScope
    get() = RxLifeScope(this)

object o_2 {
    @JvmStatic
    fun b(owner: LifecycleOwner): RxLifeScope = RxLifeScope(owner)
}
