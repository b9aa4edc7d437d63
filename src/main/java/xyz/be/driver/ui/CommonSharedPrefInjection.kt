/*
 * Provides CommonSharedPref lazily: calling this function fetches it from the Koin container tied
 * to the given component callbacks.
 */
package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import xyz.be.share.CommonSharedPref

class CommonSharedPrefInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<CommonSharedPref>(0), () -> CommonSharedPref {

    /**
     * The lookup happens on each call, using the qualifier and parameters captured at
     * construction.
     */
    override fun invoke(): CommonSharedPref =
            callbacks.getKoin().get(CommonSharedPref::class, qualifier, function)
}
