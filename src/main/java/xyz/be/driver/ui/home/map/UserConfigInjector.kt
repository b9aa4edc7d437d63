/*
 * Gives a UserConfig from Koin each time invoke runs, resolved with the stored qualifier and
 * parameters.
 */
package xyz.be.driver.ui.home.map

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.config.UserConfig

class UserConfigInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UserConfig> {

    override fun invoke(): UserConfig {
        // A null qualifier selects the default UserConfig definition, and the definition's scope
        // decides instance reuse.
        return HashCombiner.getKoin(callbacks).get(qualifier, parameters)
    }
}
