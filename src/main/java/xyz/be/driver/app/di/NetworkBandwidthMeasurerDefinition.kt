/*
 * Supplies a new NetworkBandwidthMeasurer on each call; it takes no dependencies from the scope
 * and does not use the definition parameters.
 */
package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.driver.app.NetworkBandwidthMeasurer

class NetworkBandwidthMeasurerDefinition : Function2<Scope, DefinitionParameters, NetworkBandwidthMeasurer> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NetworkBandwidthMeasurer =
        NetworkBandwidthMeasurer()

    companion object {
        @JvmField
        val instance = NetworkBandwidthMeasurerDefinition()
    }
}
