/*
 * Supplies a Koin definition that builds a UserBehaviorReasonsProvider with no dependencies.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition

import xyz.be.driver.app.user.UserBehaviorReasonsProvider

object UserBehaviorReasonsProviderDefinition {
    val instance: Definition<UserBehaviorReasonsProvider> = {
        UserBehaviorReasonsProvider()
    }
}
