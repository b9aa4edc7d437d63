package xyz.be.repository.utils

import android.content.Context

import androidx.annotation.WorkerThread

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import org.koin.core.Koin
import org.koin.core.KoinComponent

import xyz.be.common.utils.Log
import xyz.be.model.Errors
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.repository.callback.RepositoryCallback
import xyz.be.repository.mapping.mapToErrors

/**
 * An abstraction for managing resource fetching from the network.
 *
 * This class handles the flow of fetching data from the network, processing the response,
 * and emitting the appropriate resource state (Loading, Success, Error) to the UI layer.
 *
 * @param NetworkModel The type of the raw model received from the network/server.
 * @param ViewModel The type of the model displayed in the UI.
 * @param showLoading Whether to show the loading indicator at the beginning of the execution.
 */
abstract class NetworkResourceManager<NetworkModel : BaseEntity, ViewModel>(
    private val showLoading: Boolean = true
) : KoinComponent {

    /**
     * Resolved from Koin only on first access, which happens only in the invalid-access-token
     * branch. NONE adds no locking around that first resolution.
     */
    private val contextLazy: Lazy<Context> = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<Context>()
    }

    /**
     * Executes the resource fetching flow.
     * Tries to fetch data from the network. If successful, it processes the data and emits Success.
     * If unsuccessful, emits Error with a mapped [Errors] object.
     */
    fun execute(): Flow<Resource<ViewModel>> = flow {
        // Loading is emitted before the fetch starts, so the UI can show progress while the
        // network call runs.
        if (showLoading) emit(Resource.Loading)

        val result = doFetchFromNetwork()
        // A missing flag counts as a completed action, so a response without a flag becomes
        // Success.
        val flag = result.beFlag ?: ApiResponseFlags.ACTION_COMPLETE.flag
        // Non-error flags are treated as a completed action
        val resultFlag = if (!ApiResponseFlags.isErrorFlag(flag)) ApiResponseFlags.ACTION_COMPLETE.flag else flag

        if (resultFlag == ApiResponseFlags.ACTION_COMPLETE.flag) {
            emit(Resource.Success(processResponse(result)))
        } else {
            // This checks the raw flag, not the normalized one. Logout runs before the Error is
            // emitted, and it is skipped if the application context does not implement
            // RepositoryCallback.
            if (result.beFlag == ApiResponseFlags.INVALID_ACCESS_TOKEN.flag) {
                (contextLazy.value.applicationContext as? RepositoryCallback)?.logout()
            }

            // processResponse also runs for error responses, so implementations must handle them.
            // If it throws, the catch below emits Error(null, null).
            emit(
                Resource.Error(
                    error = mapToErrors(result),
                    data = processResponse(result),
                )
            )
        }
    }.catch { cause ->
        emit(Resource.Error(null, null))

        // Any exception from fetching or processing ends the flow with one generic Error, then
        // gets logged.
        Log.e(NetworkResourceManager::class.java.name, cause.toString())
    }.flowOn(Dispatchers.IO)

    /**
     * Fetches the raw data from the network. This method must be implemented by the subclass.
     *
     * @return The [NetworkModel] representing the server response.
     */
    @WorkerThread
    abstract suspend fun doFetchFromNetwork(): NetworkModel

    /**
     * Processes the raw [NetworkModel] into the [ViewModel].
     * This is useful for performing mapping, filtering, or any heavy calculation on the IO thread.
     *
     * @param response The raw [NetworkModel].
     * @return The processed [ViewModel].
     */
    @WorkerThread
    abstract suspend fun processResponse(response: NetworkModel): ViewModel
}
