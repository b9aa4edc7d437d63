/*
 * Wraps a Koin view-model lookup as a no-argument function, so each call resolves
 * BeNowCodeViewModel from the given store owner using the stored qualifier and parameter supplier.
 */
package xyz.be.driver.ui.home.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import xyz.be.driver.ui.benow.BeNowCodeViewModel

class BeNowCodeViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: (() -> DefinitionParameters)?
): () -> ViewModel {
    override fun invoke(): ViewModel {
        return owner.getViewModel(BeNowCodeViewModel::class, qualifier, function)
    }
}
