/*
 * Supplies DispatchDeliveryMultipleViewModel through Koin, scoped to the given
 * ViewModelStoreOwner. Repeated invocations for the same owner get the instance held in that
 * owner's ViewModelStore. The qualifier and parameter supplier are passed on unchanged.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class DispatchDeliveryMultipleViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private  val parameters: (() -> DefinitionParameters)?
) : Function0<DispatchDeliveryMultipleViewModel> {
    override fun invoke(): DispatchDeliveryMultipleViewModel {
        return owner.getViewModel(DispatchDeliveryMultipleViewModel::class, qualifier, parameters)
    }
}
