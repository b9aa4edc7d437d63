/*
 * Lazily resolves DispatchDeliveryMultipleViewModel in the owner's ViewModelStore through Koin.
 * Repeated invokes on the same owner return the stored instance while that store lives.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ViewModelLambda(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) :
    Lambda<ViewModel>(0), Function0<ViewModel> {

    override fun invoke(): ViewModel {
        return owner.getViewModel(DispatchDeliveryMultipleViewModel::class, qualifier, parameters)
    }


}
