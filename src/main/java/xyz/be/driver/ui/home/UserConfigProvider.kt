/*
 * Resolves UserConfig from the Koin scope that HashCombiner.getKoinScope returns for the stored
 * component, passing along the stored qualifier and parameters. Each invoke performs a new lookup.
 */
package xyz.be.driver.ui.home

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner

class UserConfigProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameter: org.koin.core.parameter.ParametersDefinition?,
) : Function0<xyz.be.core.config.UserConfig> {
    override fun invoke(): xyz.be.core.config.UserConfig {
        return HashCombiner.getKoinScope(componentCallbacks).get(xyz.be.core.config.UserConfig::class, qualifier, parameter)
    }
}
