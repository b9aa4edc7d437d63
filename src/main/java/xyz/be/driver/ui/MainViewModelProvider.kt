/*
 * Builds MainViewModel on demand through Koin's getViewModel, scoped to the given
 * ViewModelStoreOwner.
 */
package xyz.be.driver.ui

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainViewModelProvider(
        val owner: ViewModelStoreOwner,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<MainViewModel>(0), () -> MainViewModel {

    /**
     * The owner's ViewModelStore holds the result, so repeated calls from one owner get the stored
     * MainViewModel rather than a new one.
     */
    override fun invoke(): MainViewModel =
            owner.getViewModel(MainViewModel::class, qualifier, function)
}
