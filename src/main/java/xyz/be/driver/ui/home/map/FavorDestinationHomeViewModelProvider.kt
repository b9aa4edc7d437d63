/*
 * Fetches the FavorDestinationHomeViewModel held by the fragment's activity, so fragments of that
 * activity see one instance and not separate copies.
 */
package xyz.be.driver.ui.home.map

import androidx.fragment.app.Fragment
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import xyz.be.driver.ui.favor_destination.FavorDestinationHomeViewModel

class FavorDestinationHomeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<FavorDestinationHomeViewModel> {

    override fun invoke(): FavorDestinationHomeViewModel {
        // The fragment must be attached to an activity when this runs, and the view model lives as
        // long as the activity's store holds it.
        return fragment.getSharedViewModel(FavorDestinationHomeViewModel::class, qualifier, parameters)
    }
}
