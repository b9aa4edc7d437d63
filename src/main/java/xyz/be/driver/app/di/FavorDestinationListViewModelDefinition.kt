/*
 * Supplies a Koin definition that builds a FavorDestinationListViewModel from an AutosRepository
 * and an InternalTracker resolved from Koin.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition

import xyz.be.core.tracker.InternalTracker
import xyz.be.driver.ui.favor_destination.page.FavorDestinationListViewModel
import xyz.be.repository.AutosRepository

object FavorDestinationListViewModelDefinition {
    val instance: Definition<FavorDestinationListViewModel> = {
        FavorDestinationListViewModel(
                get<AutosRepository>(),
                get<InternalTracker>()
        )
    }
}
