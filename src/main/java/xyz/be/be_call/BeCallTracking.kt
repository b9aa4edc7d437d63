/*
 * Builds analytics events for call lifecycle moments and passes each one to the delegate's
 * trackEvent as an event name plus a parameter map. Both the event name and the map keys are enum
 * constant names. Normal calls get an event name that depends on the app type. Start, finish,
 * reject, notification acknowledgement and notification send all share the select event and differ
 * by component_id. Session-based events read engagement, service type and id from the
 * FreeCallSession, while reject and acknowledgement read from the push payload.
 */
package xyz.be.be_call

class BeCallTracking {
    fun trackNormalCall(request: NormalCallRequest) {
        val appType = getDelegate().provideEnvironment().appType
        // Any app type other than CUSTOMER or DRIVER falls back to the customer event name.
        val eventName = when (appType) {
            BeCallAppType.CUSTOMER -> BeCallTrackingEventName.customer_normal_call
            BeCallAppType.DRIVER -> BeCallTrackingEventName.driver_normal_call
            else -> BeCallTrackingEventName.customer_normal_call
        }
        getDelegate().trackEvent(
            eventName.name,
            mapOf(
                BeCallTrackingParams.screen.name to request.metadata.screenName,
                BeCallTrackingParams.freecall_available.name to request.isFreeCallAvailable,
                BeCallTrackingParams.service.name to request.metadata.serviceType
            )
        )
    }

    /**
     * Start and finish send identical parameters, and only component_id tells them apart. Their
     * screen_name comes from getScreenName, so trip calls are split into incoming and outgoing.
     */
    fun trackStartCall(session: FreeCallSession) {
        getDelegate().trackEvent(
            BeCallTrackingEventName.select.name, mapOf(
                BeCallTrackingParams.component_id.name to BeCallTrackingComponentId.free_call_start.name,
                BeCallTrackingParams.engagement_id.name to session.engagementId,
                BeCallTrackingParams.source.name to session.metadata.serviceType,
                BeCallTrackingParams.session_id.name to session.id,
                BeCallTrackingParams.screen_name.name to session.getScreenName()
            )
        )
    }

    fun trackFinishCall(session: FreeCallSession) {
        getDelegate().trackEvent(
            BeCallTrackingEventName.select.name, mapOf(
                BeCallTrackingParams.component_id.name to BeCallTrackingComponentId.free_call_finished.name,
                BeCallTrackingParams.engagement_id.name to session.engagementId,
                BeCallTrackingParams.source.name to session.metadata.serviceType,
                BeCallTrackingParams.session_id.name to session.id,
                BeCallTrackingParams.screen_name.name to session.getScreenName()
            )
        )
    }

    /**
     * The event carries only the component and a fixed ride_incoming_free_call screen name, with
     * no session or engagement identifiers.
     */
    internal fun trackRejectFreeCall(payload: BeCallPushPayload) {
        val compId = if (payload.serviceType == "pad") {
            BeCallTrackingComponentId.button_reject_free_call
        } else {
            BeCallTrackingComponentId.button_reject_free_call
        }
        getDelegate().trackEvent(
            BeCallTrackingEventName.select.name, mapOf(
                BeCallTrackingParams.component_id.name to compId.name,
                BeCallTrackingParams.screen_name.name to BeCallTrackingScreenName.ride_incoming_free_call.name
            )
        )
    }

    /**
     * Reports the payload's own flag as item_id, whereas trackNotiSend always reports the END_CALL
     * flag value.
     */
    internal fun trackNotiAck(payload: BeCallPushPayload) {
        getDelegate().trackEvent(
            BeCallTrackingEventName.select.name, mapOf(
                BeCallTrackingParams.component_id.name to BeCallTrackingComponentId.free_call_noti_ack.name,
                BeCallTrackingParams.item_id.name to payload.flag,
                BeCallTrackingParams.engagement_id.name to payload.engagementId,
                BeCallTrackingParams.source.name to payload.serviceType,
                BeCallTrackingParams.session_id.name to payload.sessionId
            )
        )
    }

    /**
     * item_id is fixed to the END_CALL flag value, so this event always describes an end-call
     * notification.
     */
    fun trackNotiSend(session: FreeCallSession) {
        getDelegate().trackEvent(
            BeCallTrackingEventName.select.name, mapOf(
                BeCallTrackingParams.component_id.name to BeCallTrackingComponentId.free_call_noti_send.name,
                BeCallTrackingParams.item_id.name to BeCallPushFlag.END_CALL.value,
                BeCallTrackingParams.engagement_id.name to session.engagementId,
                BeCallTrackingParams.source.name to session.metadata.serviceType,
                BeCallTrackingParams.session_id.name to session.id
            )
        )
    }

    companion object {
        @JvmStatic
        fun getDelegate(): BeCallDelegate {
            return BeCall.instance.safeDelegate
        }
    }
}
