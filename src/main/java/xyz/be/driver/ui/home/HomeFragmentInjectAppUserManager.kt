/*
 * Gives callers a Function0 that fetches the AppUserManager from Koin on demand.
 */
package xyz.be.driver.ui.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.user.AppUserManager

class HomeFragmentInjectAppUserManager(
    private val callbacks : ComponentCallbacks,
    private val qualifier : Qualifier?,
    private val function : ParametersDefinition?
) : Function0<AppUserManager> {
    /**
     * Any caching belongs to the caller, for example a lazy delegate, since each invoke asks the
     * container afresh.
     */
    override fun invoke() : AppUserManager = HashCombiner.getKoin(callbacks).get(AppUserManager::class, qualifier, function)
}
