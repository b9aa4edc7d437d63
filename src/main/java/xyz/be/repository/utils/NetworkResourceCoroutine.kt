package xyz.be.repository.utils

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import xyz.be.common.utils.Log
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.repository.callback.RepositoryCallback
import xyz.be.repository.mapping.mapToErrors
import kotlin.coroutines.coroutineContext

/** A repository which fetches data from network and exposes it as a Resource */
abstract class NetworkResourceCoroutine<ResultType, RequestType> : KoinComponent {

    private val contextLazy: Lazy<Context> = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<Context>()
    }

    private val result = MediatorLiveData<Resource<ResultType>>()

    private val job = SupervisorJob()

    /** fetch the result data from rest entity */
    private suspend fun fetchResource(): Resource<ResultType> {
        return try {
            val response = createCall()
            // Responses that are not a BaseEntity get the UNKNOWN flag.
            val flag = (response as? BaseEntity)?.flag ?: ApiResponseFlags.UNKNOWN.flag
            when {
                // Checked before the generic error flags so an invalid token also triggers logout,
                // when the application implements RepositoryCallback.
                flag == ApiResponseFlags.INVALID_ACCESS_TOKEN.flag -> {
                    Log.e("Clear-data", "3")
                    (contextLazy.value.applicationContext as? RepositoryCallback)?.logout()
                    Resource.Error(error = (response as? BaseEntity)?.mapToErrors(),
                        data = processResponse(response))
                }
                ApiResponseFlags.isErrorFlag(flag) -> {
                    Resource.Error(error = (response as? BaseEntity)?.mapToErrors(),
                        data = processResponse(response))
                }
                else -> Resource.Success(data = processResponse(response))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("NetworkResource", "An errorhappened: $e")
            // Any exception, including one from processResponse, yields an error without data.
            Resource.Error()
        }
    }

    /** call when call the end point for getting data from network / server */
    @WorkerThread
    abstract suspend fun createCall(): RequestType

    /** convert and return the request type into result type */
    @WorkerThread
    abstract suspend fun processResponse(response: RequestType): ResultType

    /** function to return the data as live data */
    fun asLiveData(): LiveData<Resource<ResultType>> = result

    /** build the result as live data */
    suspend fun build(): NetworkResourceCoroutine<ResultType, RequestType> {
        // setValue must run on the main thread; the later update uses postValue because the fetch
        // may run on another dispatcher.
        withContext(Dispatchers.Main) {
            result.value = Resource.Loading
        }
        // Passing job makes the supervisor job the parent instead of the caller's job, so build
        // returns right away and cancelling the caller does not cancel the fetch.
        CoroutineScope(coroutineContext).launch(job) {
            val resource = fetchResource()
            Log.d(NetworkResourceCoroutine::class.java.name, "Resource: $resource")
            // Posts only when the fetched resource differs from the held value, so observers are
            // not notified again for an equal resource.
            if (result.value != resource)
                result.postValue(resource)
        }
        return this
    }

    /** build and return the resource data */
    suspend fun buildResult(): Resource<ResultType> {
        // Fetches in the caller's coroutine and leaves the LiveData unchanged.
        return fetchResource()
    }
}
