/*
 * Provides UserConfig on demand by looking it up by type in the Koin container behind the
 * component callbacks.
 */
package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import xyz.be.core.config.UserConfig

class UserConfigInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<UserConfig>(0), () -> UserConfig {

    /**
     * The lookup repeats on each call with the qualifier and parameters held since construction.
     */
    override fun invoke(): UserConfig =
            callbacks.getKoin().get(UserConfig::class, qualifier, function)
}
