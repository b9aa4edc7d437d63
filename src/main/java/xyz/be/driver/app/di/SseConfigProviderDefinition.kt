/*
 * Builds an SseConfigProvider from the Android Context registered in the Koin scope.
 * SseMessagingProcessorDefinition resolves this provider as one of its inputs.
 */
package xyz.be.driver.app.di

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.driver.app.sse.SseConfigProvider

object SseConfigProviderDefinition : Function2<Scope, DefinitionParameters, SseConfigProvider> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SseConfigProvider {
        return SseConfigProvider(
            scope.get<Context>()
        )
    }
}
