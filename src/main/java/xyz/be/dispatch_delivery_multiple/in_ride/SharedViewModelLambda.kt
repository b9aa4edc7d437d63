/*
 * Lazily resolves HomeSharedViewModel with Koin's getSharedViewModel, which scopes it to the
 * fragment's activity so sibling fragments get the same instance. The result is typed as
 * ViewModel, so callers must cast it.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import xyz.be.common.sharing.HomeSharedViewModel

class SharedViewModelLambda(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) :
    Lambda<ViewModel>(0), Function0<ViewModel> {

    override fun invoke(): ViewModel {
        return fragment.getSharedViewModel(HomeSharedViewModel::class, qualifier, parameters)
    }
}
