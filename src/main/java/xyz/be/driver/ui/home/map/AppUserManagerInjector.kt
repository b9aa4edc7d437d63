/*
 * Returns an AppUserManager from Koin each time invoke runs, resolved with the stored qualifier
 * and parameters.
 */
package xyz.be.driver.ui.home.map

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.user.AppUserManager

class AppUserManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AppUserManager> {

    override fun invoke(): AppUserManager {
        // No result is cached here, so the Koin definition's scope decides whether repeated calls
        // return the same object.
        return HashCombiner.getKoin(callbacks).get(qualifier, parameters)
    }
}
