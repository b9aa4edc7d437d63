/*
 * Fetches HomeViewModel through Koin's getSharedViewModel, so it is bound to the fragment's host
 * activity rather than to the fragment itself, and forwards the qualifier and parameter factory.
 */
package xyz.be.home

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeFragmentHomeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<HomeViewModel> {
    override fun invoke(): HomeViewModel = fragment.getSharedViewModel(HomeViewModel::class,
        qualifier, parameters)
}
