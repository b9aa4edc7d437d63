/*
 * Obtains the NavigationServiceViewModel kept in the fragment's activity store, letting sibling
 * fragments share one navigation state holder.
 */
package xyz.be.driver.ui.home.map

import androidx.fragment.app.Fragment
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NavigationServiceViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<NavigationServiceViewModel> {

    override fun invoke(): NavigationServiceViewModel {
        // The first call creates the instance with these parameters, and later calls from any
        // fragment of the same activity return it, ignoring new parameters.
        return fragment.getSharedViewModel(
            NavigationServiceViewModel::class,
            qualifier,
            parameters
        )
    }
}
