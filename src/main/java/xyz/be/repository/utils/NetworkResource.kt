/*
 * Runs one remote call and turns its outcome into a Success or Error resource based on a response
 * flag. Subclasses supply createCallAsync, whose Deferred is awaited, and processResponse, which
 * converts the raw response. The build method sets Loading on the main dispatcher, then fetches in
 * the background and posts the result to the LiveData returned by asLiveData. The buildResult
 * method returns the fetched resource directly.
 */
package xyz.be.repository.utils

import android.content.Context
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import xyz.be.common.utils.Log
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.repository.callback.RepositoryCallback
import xyz.be.repository.mapping.mapToErrors

abstract class NetworkResource<ResultType,RequestType> : KoinComponent {
    private val liveResult = MediatorLiveData<Resource<ResultType>>()
    private val job = SupervisorJob()
    /**
     * Resolved from the Koin root scope only on first use, which happens only for an invalid
     * access token. NONE leaves the lazy initialisation unsynchronised.
     */
    private val appContext: Context by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<Context>()
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = liveResult
    @WorkerThread
    protected abstract suspend fun processResponse(response: RequestType): ResultType

    @MainThread
    protected abstract fun createCallAsync(): Deferred<RequestType>
    /**
     * suspend function to fetch the data from remote
     * @return the resulting Resource
     */
    private suspend fun fetch(): Resource<ResultType> {
        try {
            val dataResult = createCallAsync().await()
            val entity = dataResult as? BaseEntity
            // A response that is not a BaseEntity, or that has no flag, falls back to UNKNOWN and
            // is then classified by isErrorFlag.
            val flag = entity?.flag ?: ApiResponseFlags.UNKNOWN.flag

            return when {
                flag == ApiResponseFlags.INVALID_ACCESS_TOKEN.flag -> {
                    Log.e("Clear-data", "4")
                    (appContext.applicationContext as? RepositoryCallback)?.logout()
                    Resource.Error(entity?.mapToErrors(),processResponse(dataResult))
                }
                ApiResponseFlags.isErrorFlag(flag) -> {
                    Resource.Error<ResultType>(entity?.mapToErrors(),processResponse(dataResult))
                }
                else -> {
                    Resource.Success(processResponse(dataResult))
                }
            }
        } catch (e: CancellationException) {
            // This catch comes first because CancellationException is itself an Exception, and the
            // generic catch would otherwise swallow cancellation.
            throw e
        } catch (e: Exception) {
            Log.e("NetworkResource","An errorhappened: $e")
            // Any other failure, including in processResponse, becomes an Error with no data.
            return Resource.Error<ResultType>()
        }
    }

    /**
     * Posts Loading on the main dispatcher, then fetches and publishes the result
     * @return this resource
     */
    suspend fun build(): NetworkResource<ResultType,RequestType> {
        withContext(Dispatchers.Main) {
            liveResult.value = Resource.Loading
        }

        // fetch and publish the result under the supervisor job
        CoroutineScope(coroutineContext).launch(job) {
            val resource = fetch()
            Log.d(NetworkResource::class.java.name,"Resource: $resource")
            // A result equal to the current value is not posted again.
            if (liveResult.value != resource) {
                liveResult.postValue(resource)
            }
        }
        return this
    }
    /**
     * Does not post Loading or update the LiveData.
     */
    suspend fun buildResult(): Resource<ResultType> {
        return fetch()
    }
}
