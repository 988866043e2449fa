package com.selvovel.healthlittle

import com.selvovel.backend.Backend
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric with the backend stand-in: one server for the JVM, started before the app's
 * Application reads the base URL setting, and shared with the tests' sandbox.
 */
class AppTestRunner(klass: Class<*>) : RobolectricTestRunner(klass) {

    init {
        System.setProperty("healthlittle.base_url", Backend.shared().baseUrl())
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("com.selvovel.backend")
            .build()
}
