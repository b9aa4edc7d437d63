/*
 * Supplies the JsonConverter lazily by putting off the Koin lookup until invoke.
 */
package xyz.be.driver.ui.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.utils.JsonConverter

class HomeFragmentInjectJsonConverter(
    private val callbacks : ComponentCallbacks,
    private val qualifier : Qualifier?,
    private val function : ParametersDefinition?
) : Function0<JsonConverter> {
    /**
     * Each call looks up the Koin instance through HashCombiner.getKoin for the held callbacks,
     * then resolves the converter.
     */
    override fun invoke() : JsonConverter = HashCombiner.getKoin(callbacks).get(JsonConverter::class, qualifier, function)
}
