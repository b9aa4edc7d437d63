/*
 * Wraps Koin's shared view-model lookup of PowerViewModel for the given fragment as a Function0.
 */
package xyz.be.driver.ui.home

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import xyz.be.driver.ui.power.PowerViewModel

class HomeFragmentSharedPowerViewModel(
    private val fragment : Fragment,
    private val qualifier : Qualifier?,
    private val function : ParametersDefinition?
) : Function0<PowerViewModel> {
    /**
     * Because the ViewModel is scoped to the hosting activity, it outlives this fragment's own
     * view-model store.
     */
    override fun invoke() : PowerViewModel = fragment.getSharedViewModel<PowerViewModel>(qualifier, function)
}
