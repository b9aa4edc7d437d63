/*
 * Wraps an AppTracker lookup in a Function0, so the tracker is fetched from Koin only when the
 * function is invoked.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.ComponentCallbacks
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.tracker.AppTracker

public class AppTrackerInject(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier? = null,
  public val `function`: (() -> DefinitionParameters)? = null,
) : Function0<AppTracker> {
  /**
   * The optional qualifier and parameter function pass straight to Koin, and a null value means
   * none is applied.
   */
  public override operator fun invoke(): AppTracker =
      HashCombiner.getKoin(callbacks).get(AppTracker::class, qualifier, function)
}
