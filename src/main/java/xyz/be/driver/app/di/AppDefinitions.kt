/*
 * Koin Definition lambdas, each building one binding from the scope that resolves it.
 * AppUserManager is the root of the user graph: session info and user cache are read from
 * whichever AppUserManager the scope returns. The trip status synchronizer and the scheduled
 * booking manager both resolve the TripEngagementManager binding and cast it to
 * BeTripEngagementManager. The view model definitions resolve every constructor argument by
 * position.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition
import xyz.be.core.ScheduledBookingManager
import xyz.be.core.TripEngagementManager
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserCache
import xyz.be.driver.app.BeTripEngagementManager
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.driver.ui.account.ContractListViewModel
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailViewModel
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailViewModel
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundDetailViewModel
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripViewModel
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodViewModel
import xyz.be.driver.ui.takephoto.TakePhotosV2ViewModel
import xyz.be.driver.ui.takephoto.TakePhotosViewModel

object BeAppUserManagerDef {
    /**
     * Builds a fresh BeAppUserManager each time the definition runs; how often that happens
     * depends on how the definition is registered.
     */
    val instance: Definition<AppUserManager> = { BeAppUserManager() }
}

object AppUserSessionInfoDef {
    /**
     * Resolves AppUserManager first, so that binding must be registered wherever this one is
     * resolved.
     */
    val instance: Definition<SessionInfo> = { get<AppUserManager>().getSessionInfo() }
}

object AppUserCacheDef {
    val instance: Definition<UserCache> = { get<AppUserManager>().getUserCache() }
}

object BeTripEngagementManagerDef {
    /**
     * Both arguments take their types from the BeTripEngagementManager constructor's parameter
     * types.
     */
    val instance: Definition<TripEngagementManager> = { BeTripEngagementManager(get(), get()) }
}

/** The engagement manager singleton is also the trip status synchronizer and the scheduled booking manager. */
object TripStatusSynchronizerDef {
    /**
     * The cast throws ClassCastException if the TripEngagementManager binding is anything other
     * than a BeTripEngagementManager.
     */
    val instance: Definition<TripStatusSynchronizer> = { get<TripEngagementManager>() as BeTripEngagementManager }
}

object ScheduledBookingManagerDef {
    val instance: Definition<ScheduledBookingManager> = { get<TripEngagementManager>() as BeTripEngagementManager }
}

object ContractListViewModelDef {
    val instance: Definition<ContractListViewModel> = { ContractListViewModel(get()) }
}

object TripDispatchFoodViewModelDef {
    /**
     * Each get() takes its type from the matching constructor parameter, so the number of calls
     * must equal the number of parameters, and adding a parameter needs another get() here.
     */
    val instance: Definition<TripDispatchFoodViewModel> = { TripDispatchFoodViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}

object TripDeliveryMultipleDetailViewModelDef {
    val instance: Definition<TripDeliveryMultipleDetailViewModel> = { TripDeliveryMultipleDetailViewModel(get(), get(), get(), get(), get(), get()) }
}

object TripDeliverySmartLogisticDetailViewModelDef {
    val instance: Definition<TripDeliverySmartLogisticDetailViewModel> = { TripDeliverySmartLogisticDetailViewModel(get(), get(), get(), get(), get(), get()) }
}

object TripFarRoundDetailViewModelDef {
    val instance: Definition<TripFarRoundDetailViewModel> = { TripFarRoundDetailViewModel(get()) }
}

object TripFarRoundInTripViewModelDef {
    val instance: Definition<TripFarRoundInTripViewModel> = { TripFarRoundInTripViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
}

object TakePhotosViewModelDef {
    val instance: Definition<TakePhotosViewModel> = { TakePhotosViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}

object TakePhotosV2ViewModelDef {
    val instance: Definition<TakePhotosV2ViewModel> = { TakePhotosV2ViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
}
