package xyz.be.repository.utils

import xyz.be.model.Errors

/***
 * A generic class that contains data and status about loading this data.
 */
sealed class Resource<out T> {
    /**
     * Loading is typed as Resource<Nothing>, so with the covariant T this single object fits any
     * Resource<T>.
     */
    object Loading : Resource<Nothing>()
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error<out T>(
        val error: Errors? = null,
        val data: T? = null
    ) : Resource<T>()
}
