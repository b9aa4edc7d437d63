/*
 * Turns a Koin lookup of UserToggles into a callable object and keeps the qualifier and parameters
 * until invoke runs.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.ComponentCallbacks
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.user.UserToggles

public class UserTogglesInject(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier? = null,
  public val `function`: (() -> DefinitionParameters)? = null,
) : Function0<UserToggles> {
  /**
   * A fresh request goes to the HashCombiner.getKoin container on every call, because nothing is
   * memoized.
   */
  public override operator fun invoke(): UserToggles =
      HashCombiner.getKoin(callbacks).get(UserToggles::class, qualifier, function)
}
