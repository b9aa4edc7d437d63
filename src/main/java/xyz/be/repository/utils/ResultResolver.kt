/*
 * Runs a block and turns its outcome into a Result: a returned value becomes a success, and any
 * thrown Exception becomes an error holding it instead of propagating.
 */
package xyz.be.repository.utils

import xyz.be.common.exception.BeApiErrorException
import xyz.be.utils.ExceptionTracer

class ResultResolver(
    val isDebug: Boolean = false,
    val exceptionTracer: ExceptionTracer? = null
) {
    fun <T> resolve(block: () -> T): xyz.be.utils.Result<T> {
        return try {
            xyz.be.utils.Result.success(block())
        } catch (e: Exception) {
            // Traces only in debug with a tracer set, naming the block's enclosing class and
            // method by reflection, with placeholders when either is null.
            if (isDebug) {
                exceptionTracer?.trace(
                    "ResultResolver",
                    """
                    Happen in ${block.javaClass.enclosingClass?.name ?: "AnonymousClass"}
                    Method: ${block.javaClass.enclosingMethod?.name ?: "AnonymousMethod"}
                    Message: ${
                        if (e is BeApiErrorException) {
                            "${e.flag} - ${e.message}"
                        } else e.toString()
                    }
                """.trimIndent(),
                    e
                )
            }
            xyz.be.utils.Result.error(e)
        }
    }
}
