/*
 * Supplies a Koin definition that builds an ApiServiceHandler from the JsonConverter resolved in
 * the calling scope.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition

import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.utils.JsonConverter

object ApiServiceHandlerDefinition {
    val instance: Definition<ApiServiceHandler> = {
        ApiServiceHandler(
                get<JsonConverter>()
        )
    }
}
