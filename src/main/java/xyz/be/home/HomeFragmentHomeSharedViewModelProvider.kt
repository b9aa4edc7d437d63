/*
 * Fetches HomeSharedViewModel through Koin's getSharedViewModel on the given fragment, which ties
 * it to the fragment's host activity so other fragments of that activity get the same instance;
 * the qualifier and parameters are passed through.
 */
package xyz.be.home

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import xyz.be.common.sharing.HomeSharedViewModel

class HomeFragmentHomeSharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<HomeSharedViewModel> {
    override fun invoke(): HomeSharedViewModel = fragment.getSharedViewModel(HomeSharedViewModel::class,
        qualifier, parameters)
}
