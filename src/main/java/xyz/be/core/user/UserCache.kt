/*
 * String-keyed map of non-null values built on ConcurrentHashMap, so it can be used from several
 * threads; get yields null for a missing key and put overwrites any earlier value.
 */
package xyz.be.core.user

import java.util.concurrent.ConcurrentHashMap

class UserCache {
    private val values = ConcurrentHashMap<String, Any>()

    operator fun get(key: String): Any? = values[key]

    fun put(key: String, value: Any) {
        values[key] = value
    }
}
