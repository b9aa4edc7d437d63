/*
 * Defers fetching the AppUserManager until this function is called, then asks the component's Koin
 * container for it by type.
 */
package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import xyz.be.core.user.AppUserManager

class AppUserManagerInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<AppUserManager>(0), () -> AppUserManager {

    /**
     * Each invocation performs a fresh lookup with the stored qualifier and parameters.
     */
    override fun invoke(): AppUserManager =
            callbacks.getKoin().get(AppUserManager::class, qualifier, function)
}
