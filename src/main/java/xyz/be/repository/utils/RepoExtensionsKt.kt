/*
 * Converts any throwable to Errors: API errors keep their flag and message, and anything else gets
 * NONE's flag and a fixed message.
 */
package xyz.be.repository.utils

import xyz.be.common.exception.BeApiErrorException
import xyz.be.model.Errors

internal fun Throwable.asError(): Errors {
    return if (this is BeApiErrorException)
        Errors(this.flag, this.message ?: "")
    else
        Errors(
            ApiResponseFlags.NONE.flag,
            "Không thế kết nối, vui lòng thử lại."
        )
}
