/*
 * Ends the driver's online session in the background and reports failures. Work runs on a scope
 * with a SupervisorJob, so one failed launch does not cancel later ones. The repository call
 * itself runs on the IO dispatcher.
 */
package xyz.be.driver.service.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.gatracker.trackEndSessionFailed
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

internal class BeDriverProcessor(
    private val autosRepository: AutosRepository,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker
) {
    /**
     * The scope is not cancelled anywhere in this class. A launched job runs to completion unless
     * the caller cancels the job it was given.
     */
    private val scope = CoroutineScope(AppDispatchers.MAIN + SupervisorJob())

    fun endOnlineSession(): Job {
        // The caller gets only the job, no result. Failures are only reported to the trackers,
        // with Unknown reason when the throwable has no message.
        return scope.launch(AppDispatchers.IO) {
            val result = autosRepository.endSession()
            // A successful result is ignored; only Result.Error triggers reporting.
            if (result is Result.Error) {
                val reason = result.throwable.message
                appTracker.trackEndSessionFailed(reason = reason ?: "Unknown reason.")
                // The internal tracker receives an empty string, not the fallback text, when the
                // throwable has no message.
                internalTracker.trackHomeFlow(
                    message = reason ?: "",
                    action = "BeDriverProcessor.endOnlineSession",
                    level = TrackLevel.ERROR
                )
            }
        }
    }
}
