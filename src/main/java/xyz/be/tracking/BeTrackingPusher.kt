/*
 * Sends tracking events to a remote endpoint as one JSON POST, picking the path from the app
 * platform and the prod flag. The companion builds a single lazy instance from
 * BeTrackingInitializer's URL, storage and meta info. tryPushRuntime sends one event directly,
 * while tryPushFromStorage blocks the caller while it reads a batch from storage, posts it, then
 * deletes those events by id. Any failure surfaces as PushException, which both companion entry
 * points log and turn into false.
 */
package xyz.be.tracking

import java.net.HttpURLConnection
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import unnamed.HttpClientProvider
import xyz.be.tracking.data.EventEntity
import xyz.be.tracking.exception.BeTrackingException

class BeTrackingPusher private constructor(
    private val endPointUrl: String,
    private val eventStorage: EventStorage,
    private val metaInfo: EventMetaInfo
) {

    private val httpClient: OkHttpClient by lazy(HttpClientProvider)

    // With the limit check on, events are only pushed once the stored count reaches the threshold.
    internal suspend fun pushFromStorage(isForced: Boolean) {

        val pushThreshold = BeTrackingPreferences.pushThreshold
        val storageCount = eventStorage.count()

        // Threshold 50, count 30: forced skips the push, unforced pushes; count 0 never pushes.
        if ((isForced && storageCount >= pushThreshold) || (!isForced && storageCount > 0)) {

            // The batch asked of storage is sized by the threshold.
            val storageEvents = eventStorage.get(pushThreshold)
            if (storageEvents.isNotEmpty()) {

                pushEventsRemote(storageEvents)
                // Removal runs only after pushEventsRemote returns without throwing, so a failed
                // push leaves the events stored for a later attempt.
                eventStorage.remove(storageEvents.map { it.id })

            }

        }


    }

    fun pushEventsRemote(storageEvents: List<EventEntity>) {

        // With no access token this throws without sending.
        if (BeTrackingCredential.accessToken.isEmpty()) {
            throw PushException("Access token is empty")
        }

        try {

            // Resulting body is {"info": [platform, brand, model, os], "events": [...]}, where
            // each event array is first turned into a string, so "events" holds JSON strings
            // rather than nested arrays.
            val rawBody = JSONObject().apply {
                JSONArray().apply {
                    put(0, metaInfo.appPlatform.toString())
                    put(1, metaInfo.deviceBrandName)
                    put(2, metaInfo.deviceModelName)
                    put(3, metaInfo.osPlatform.toString())
                }.also { put("info", it) }
                storageEvents.map { event ->
                    JSONArray().apply {
                        put(0, event.eventName)
                        put(1, event.userId)
                        put(2, metaInfo.appVersionCode.toString())
                        put(3, metaInfo.appVersionName)
                        put(4, event.sessionId)
                        put(5, metaInfo.osVersionName)
                        put(6, event.eventTime.toString())
                        // eventExtras must parse as a JSON object; if it does not, the
                        // JSONException is caught below and the whole push fails.
                        put(7, JSONObject(event.eventExtras))
                    }
                }.let { arr ->
                    put("events", JSONArray(arr.map { it.toString() }))
                }
            }.toString()

            val env = if (BeTrackingPreferences.isProd) "prod" else "dev"

            // Example: appPlatform 1 with isProd true gives
            // "/be_mobile_tracking/prod/cus/event_tracking"; platform 2 or any other value throws
            // before a request is made.
            val logsEndpoint = when (metaInfo.appPlatform) {
                // driver app
                0 -> {
                    "/be_mobile_tracking/${env}/driver/event_tracking"
                }

                // customer app
                1 -> {
                    "/be_mobile_tracking/${env}/cus/event_tracking"
                }

                // merchant app
                2 -> {
                    throw PushException("AP Merchant endpoint is not supported")
                }

                else -> {
                    throw PushException("AP Unknown have no endpoint")
                }
            }

            // execute is synchronous, so this blocks the calling thread until the response
            // arrives.
            val push = Request.Builder()
                .url("${endPointUrl}${logsEndpoint}")
                .addHeader("access_token", BeTrackingCredential.accessToken)
                .addHeader("Content-Type", "application/json")
                .post(rawBody.toRequestBody())
                .build()
                .let { httpClient.newCall(it) }
                .execute()

            val responseCode: Int = push.code
            val responseBody: String = push.body?.string() ?: "Null Body"
            // The body is read into a string before close, which releases the connection.
            push.close()

            // Only exactly 200 counts as success; any other code, including other 2xx codes, fails
            // the push.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw PushException("Unexpected HTTP Code $responseCode | $responseBody")
            } else {
                Logger.i("PUSH ${storageEvents.size} Events to Remote succeeded")
            }

        } catch (e: Exception) {
            // Also catches the PushExceptions thrown above and rewraps them with the same message.
            throw PushException(e.message ?: "Push To Remote is interrupted.")
        }

    }

    class PushException(msg: String) : BeTrackingException(msg)

    companion object {

        /**
         * Built on first use of either companion method, so BeTrackingInitializer must be ready by
         * then.
         */
        private val instanceLazy: Lazy<BeTrackingPusher> = lazy {
            BeTrackingPusher(
                endPointUrl = BeTrackingInitializer.endPointUrl,
                eventStorage = BeTrackingInitializer.getEventStorage(),
                metaInfo = BeTrackingInitializer.getMetaInfo()
            )
        }

        /**
         * Returns true only when the server answered 200; the event is never written to or removed
         * from storage here.
         */
        fun tryPushRuntime(eventEntity: EventEntity): Boolean {
            return try {
                instanceLazy.value.pushEventsRemote(listOf(eventEntity))
                return true
            } catch (e: Exception) {
                Logger.stacktrace("Failed to Push Runtime ", e)
                return false
            }

        }

        /**
         * runBlocking holds the current thread until the suspend push finishes.
         */
        fun tryPushFromStorage(limitCheck: Boolean): Boolean =
            runBlocking {
                try {
                    instanceLazy.value.pushFromStorage(limitCheck)
                    return@runBlocking true
                } catch (e: Exception) {
                    Logger.stacktrace("Failed to Push From Storage ", e)
                    return@runBlocking false
                }
            }

    }


}
