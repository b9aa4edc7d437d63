/*
 * Parses an incoming ride request message and hands the result to the messaging handler for
 * acknowledgement and processing, retrying when an unexpected failure occurs.
 */
package unnamed

import com.google.gson.JsonParseException
import xyz.be.common.exception.BeRuntimeException
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackDispatchFlow
import xyz.be.driver.notification.AckState
import xyz.be.driver.notification.MessagingHandler
import xyz.be.repository.utils.parseToRequestRideInfo

// Tries up to three times; a parse failure is acknowledged and reported without retrying.
suspend fun parseAndAckRequestCoroutine(message: String, handler: MessagingHandler) {
    var currentRetry = 1

    // currentRetry takes the values 1, 2 and 3, so the body runs at most three times.
    while (currentRetry < 4) {
        try {
            val requestData = parseToRequestRideInfo(message)
                ?: throw BeRuntimeException("Parsed Object is Null")
            handler.sendAckAndProcessRequest(requestData)
            break
        } catch (e: JsonParseException) {
            handler.sendAckRequestSilently(
                message,
                e.message.toString(),
                AckState.MESSAGE_PARSE_FAILED
            )
            handler.internalTracker.trackDispatchFlow(
                eventName = "send_ack_fail",
                jsonString = message,
                errorMessage = "Parse message fail",
                level = TrackLevel.ERROR
            )
            break
        } catch (e: Exception) {
            // Only the third failure is acknowledged as EXECUTION_CORRUPTED and tracked; earlier
            // failures fall through to the increment and loop again with no delay.
            if (currentRetry == 3) {
                handler.sendAckRequestSilently(
                    message,
                    e.message.toString(),
                    AckState.EXECUTION_CORRUPTED
                )
                handler.internalTracker.trackDispatchFlow(
                    eventName = "send_ack_fail",
                    jsonString = message,
                    errorMessage = "Execution corrupted",
                    level = TrackLevel.ERROR
                )
            }
        }
        currentRetry++
    }
}
