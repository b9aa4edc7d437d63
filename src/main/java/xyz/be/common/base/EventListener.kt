/*
 * Generic one-method callback; implementers handle a single payload of type T.
 */
package xyz.be.common.base

interface EventListener<T> {
    fun onEvent(data : T)
}
