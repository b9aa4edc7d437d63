/*
 * Supplies an AppLocationProvider as a no-argument function by resolving it from the Koin
 * container that HashCombiner.getKoin returns for the given ComponentCallbacks.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.ComponentCallbacks
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.location.AppLocationProvider

public class AppLocationProviderInject(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier? = null,
  public val `function`: (() -> DefinitionParameters)? = null,
) : Function0<AppLocationProvider> {
  /**
   * Each call repeats the lookup, so whether one shared instance comes back depends on how the
   * Koin definition is declared.
   */
  public override operator fun invoke(): AppLocationProvider =
      HashCombiner.getKoin(callbacks).get(AppLocationProvider::class, qualifier, function)
}
