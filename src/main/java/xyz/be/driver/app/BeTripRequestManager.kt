/*
 * Queues incoming ride requests and opens the request screen while any are waiting. Adding,
 * clearing and processing each launch on a scope using AppDispatchers.MAIN, so those list changes
 * run in launch order on that dispatcher. getNextRequest is synchronous and throws unless called
 * on the main looper. Only getNextRequest removes single requests.
 */
package xyz.be.driver.app

import android.content.Context
import android.os.Looper
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.exception.BeRuntimeException
import xyz.be.common.utils.Log
import xyz.be.core.TripRequestManager
import xyz.be.driver.ui.triprequest.RequestMultiServiceActivity
import xyz.be.model.RequestRideInfo

class BeTripRequestManager(appContext: Context) : TripRequestManager {

    private val context: Context = appContext
    /**
     * SupervisorJob keeps one failed launch, such as a thread-check exception, from cancelling the
     * scope for later calls.
     */
    private val scope = CoroutineScope(AppDispatchers.MAIN + SupervisorJob())

    private val waitList: LinkedList<RequestRideInfo> = LinkedList()

    fun addToWaitListAndProcess(request: RequestRideInfo) {
        scope.launch {
            // Offering and processing in one coroutine puts the request in the list before the
            // emptiness check.
            waitList.offer(request)

            processNextRequestInternal()
        }
    }

    override fun getNextRequest(): RequestRideInfo? {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw BeRuntimeException("Unable to get Trip Request on Worker Thread.")
        }
        // poll returns null on an empty list rather than throwing.
        return waitList.poll()
    }

    override fun clearAllWaitingRequests() {
        scope.launch {
            // Clearing inside the scope runs it after any launches queued earlier.
            waitList.clear()
        }
    }

    override fun tryProcessNextRequest() {
        scope.launch {
            processNextRequestInternal()
        }
    }

    private fun processNextRequestInternal() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw BeRuntimeException("Unable to get Trip Request on Worker Thread.")
        }

        // With an empty list nothing starts and only a debug line is logged.
        if (waitList.isNotEmpty()) {
            RequestMultiServiceActivity.start(context)
        } else {
            Log.d("TripRequestManager", "Trip Request Wait List is Empty.")
        }
    }

    companion object
}
