/*
 * Gives callers a () -> InternalTracker that resolves the tracker from Koin when it is invoked,
 * not when it is constructed.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.ComponentCallbacks
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.tracker.InternalTracker

public class InternalTrackerInject(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier? = null,
  public val `function`: (() -> DefinitionParameters)? = null,
) : Function0<InternalTracker> {
  /**
   * The lookup uses the container tied to the stored ComponentCallbacks, with the optional
   * qualifier and parameter function passed along.
   */
  public override operator fun invoke(): InternalTracker =
      HashCombiner.getKoin(callbacks).get(InternalTracker::class, qualifier, function)
}
