/*
 * Runs API calls synchronously and turns response flags into exceptions. callSync reads the flag
 * of a BaseEntity result, notifies the registered listener when the token is invalid, and throws
 * for error flags.
 */
package xyz.be.repository.utils

import kotlinx.coroutines.runBlocking
import xyz.be.common.exception.BeApiErrorException
import xyz.be.common.exception.BeUnAuthenticatedException
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.repository.mapping.mapToErrors
import xyz.be.utils.JsonConverter

class ApiServiceHandler(
    private val jsonConverter: JsonConverter
) {
    private var unAuthenticatedListener: (() -> Unit)? = null

    /**
     * Blocks the calling thread until the block finishes. A result that is not a BaseEntity gets
     * flag -1, which is not an error flag, so it is returned unchanged.
     */
    fun <T> callSync(block: suspend () -> T): T {
        return runBlocking {
            val result = block()
            val data = result as? BaseEntity
            val errCode = data?.flag ?: ApiResponseFlags.UNKNOWN.flag
            if (ApiResponseFlags.isInvalidAccessToken(errCode)) {
                unAuthenticatedListener?.invoke()
                throw BeUnAuthenticatedException()
            }
            if (ApiResponseFlags.isErrorFlag(errCode)) {
                // data is non-null here because a null data yields -1, and isErrorFlag rejects -1.
                val errors = data!!.mapToErrors()
                throw BeApiErrorException(
                    errors.message,
                    errors.flag,
                    jsonConverter.convertToJson(result)
                )
            }
            result
        }
    }

    fun setOnUnAuthenticatedListener(listener: () -> Unit) {
        unAuthenticatedListener = listener
    }
}
