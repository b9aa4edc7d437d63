package xyz.be.repository.utils

import xyz.be.common.exception.BeApiErrorException
import xyz.be.model.Errors
import xyz.be.utils.Result

/**
 * One answer of a repository call: SUCCESS with its data, or ERROR with the server's flag and
 * message in errorData.
 */
class ErrorsApiResponse<T>(
    val type: Type,
    val data: T? = null,
    val errorData: Errors? = null
) {
    enum class Type {
        SUCCESS,
        ERROR
    }
}

/**
 * An API error keeps its flag (e.g. QR_PAID_SUCCESS); any other failure carries only its message.
 */
fun <T> Result<T>.toErrorsApiResponse(): ErrorsApiResponse<T> = when (this) {
    is Result.Success -> ErrorsApiResponse(ErrorsApiResponse.Type.SUCCESS, data)
    is Result.Error -> ErrorsApiResponse(
        ErrorsApiResponse.Type.ERROR,
        errorData = (throwable as? BeApiErrorException)
            ?.let { Errors(it.flag, it.message.orEmpty()) }
            ?: Errors(message = throwable.message.orEmpty())
    )
}
