package xyz.be.repository.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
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

/** A repository Result as the Resource the older modules observe: a failure carries its Errors. */
fun <T> xyz.be.utils.Result<T>.asResource(): Resource<T> = when (this) {
    is xyz.be.utils.Result.Success -> Resource.Success(data)
    is xyz.be.utils.Result.Error -> Resource.Error(throwable.asError())
}

fun <T> xyz.be.utils.Result<T>.asLiveResource(): LiveData<Resource<T>> = MutableLiveData(asResource())

/** A blocking repository call, run on IO, as the one-result Resource flow the older modules collect. */
fun <T> resourceFlow(call: () -> xyz.be.utils.Result<T>): Flow<Resource<T>> =
    flow { emit(call().asResource()) }.flowOn(Dispatchers.IO)
