/*
 * Puts Int, Double or String values by type; other values, null included, are dropped.
 */
package xyz.be.driver.gatracker

import android.os.Bundle

fun Bundle.add(key: String, value: Any?) {
    when (value) {
        is Int -> putInt(key, value)
        is Double -> putDouble(key, value)
        is String -> putString(key, value)
    }
}
