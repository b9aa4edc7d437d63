/*
 * Produces the TripDispatchFoodViewModel through Koin's getViewModel on the stored
 * ViewModelStoreOwner, so the model comes from that owner's ViewModelStore and not from a plain
 * container lookup.
 */
package xyz.be.driver.ui.dispatch.food

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

public class TripDispatchFoodViewModelInit(
  private val owner: ViewModelStoreOwner,
  private val qualifier: Qualifier? = null,
  public val `function`: (() -> DefinitionParameters)? = null,
) : Function0<TripDispatchFoodViewModel> {
  /**
   * While the owner's store holds the model, repeated calls return that same instance, and the
   * parameter function only takes effect when the model is first created.
   */
  public override operator fun invoke(): TripDispatchFoodViewModel =
      this@TripDispatchFoodViewModelInit.owner.getViewModel(TripDispatchFoodViewModel::class,
      qualifier, function)
}
