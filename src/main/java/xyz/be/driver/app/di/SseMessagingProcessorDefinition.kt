/*
 * Assembles an SseMessagingProcessor for Koin from the network supporter, the API service handler,
 * the messaging dispatcher and the SseConfigProvider, all resolved from the scope.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.common.NetworkSupporter
import xyz.be.driver.app.sse.SseConfigProvider
import xyz.be.driver.app.sse.SseMessagingProcessor
import xyz.be.driver.notification.MessagingDispatcher
import xyz.be.repository.utils.ApiServiceHandler

object SseMessagingProcessorDefinition : Function2<Scope, DefinitionParameters, SseMessagingProcessor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SseMessagingProcessor {
        // The config provider comes through the graph, so if it is registered with
        // SseConfigProviderDefinition, building this processor also needs a Context in the scope.
        return SseMessagingProcessor(
            scope.get<NetworkSupporter>(),
            scope.get<ApiServiceHandler>(),
            scope.get<MessagingDispatcher>(),
            scope.get<SseConfigProvider>(),
        )
    }
}
