/*
 * Fetches PowerViewModel through Koin's getSharedViewModel on the given fragment, so the instance
 * is scoped to the host activity and shared with its other fragments; the qualifier and parameters
 * are forwarded unchanged.
 */
package xyz.be.home

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import xyz.be.share.online.PowerViewModel

class HomeFragmentPowerViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<PowerViewModel> {
    override fun invoke(): PowerViewModel = fragment.getSharedViewModel(PowerViewModel::class,
        qualifier, parameters)
}
