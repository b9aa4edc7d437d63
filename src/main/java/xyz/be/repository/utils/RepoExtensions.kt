/*
 * Maps a Throwable to Errors: API exceptions keep their flag and message, with null becoming
 * empty; all others get the NONE flag and a fixed message.
 */
package xyz.be.repository.utils

import xyz.be.common.exception.BeApiErrorException
import xyz.be.model.Errors

fun Throwable.asError(): Errors {
    return when (this) {
        is BeApiErrorException -> {
            Errors(this.flag, this.message ?: "")
        }
        else -> Errors(ApiResponseFlags.NONE.flag, "Không thế kết nối, vui lòng thử lại.")
    }
}
