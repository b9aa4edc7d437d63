/*
 * Hands out the DeepLinkHandler on request by querying the Koin container behind the component
 * callbacks.
 */
package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import xyz.be.driver.app.DeepLinkHandler

class DeepLinkHandlerInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<DeepLinkHandler>(0), () -> DeepLinkHandler {

    /**
     * Nothing is cached here; each call asks Koin again with the same qualifier and parameters.
     */
    override fun invoke(): DeepLinkHandler =
            callbacks.getKoin().get(DeepLinkHandler::class, qualifier, function)
}
