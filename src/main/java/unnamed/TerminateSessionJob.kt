/*
 * Coroutine body that tells the messaging server to end the session. It builds a request to the
 * configured URL plus /terminate with access token, device type and app version headers. It runs
 * the request synchronously through the processor's HTTP client via the Firebase performance
 * client and logs the response body. Any Exception is logged as a warning instead of propagating.
 * create and invoke build a fresh job bound to the same processor and run it once.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import xyz.be.common.utils.AppEnvironment
import xyz.be.common.utils.Log
import xyz.be.driver.app.sse.SseMessagingProcessor

class TerminateSessionJob(
    val processor: SseMessagingProcessor,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invokeSuspend(obj: Result<Any?>): Any? {
        try {
            val url = processor.configProvider.fireballUrl + "/terminate"
            // execute blocks the current thread until the response arrives, so this body never
            // suspends.
            val response = FirebasePerfOkHttpClient.execute(
                SseMessagingProcessor.accessGetHttpClient(processor)
                    .newCall(
                        Request.Builder()
                            .url(url)
                            .addHeader("access_token", processor.accessToken)
                            .addHeader("device_type", AppEnvironment.DEVICE_TYPE)
                            .addHeader("app_version", AppEnvironment.APP_VERSION_CODE.toString())
                            .build(),
                    ),
            )
            Log.i(
                "SseMessagingProcessor",
                "Terminating result: ${response.body?.string() ?: "Null response"}",
            )
        } catch (e: Exception) {
            // Failures only reach the log, and the call is not retried.
            Log.w("SseMessagingProcessor", "Failed to terminate: $e")
        }
        return Unit
    }

    /**
     * The value argument is ignored; a new job is made for the given completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        TerminateSessionJob(processor, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as TerminateSessionJob).invokeSuspend(Result.success(Unit))
}
