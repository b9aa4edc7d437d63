/*
 * Resolves UserInfo from the Koin container for the given ComponentCallbacks each time this
 * function object is invoked.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.ComponentCallbacks
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.user.UserInfo

public class UserInfoInject(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier? = null,
  public val `function`: (() -> DefinitionParameters)? = null,
) : Function0<UserInfo> {
  /**
   * The qualifier picks among UserInfo definitions, and a null qualifier selects the default
   * definition.
   */
  public override operator fun invoke(): UserInfo =
      HashCombiner.getKoin(callbacks).get(UserInfo::class, qualifier, function)
}
