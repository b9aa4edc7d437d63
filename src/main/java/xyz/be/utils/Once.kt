/*
 * Clears its stored value when first read, so it is delivered once.
 */
package xyz.be.utils

class Once<out T>(private var value: T?) {
    /**
     * 首次调用时返回初始值，之后均返回null
     */
    fun get(): T? {
        // When the value is already null, run is skipped and get returns null.
        return value?.run {
            value = null
            this
        }
    }
}
