/*
 * Contract for reporting a throwable together with a tag and message.
 */
package xyz.be.utils

interface ExceptionTracer {
    fun trace(tag: String, message: String, throwable: Throwable)
}
