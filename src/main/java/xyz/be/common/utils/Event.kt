/*
 * Wraps a value so getContentIfNotHandled returns it once, while peekContent always returns it.
 */
package xyz.be.common.utils

open class Event<out T>(private val content: T) {

    private var handled = false

    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }

    fun peekContent(): T = content
}
