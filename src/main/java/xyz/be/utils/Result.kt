package xyz.be.utils

sealed class Result<out T> {
    class Success<T>(data: T) : Result<T>() {
        val data: T = data
    }
    /**
     * Typed as Result<Nothing>, so through covariance one Error fits any Result<T>.
     */
    class Error(throwable: Throwable) : Result<Nothing>() {
        val throwable: Throwable = throwable
    }

    val isError: Boolean
        get() = this is Error

    val isSuccess: Boolean
        get() = this is Success

    companion object {
        fun <T> success(data: T): Success<T> = Success(data)
        fun error(throwable: Throwable): Error = Error(throwable)
    }
}

/** Runs [action] with the data when this is a Success; gives this result back. */
inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.Success) action(data)
    return this
}

/** Runs [action] with the throwable when this is an Error; gives this result back. */
inline fun <T> Result<T>.onFailure(action: (Throwable) -> Unit): Result<T> {
    if (this is Result.Error) action(throwable)
    return this
}
