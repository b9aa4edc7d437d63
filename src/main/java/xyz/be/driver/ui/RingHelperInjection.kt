/*
 * Resolves the RingHelper from Koin whenever this parameterless function is invoked, reaching the
 * container through the component callbacks.
 */
package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import xyz.be.common.utils.RingHelper

class RingHelperInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<RingHelper>(0), () -> RingHelper {

    /**
     * The qualifier and parameter definition are forwarded unchanged, including when they are
     * null.
     */
    override fun invoke(): RingHelper =
            callbacks.getKoin().get(RingHelper::class, qualifier, function)
}
