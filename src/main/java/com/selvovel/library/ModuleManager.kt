/*
 * Global debug flag, false by default, exposed to Java as isDebug().
 */
package com.selvovel.library

object ModuleManager {
     @get:JvmName("isDebug")
     var debug: Boolean = false
}
