/*
 * Defers getting FavorDestinationHomeViewModel through Koin's shared view-model lookup on the
 * given fragment.
 */
package xyz.be.driver.ui.home

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import xyz.be.driver.ui.favor_destination.FavorDestinationHomeViewModel

class HomeFragmentSharedFavorDestinationHomeViewModel(
    private val fragment : Fragment,
    private val qualifier : Qualifier?,
    private val function : ParametersDefinition?
) : Function0<FavorDestinationHomeViewModel> {
    /**
     * getSharedViewModel keys the ViewModel to the fragment's host activity rather than the
     * fragment, so fragments in that activity get the same instance while the activity's store
     * lives.
     */
    override fun invoke() : FavorDestinationHomeViewModel = fragment.getSharedViewModel<FavorDestinationHomeViewModel>(qualifier, function)
}
