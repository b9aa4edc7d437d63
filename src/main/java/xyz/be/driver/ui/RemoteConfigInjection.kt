/*
 * Gives the component its RemoteConfig on request by looking it up by type in the Koin container
 * behind the callbacks.
 */
package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import xyz.be.core.config.RemoteConfig

class RemoteConfigInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<RemoteConfig>(0), () -> RemoteConfig {

    /**
     * A fresh Koin lookup runs on each call with the captured qualifier and parameters.
     */
    override fun invoke(): RemoteConfig =
            callbacks.getKoin().get(RemoteConfig::class, qualifier, function)
}
