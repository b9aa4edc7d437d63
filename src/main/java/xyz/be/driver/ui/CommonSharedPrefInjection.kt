package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.share.CommonSharedPref

class CommonSharedPrefInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<CommonSharedPref>(0), () -> CommonSharedPref {

    /**
     * No caching here, so wrap this in lazy if CommonSharedPref should be looked up only once.
     */
    override fun invoke(): CommonSharedPref =
            HashCombiner.getKoin(callbacks).get(CommonSharedPref::class, qualifier, function)
}
