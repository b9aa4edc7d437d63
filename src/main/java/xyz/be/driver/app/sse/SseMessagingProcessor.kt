/*
 * Keeps a server-sent-event stream open to a configured endpoint and passes each event's "data"
 * field to the messaging dispatcher. startObserveEvents launches a loop coroutine that waits for
 * the network, then calls observeServerEvents. That call suspends on a locked mutex until an
 * OkHttp listener callback (closed or failure) stores an error and unlocks it. The error is
 * rethrown, and the loop picks a delay from its type. stopObserveEvents clears the token and
 * cancels the loop and the live EventSource; the token, job and eventSource fields are shared by
 * these entry points and the callbacks.
 */
package xyz.be.driver.app.sse

import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.json.JSONObject
import xyz.be.common.AppDispatchers
import xyz.be.common.utils.AppEnvironment
import xyz.be.common.utils.Log
import xyz.be.common.NetworkSupporter
import xyz.be.driver.notification.MessagingDispatcher
import xyz.be.driver.notification.MessagingSource
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.utils.exception.BeException

class SseMessagingProcessor(
    private val networkSupporter: NetworkSupporter,
    private val apiServiceHandler: ApiServiceHandler,
    private val messagingDispatcher: MessagingDispatcher,
    private val sseConfigProvider: SseConfigProvider
) {

    private var observeJob: Job? = null
    private val scope = CoroutineScope(AppDispatchers.MAIN + SupervisorJob())
    /**
     * Counts HttpErrorException retries; it goes back to 0 only after the 300-second wait, not
     * when a connection succeeds.
     */
    private var retryCount = 0


    private var accessToken: String = ""

    private var eventSource: EventSource? = null

    /**
     * Built once, on first connect. The stream is long-lived, so a gap between reads longer than
     * the configured minutes ends in onFailure.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .readTimeout(sseConfigProvider.readTimeoutMinutes, TimeUnit.MINUTES)
            .build()
    }

    fun startObserveEvents(token: String) {
        if (!sseConfigProvider.fireballEnabled) {
            return
        }
        if (sseConfigProvider.fireballUrl.isEmpty()) {
            return
        }
        // A changed token stops any running loop and stream first, so the next request sends the
        // new header. stopObserveEvents also nulls observeJob, so the check below lets a fresh
        // loop start.
        if (accessToken != token) {
            stopObserveEvents() // Cancel old event if token was not same
            accessToken = token
        }
        // With the same token and a live loop, a second call does not start another loop.
        if (observeJob != null) {
            return // Already running
        }
        observeJob = scope.launch {
            while (isActive) {
                Log.i(TAG, "================")
                Log.i(TAG, "Await connection")
                networkSupporter.awaitConnection()
                try {
                    Log.i(TAG, "Observe Server events")
                    observeServerEvents()
                } catch (ex: HttpErrorException) {
                    Log.w(TAG, "Unexpected Status: ${ex.message}")
                    // Post-increment compares the old value: counts 0 to 4 pass, giving five
                    // retries 5 s apart. The sixth error sees 5, waits 300 s and resets the count.
                    if (retryCount++ < 5) {
                        delay(5000)
                    } else {
                        delay(300_000)
                        retryCount = 0
                    }
                } catch (ex: ConflictException) {
                    Log.w(TAG, "Terminate last connection")
                    // The loop waits 5 s after this before it retries.
                    terminateLastConnection()
                    delay(5000)
                } catch (ex: ConnectionFailureException) {
                    // No delay here: the loop goes straight back to awaiting the network and
                    // reconnecting.
                    Log.w(TAG, "Connection is Failure: ${ex.message}")
                    // Got disconnected
                } catch (ex: Exception) {
                    // Got disconnected
                    Log.w(TAG, "Connection is Interrupt: ${ex.message}")
                }
            }
        }
    }

    /**
     * Cancelling the job ends a coroutine suspended in mutex.lock() with a CancellationException;
     * cancelling eventSource stops the OkHttp stream itself.
     */
    fun stopObserveEvents() {
        accessToken = ""
        observeJob?.cancel()
        observeJob = null
        eventSource?.cancel() // Cancel current eventSources
    }

    /**
     * Observe Event until lost connection or errors
     */
    private suspend fun observeServerEvents() {
        // A fresh Mutex, locked at once by tryLock, works as a one-shot signal: lock() below
        // suspends until a callback unlocks it.
        val mutex = Mutex()
        mutex.tryLock()
        var errorRef: Throwable? = null

        val url = "${sseConfigProvider.fireballUrl}/establish"
        val request = Request.Builder()
            .url(url)
            .header("Accept", "application/json; q=0.5")
            .addHeader("Accept", "text/event-stream")
            .addHeader("access_token", accessToken)
            .addHeader("device_type", AppEnvironment.DEVICE_TYPE)
            .addHeader("app_version", AppEnvironment.APP_VERSION_CODE.toString())
            .build()

        // newEventSource connects asynchronously, and its callbacks run on OkHttp threads rather
        // than in this coroutine.
        eventSource = EventSources.createFactory(httpClient)
            .newEventSource(request, object : EventSourceListener() {
                override fun onClosed(eventSource: EventSource) {
                    super.onClosed(eventSource)
                    // A normal close is reported as a connection failure, so the loop reconnects
                    // without waiting.
                    errorRef = ConnectionFailureException("Close Normally")
                    if (mutex.isLocked) mutex.unlock()
                }

                override fun onEvent(
                    eventSource: EventSource,
                    id: String?,
                    type: String?,
                    data: String
                ) {
                    super.onEvent(eventSource, id, type, data)
                    val json = try {
                        Log.i(TAG, "OnEvent: $data")
                        JSONObject(data)
                    } catch (ex: Exception) {
                        Log.w(TAG, "Unable to parse Event Data: $ex")
                        null
                    }
                    // Data that is not a JSON object is logged and dropped. Otherwise only the
                    // nested "data" string, or "" if it is absent, reaches the dispatcher.
                    json?.let {
                        messagingDispatcher.onReceiveMessage(
                            MessagingSource.SSE,
                            json.optString("data", "")
                        )
                    }
                }

                override fun onFailure(
                    eventSource: EventSource,
                    t: Throwable?,
                    response: Response?
                ) {
                    super.onFailure(eventSource, t, response)
                    try {
                        if (response == null) {
                            throw HttpErrorException("Null Response by $t")
                        }
                        // For 401 or 412 the invalid token is reported, and then the check for
                        // codes of 400 and above still throws. For example, 401 gives
                        // HttpErrorException and a 5 s retry.
                        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED || response.code == HttpURLConnection.HTTP_PRECON_FAILED) {
                            // Report the access token as invalid
                            apiServiceHandler.callSync {
                                BaseEntity(ApiResponseFlags.INVALID_ACCESS_TOKEN.flag)
                            }
                        }
                        // Checked before the generic 400-and-above branch, so a 409 becomes a
                        // conflict rather than an HTTP error.
                        if (response.code == HttpURLConnection.HTTP_CONFLICT) {
                            throw ConflictException()
                        }
                        if (response.code >= 400) {
                            throw HttpErrorException("Unexpected HTTP code ${response.code}")
                        }
                        // Reached only for codes below 400. A JSON body with flag 611 counts as a
                        // conflict, and any other body as a failure carrying its text. A body that
                        // is not JSON throws JSONException, which the catch below stores; the loop
                        // then handles it as a generic Exception.
                        val message = response.body?.string().orEmpty()
                        if (message.isNotEmpty()) {
                            val json = JSONObject(message)
                            if (json.optInt(
                                    "flag",
                                    Int.MIN_VALUE
                                ) == 611
                            ) {
                                throw ConflictException()
                            }
                            throw ConnectionFailureException("HTTP code: ${response.code} Body Message: $message")
                        }
                        throw ConnectionFailureException(t?.message ?: "Unknown Exception")
                    } catch (ex: Exception) {
                        errorRef = ex
                        if (mutex.isLocked) {
                            mutex.unlock()
                        }
                    }
                }

                override fun onOpen(eventSource: EventSource, response: Response) {
                    super.onOpen(eventSource, response)
                    Log.i(TAG, "Connection is Established")
                }
            })
        // Resumes after onClosed or onFailure. It clears eventSource and rethrows the stored error
        // for the loop to handle. With no stored error it returns normally, and the loop
        // reconnects.
        mutex.lock()
        try {
            Log.i(TAG, "Connection is Interrupted")
            eventSource = null
            errorRef?.let { throw it }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Cancels any stored stream on the IO dispatcher before the loop's 5 s wait.
     */
    private suspend fun terminateLastConnection() {
        withContext(AppDispatchers.IO) {
            eventSource?.cancel()
            eventSource = null
        }
    }

    /**
     * Makes the loop reconnect at once.
     */
    class ConnectionFailureException(msg: String) : BeException(msg)

    /**
     * Makes the loop use the counted 5 s / 300 s backoff.
     */
    class HttpErrorException(msg: String) : BeException(msg)

    /**
     * Makes the loop call terminateLastConnection and wait 5 s.
     */
    class ConflictException : BeException()

    companion object {
        private const val TAG = "SseMessagingProcessor"
    }

}
