/*
 * Supplies a Koin definition that builds a FavorDestinationCreateViewModel from an AutosRepository
 * and an InternalTracker resolved from Koin.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition

import xyz.be.core.tracker.InternalTracker
import xyz.be.driver.ui.favor_destination.page.FavorDestinationCreateViewModel
import xyz.be.repository.AutosRepository

object FavorDestinationCreateViewModelDefinition {
    val instance: Definition<FavorDestinationCreateViewModel> = {
        FavorDestinationCreateViewModel(
                get<AutosRepository>(),
                get<InternalTracker>()
        )
    }
}
