/*
 * Pairs a nullable name and an icon int with a nullable callback; the shorter constructor sets the
 * icon to 0.
 */
package com.selvovel.healthlittle.entity

class MenuClass(
    var name: String?,
    var icon: Int,
    var back: (() -> Unit)?
) {
    constructor(name: String?, back: (() -> Unit)?) : this(name, 0, back)
}
