/*
 * Resolves BeCall from the component's Koin container whenever this zero-argument function runs.
 */
package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import xyz.be.be_call.BeCall

class BeCallInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<BeCall>(0), () -> BeCall {

    /**
     * A null qualifier or null parameters are passed straight to Koin's get on every call.
     */
    override fun invoke(): BeCall =
            callbacks.getKoin().get(BeCall::class, qualifier, function)
}
