/*
 * Registers FavoriteDestinationViewModel with Koin and resolves its constructor argument with
 * get().
 */
package xyz.be.favorite.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module
import xyz.be.favorite.FavoriteDestinationViewModel

val favoriteDestinationModule = module {
    viewModel { FavoriteDestinationViewModel(get()) }
}
