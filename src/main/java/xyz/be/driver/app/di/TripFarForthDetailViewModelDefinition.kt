/*
 * Builds TripFarForthDetailViewModel with the CommonSharedPref resolved from the Koin scope.
 */
package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailViewModel
import xyz.be.share.CommonSharedPref

/**
 * Unlike the other definitions here, this class is internal, so only code in the same module can
 * register or reuse it.
 */
internal class TripFarForthDetailViewModelDefinition : Function2<Scope, DefinitionParameters, TripFarForthDetailViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
        ): TripFarForthDetailViewModel =
        TripFarForthDetailViewModel(
            commonSharedPref = scope.get<CommonSharedPref>()
        )

    companion object {
        @JvmField
        val instance = TripFarForthDetailViewModelDefinition()
    }
}
