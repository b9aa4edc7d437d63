/*
 * Holds the suspension state for EngineInterceptor.decode. The saved fields keep decode's working
 * values across a suspension, and label records the step it reached. On resume, invokeSuspend
 * stores the outcome, marks the label and calls decode again with only this object. decode
 * therefore has to rebuild its inputs from these fields rather than from its null arguments.
 */
package unnamed

import coil.ComponentRegistry
import coil.EventListener
import coil.decode.Decoder
import coil.fetch.SourceResult
import coil.intercept.EngineInterceptor
import coil.request.ImageRequest
import coil.request.Options
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EngineInterceptorContinuation(
    val interceptor: EngineInterceptor,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    var savedInterceptor: EngineInterceptor? = null

    var savedSourceResult: SourceResult? = null

    var savedRegistry: ComponentRegistry? = null

    var savedRequest: ImageRequest? = null

    var savedData: Any? = null

    var savedOptions: Options? = null

    var savedListener: EventListener? = null

    var savedDecoder: Decoder? = null

    var savedIndex = 0

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The outcome is stored where decode can read it. The OR below then sets only the sign
        // bit, so label 1 becomes -2147483647 while the low bits keep the step.
        this.result = result
        // flag the continuation as resumed so decode continues from its saved state
        label = label or Int.MIN_VALUE

        return interceptor.decode(
            null,
            null,
            null,
            null,
            null,
            null,
            this
        )
    }
}
