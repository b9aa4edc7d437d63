/*
 * Tracks at most one free-call session and routes call work for it. handlePushNotification turns
 * push JSON into a BeCallPushPayload. An init-call push becomes an IncomingCallRequest, and an
 * end-call push ends the matching call through BeCallService. Both kinds are acknowledged to
 * tracking. request either opens the phone dialer or hands the free call to the delegate through a
 * FreeCallSessionCreator. completeSession and updateSessionAction change the stored session only
 * when the given id matches the current one.
 */
package xyz.be.be_call

import android.content.Intent
import android.net.Uri
import org.json.JSONObject
import unnamed.FreeCallSessionCreator
import unnamed.PushIncomingCallLambda
import unnamed.PushOutgoingCallAction

internal class BeCallDispatcher {
    /**
     * Holds the one tracked call; null means no call, which is what isCallOngoing reports.
     */
    internal var session: FreeCallSession? = null

    /**
     * Read from BeCall.instance on every access, so it always follows whatever delegate is
     * installed there.
     */
    internal val delegate: BeCallDelegate
        get() = getDelegate()

    internal val lifecycleObserver: BeCallLifecycleObserver
        get() = BeCall.instance.lifecycleObserver

    /**
     * Returns the session only on an id match. For example, with current session "a", asking for
     * "b" gives null, and with no session every id gives null.
     */
    fun getSession(id: String): FreeCallSession? {
        if (session?.id == id) {
            return session
        }
        return null
    }

    fun isCallOngoing() = session != null

    private fun getDelegate(): BeCallDelegate {
        return BeCall.instance.safeDelegate
    }

    fun handlePushNotification(json: JSONObject): Boolean {
        // Copy the push fields into a map, skipping null values
        val data = LinkedHashMap<String, Any>()
        for (key in json.keys()) {
            val value = json.opt(key) ?: continue
            data[key] = value
        }
        val payload = BeCallPushPayload(data)
        if(payload.flag == BeCallPushFlag.INIT_CALL.value) {
            val engagementId = payload.engagementId
            val peerId = payload.peerId
            val peerName = payload.peerName
            val peerAvatar = payload.peerAvatar
            val isDriver = getDelegate().provideEnvironment().appType == BeCallAppType.CUSTOMER
            val phone = payload.phone
            val participant =
                BeCallParticipant(peerId, isDriver, peerName, peerAvatar, phone)
            val sid = payload.roomId
            val serviceType = payload.serviceType
            val metadata = BeCallSessionMetadata(serviceType)
            val request = IncomingCallRequest(
                engagementId,
                participant,
                sid,
                metadata = metadata
            )
            // Nothing starts here. The request, marked incoming, is wrapped in a
            // FreeCallSessionCreator and handed to the delegate's provideUserInfo, so the flow
            // continues only through what that call does with it.
            val block = PushIncomingCallLambda(this)
            val environment = getDelegate().provideEnvironment()
            getDelegate().provideUserInfo(FreeCallSessionCreator(request, environment, true, dispatcher = this, block = block))
            BeCall.instance.tracking.trackNotiAck(payload)
            return true
        } else if (payload.flag == BeCallPushFlag.END_CALL.value) {
            val session = this.session
            // An end-call push acts only when a call is live and its peer id equals the payload's,
            // so a push for another peer leaves the current call alone; it is still acknowledged.
            if (session != null && session.peer.id == payload.peerId) {
                BeCallService.pushSafeEndCall(getDelegate().provideContext(), session.id)
            }
            BeCall.instance.tracking.trackNotiAck(payload)
            return true
        } else {
            return false
        }
    }

    fun endCurrentCall() {
        val context = getDelegate().provideContext()
        // The end signal is sent only while the service runs; with no service this does nothing.
        if (BeCallService.isRunning(context)) {
            BeCallService.pushEndCall(context)
        }
    }

    fun completeSession(sessionId: String) {
        val session = this.session
        // Clearing only on a matching id keeps a late completion of an earlier call from wiping
        // out a newer one.
        val isSameSession = session != null && session.id == sessionId
        if (isSameSession) {
            this.session = null
        }
    }

    fun updateSessionAction(sessionId: String, action: String?) {
        // A null or empty action leaves the session unchanged.
        if (action.isNullOrEmpty()) return
        val session = this.session
        if (session != null && session.id == sessionId) {
            this.session = session.copy(action = action)
        }
    }

    fun onAppMovesToForeground() {
        val context = getDelegate().provideContext()
        // Sent on every move to the foreground, whether or not a call exists.
        BeCallService.pushResumeCall(context)
    }

    fun request(request: BeCallRequest) {
        if (request is NormalCallRequest) {
            // Spaces are stripped before building the tel: URI; for example, "090 123" becomes
            // tel:090123.
            val phone = request.phoneNumber.replace(" ", "").replace(" ", "")
            val uri = Uri.parse("tel:$phone")
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            val intent = Intent(Intent.ACTION_DIAL, uri)
            val context = getDelegate().provideContext()
            context.startActivity(intent)
            BeCall.instance.tracking.trackNormalCall(request)

        } else if (request is FreeCallRequest) {
            val block = PushOutgoingCallAction(this)
            val environment = getDelegate().provideEnvironment()
            // A FreeCallRequest reaching this path may itself be incoming, so the flag comes from
            // its runtime type.
            val isIncoming = request is IncomingCallRequest
            getDelegate().provideUserInfo(FreeCallSessionCreator(request, environment, isIncoming, dispatcher = this, block = block))
        }
    }

    companion object {
        /**
         * An incoming call joins the room named in its push; an outgoing one has no room yet.
         */
        fun createAndBindSessionGetRoomId(request: FreeCallRequest): String =
            (request as? IncomingCallRequest)?.roomId ?: ""

        /**
         * Same fallback as the room id: an outgoing request gives an empty action.
         */
        fun createAndBindSessionGetAction(request: FreeCallRequest): String =
            (request as? IncomingCallRequest)?.action ?: ""
    }
}
