/*
 * Receives the outcome of an API request: a value on success, or an optional exception on failure.
 */
package xyz.be.be_call

interface BeCallAPICallback<T> {
    fun success(data: T)
    fun failure(e: Exception?)
}
