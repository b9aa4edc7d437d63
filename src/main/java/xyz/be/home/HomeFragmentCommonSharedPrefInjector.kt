/*
 * Resolves CommonSharedPref from the Koin container reached through the given component callbacks
 * each time it is invoked, forwarding the optional qualifier and parameter factory so Koin can
 * pick the matching definition.
 */
package xyz.be.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import unnamed.MessageBuilder
import xyz.be.share.CommonSharedPref

class HomeFragmentCommonSharedPrefInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<CommonSharedPref> {
    override fun invoke(): CommonSharedPref {
        return MessageBuilder.getKoin(callbacks).get(CommonSharedPref::class, qualifier, parameters)
    }
}
