/*
 * Supplies a Koin definition that builds a FavorDestinationHomeViewModel from an AutosRepository
 * and an InternalTracker resolved from Koin.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition

import xyz.be.core.tracker.InternalTracker
import xyz.be.driver.ui.favor_destination.FavorDestinationHomeViewModel
import xyz.be.repository.AutosRepository

object FavorDestinationHomeViewModelDefinition {
    val instance: Definition<FavorDestinationHomeViewModel> = {
        FavorDestinationHomeViewModel(
                get<AutosRepository>(),
                get<InternalTracker>()
        )
    }
}
