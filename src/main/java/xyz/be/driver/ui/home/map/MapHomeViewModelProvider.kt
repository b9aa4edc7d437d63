/*
 * Gets MapHomeViewModel through Koin from the owner's own ViewModelStore, so the view model is
 * scoped to that owner and not shared wider.
 */
package xyz.be.driver.ui.home.map

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MapHomeViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<MapHomeViewModel> {

    override fun invoke(): MapHomeViewModel {
        // While the owner's store lives, later calls return the stored instance, and parameters
        // reach the definition only on first creation.
        return owner.getViewModel(MapHomeViewModel::class, qualifier, parameters)
    }
}
