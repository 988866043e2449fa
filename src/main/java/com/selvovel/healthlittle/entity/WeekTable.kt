/*
 * Pairs a week value with a meridiem value as two mutable ints, with no defaults.
 */
package com.selvovel.healthlittle.entity

class WeekTable(
    var week: Int,
    var meridiem: Int
)
