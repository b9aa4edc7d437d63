/*
 * Defers getting HomeViewModel from Koin, scoped to the supplied ViewModelStoreOwner.
 */
package xyz.be.driver.ui.home

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeFragmentViewModel(
    private val owner : ViewModelStoreOwner,
    private val qualifier : Qualifier?,
    private val function : ParametersDefinition?
) : Function0<HomeViewModel> {
    /**
     * Later calls return the instance already stored in the owner's store, so the parameters
     * matter only on first creation.
     */
    override fun invoke() : HomeViewModel = owner.getViewModel<HomeViewModel>(qualifier, function)
}
