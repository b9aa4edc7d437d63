/*
 * Returns a ResultResolver built from the fixed arguments false and null. Neither the scope nor
 * the parameters play any part in it.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.repository.utils.ResultResolver

object ResultResolverDefinition : Function2<Scope, DefinitionParameters, ResultResolver> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ResultResolver {
        return ResultResolver(false, null)
    }
}
