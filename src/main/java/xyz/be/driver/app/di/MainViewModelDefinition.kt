/*
 * Supplies Koin with a MainViewModel, resolving user info, the profile, autos and driver
 * repositories, shared preferences, the trip status synchronizer and the internal tracker from the
 * scope.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.user.UserInfo
import xyz.be.driver.ui.MainViewModel
import xyz.be.repository.AutosRepository
import xyz.be.repository.DriverRepository
import xyz.be.repository.autos.ProfileRepository
import xyz.be.share.CommonSharedPref

object MainViewModelDefinition : Function2<Scope, DefinitionParameters, MainViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainViewModel {
        // Unlike most definitions here, this one hands repositories straight to the view model
        // instead of use cases. The seven positional arguments must keep the constructor's order.
        return MainViewModel(
            scope.get<UserInfo>(),
            scope.get<ProfileRepository>(),
            scope.get<AutosRepository>(),
            scope.get<DriverRepository>(),
            scope.get<CommonSharedPref>(),
            scope.get<TripStatusSynchronizer>(),
            scope.get<InternalTracker>()
        )
    }
}
