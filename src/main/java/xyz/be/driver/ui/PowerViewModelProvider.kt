/*
 * Obtains the PowerViewModel through Koin's getViewModel, scoped to the given ViewModelStoreOwner.
 */
package xyz.be.driver.ui

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import xyz.be.driver.ui.power.PowerViewModel

class PowerViewModelProvider(
        val owner: ViewModelStoreOwner,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<PowerViewModel>(0), () -> PowerViewModel {

    /**
     * The stored qualifier and parameters are passed on each call, and the owner's store keeps one
     * instance across calls.
     */
    override fun invoke(): PowerViewModel =
            owner.getViewModel(PowerViewModel::class, qualifier, function)
}
