/*
 * Defers getting the FlutterNavigator until invoke, and then asks the Koin container reached
 * through HashCombiner.getKoin for it.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.ComponentCallbacks
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.common.flutter.FlutterNavigator

public class FlutterNavigatorInject(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier? = null,
  public val `function`: (() -> DefinitionParameters)? = null,
) : Function0<FlutterNavigator> {
  /**
   * Nothing is cached here, so every invocation asks Koin again using the stored qualifier and
   * parameters.
   */
  public override operator fun invoke(): FlutterNavigator =
      HashCombiner.getKoin(callbacks).get(FlutterNavigator::class, qualifier, function)
}
