/*
 * Returns the PowerViewModel shared at activity level, so every fragment of that activity that
 * asks for it gets the same instance.
 */
package xyz.be.driver.ui.home.map

import androidx.fragment.app.Fragment
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import xyz.be.driver.ui.power.PowerViewModel

class PowerViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PowerViewModel> {

    override fun invoke(): PowerViewModel {
        // The fragment must be attached to its activity when this is called, since the shared
        // store belongs to that activity.
        return fragment.getSharedViewModel(PowerViewModel::class, qualifier, parameters)
    }
}
