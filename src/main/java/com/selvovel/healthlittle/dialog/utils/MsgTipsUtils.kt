/*
 * Empty singleton object; it holds no state and defines no functions.
 */
package com.selvovel.healthlittle.dialog.utils

object MsgTipsUtils
