/*
 * Supplies HomeSharedViewModel through Koin's getSharedViewModel, which scopes it to the
 * fragment's host activity. Other fragments of that activity therefore receive the same instance,
 * and its events can travel between screens.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import androidx.fragment.app.Fragment
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import xyz.be.common.sharing.HomeSharedViewModel

class HomeSharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private  val parameters: (() -> DefinitionParameters)?
) : Function0<HomeSharedViewModel> {
    override fun invoke(): HomeSharedViewModel {
        return fragment.getSharedViewModel(HomeSharedViewModel::class, qualifier, parameters)
    }
}
