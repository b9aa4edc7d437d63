/*
 * Supplies a Koin definition that builds a FavorDestinationSearchViewModel from a BeMapRepository,
 * not an AutosRepository, plus an InternalTracker.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition

import xyz.be.core.tracker.InternalTracker
import xyz.be.driver.ui.favor_destination.page.FavorDestinationSearchViewModel
import xyz.be.repository.BeMapRepository

object FavorDestinationSearchViewModelDefinition {
    val instance: Definition<FavorDestinationSearchViewModel> = {
        FavorDestinationSearchViewModel(
                get<BeMapRepository>(),
                get<InternalTracker>()
        )
    }
}
