/*
 * Supplies a new FoodConfiguration through its no-argument constructor; this is the type that the
 * item-detail and modify-order definitions resolve from the scope.
 */
package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.model.food.FoodConfiguration

class FoodConfigurationDefinition : Function2<Scope, DefinitionParameters, FoodConfiguration> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FoodConfiguration =
        FoodConfiguration()

    companion object {
        @JvmField
        val instance = FoodConfigurationDefinition()
    }
}
