/*
 * Suspend action that sends an acknowledgement for a notification through the handler's autos
 * repository. It stamps the acknowledgement with the current UTC time and the last known location.
 * It returns whatever sendAcknowledge returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import xyz.be.common.extension.getCurrentTimeInUTC
import xyz.be.driver.notification.AckState
import xyz.be.driver.notification.MessagingHandler
import xyz.be.driver.ui.map.utils.toLatLng

class SendAcknowledgeCoroutine(
	val handler: MessagingHandler,
	val messageId: String,
	val tripId: String,
	val ackState: AckState
) {
	suspend operator fun CoroutineScope.invoke(): Any? {
		// The location is read when the coroutine runs, not when this object is built.
		val loc = handler.locationProvider.lastLocation.toLatLng()
		// eventType is the ordinal of ackState, so reordering AckState's constants changes the
		// number sent. Every odometer, timing, signature and dispute field is sent as null.
		return handler.autosRepository.sendAcknowledge(
			time = getCurrentTimeInUTC(),
			currentOdometer = null,
			tmpStartTime = null,
			tmpEndTime = null,
			tmpWaitingTime = null,
			signPhotoId = null,
			signViaPin = null,
			disputeImageIds = null,
			eventType = ackState.ordinal,
			notificationId = messageId,
			trackingId = tripId,
			lat = loc.latitude,
			lon = loc.longitude,
		)
	}
}
