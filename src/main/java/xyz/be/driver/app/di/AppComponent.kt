/*
 * Builds the app's Koin dependency graph. mainModule binds shared services and per-request
 * helpers, and mainV2Module binds one ViewModel per screen. appComponent gathers both with modules
 * from other packages into one list. Most bindings hand construction to helper objects or
 * functions that receive the resolving Scope and the requester's DefinitionParameters, so the real
 * dependency lists live in those helpers. Direct constructor bindings use get(), which Koin
 * resolves from the inferred parameter type when the instance is requested, so a missing binding
 * shows up only at that request, not when the modules are declared.
 */
package xyz.be.driver.app.di

import xyz.be.amp.di.featureAmpModule
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import xyz.be.be_call.BeCall
import xyz.be.be_call.BeCallDelegate
import xyz.be.common.utils.RingHelper
import xyz.be.core.AppNavigator
import xyz.be.common.NetworkSupporter
import xyz.be.common.PlatformSupporter
import xyz.be.core.ScheduledBookingManager
import xyz.be.core.TripEngagementManager
import xyz.be.core.TripRequestManager
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserCache
import xyz.be.core.user.UserExtra
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.core.user.UserUnsolvedResolution
import xyz.be.di.localModule
import xyz.be.di.sharedReferenceModule
import xyz.be.domain.domainDiModule
import xyz.be.driver.app.DeepLinkHandler
import xyz.be.driver.app.MLKitHelper
import xyz.be.driver.app.NetworkBandwidthMeasurer
import xyz.be.driver.app.sse.SseConfigProvider
import xyz.be.driver.app.sse.SseMessagingProcessor
import xyz.be.driver.app.user.BehaviorReasonsProvider
import xyz.be.driver.flutter.flutterModule
import xyz.be.driver.notification.MessagingDispatcher
import xyz.be.driver.ui.MainViewModel
import xyz.be.driver.ui.account.AccountViewModel
import xyz.be.driver.ui.account.ContractListViewModel
import xyz.be.driver.ui.account.DeleteAccountViewModel
import xyz.be.driver.ui.account.ProfileDetailViewModel
import xyz.be.driver.ui.account.TrainingHubViewModel
import xyz.be.driver.ui.app_check.AppCheckingViewModel
import xyz.be.driver.ui.authentication.AuthenticationViewModel
import xyz.be.driver.ui.authentication.LoginByRawUseCase
import xyz.be.driver.ui.be_food.in_ride.DispatchFoodViewModel
import xyz.be.driver.ui.be_food.in_ride.add_item.RestaurantDetailViewModel
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailViewModel
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderViewModel
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptViewModel
import xyz.be.driver.ui.benow.BeNowCodeViewModel
import xyz.be.driver.ui.cancel.CancelRideViewModel
import xyz.be.driver.ui.cancel.schedule.CancelScheduleViewModel
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailViewModel
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripViewModel
import xyz.be.driver.ui.dispatch.delivery_list.DeliveryListViewModel
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailViewModel
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripViewModel
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailViewModel
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripViewModel
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailViewModel
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripViewModel
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundDetailViewModel
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripViewModel
import xyz.be.driver.ui.dispatch.food.FoodOrderProcessViewModel
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodViewModel
import xyz.be.driver.ui.dispatch.transport.TripTransportDetailViewModel
import xyz.be.driver.ui.dispatch.car_share.detail.CarShareDetailViewModel
import xyz.be.driver.ui.dispatch.car_share.intrip.TripCarShareInTripViewModel
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripViewModel
import xyz.be.driver.ui.endride.ConfirmEndDeliveryViewModel
import xyz.be.driver.ui.endride.Delivery4hEndRideV2ViewModel
import xyz.be.driver.ui.endride.Delivery4hReceiptViewModel
import xyz.be.driver.ui.endride.DeliveryMultipleReceiptViewModel
import xyz.be.driver.ui.endride.EndRideDeliveryServiceViewModel
import xyz.be.driver.ui.endride.EndRideFoodServiceViewModel
import xyz.be.driver.ui.endride.EndRideTransportServiceViewModel
import xyz.be.driver.ui.endride.FoodReceiptViewModel
import xyz.be.driver.ui.endride.QRCodeViewModel
import xyz.be.driver.ui.endride.qr_code.QRCodeVnPayViewModel
import xyz.be.driver.ui.endride.TransportEndRide2ViewModel
import xyz.be.driver.ui.endride.be_clean.EndRideBeCleanServiceViewModel
import xyz.be.driver.ui.endride.share_service.EndRideShareServiceViewModel
import xyz.be.driver.ui.fail_delivery.FailDeliveryViewModel
import xyz.be.driver.ui.charging_stations.ChargingStationsViewModel
import xyz.be.driver.ui.clean_working_location.WorkingLocationHomeViewModel
import xyz.be.driver.ui.clean_working_location.register_location.RegisterWorkingLocationViewModel
import xyz.be.driver.ui.contact_emergency.ContactEmergencyViewModel
import xyz.be.driver.ui.contact_emergency.add_contact.AddContactViewModel
import xyz.be.driver.ui.contact_emergency.list_contact.ListEmergencyContactsViewModel
import xyz.be.driver.ui.contract.ContractViewModel
import xyz.be.driver.ui.favor_destination.FavorDestinationHomeViewModel
import xyz.be.driver.ui.inbox.InboxViewModel
import xyz.be.driver.ui.favor_destination.page.FavorDestinationCreateViewModel
import xyz.be.driver.ui.favor_destination.page.FavorDestinationListViewModel
import xyz.be.driver.ui.favor_destination.page.FavorDestinationSearchViewModel
import xyz.be.driver.ui.home.HomeViewModel
import xyz.be.driver.ui.home.clean.CleanHomeViewModel
import xyz.be.driver.ui.home.clean.ScheduleCleanDetailViewModel
import xyz.be.driver.ui.home.map.HeatMapViewModel
import xyz.be.driver.ui.dispatch.be_clean.BeCleanDetailViewModel
import xyz.be.driver.ui.dispatch.be_clean.BeCleanInTripViewModel
import xyz.be.driver.ui.dispatch.dynamic_service.intrip.DynamicInTripViewModel
import xyz.be.driver.ui.home.map.MapHomeViewModel
import xyz.be.driver.ui.home.map.NavigationServiceViewModel
import xyz.be.driver.ui.home.SideMenuViewModel
import xyz.be.driver.ui.kyc.CustomerInformationViewModel
import xyz.be.driver.ui.kyc.KYCViewModel
import xyz.be.driver.ui.power.PowerViewModel
import xyz.be.driver.ui.power.face_detection.CameraFaceDetectionViewModel
import xyz.be.driver.ui.schedule.ScheduleRequestViewModel
import xyz.be.driver.ui.schedule.delivery.DeliveryScheduleDetailViewModel
import xyz.be.driver.ui.schedule.transport.TransportScheduleRequestDetailViewModel
import xyz.be.driver.ui.splash.SplashViewModel
import xyz.be.driver.ui.takephoto.TakePhotosV2ViewModel
import xyz.be.driver.ui.takephoto.TakePhotosViewModel
import xyz.be.driver.ui.triprequest.TripRequestViewModel
import xyz.be.driver.ui.web.WebViewViewModel
import xyz.be.model.food.FoodConfiguration
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.di.createRemoteServices
import xyz.be.remote.utils.network.BeServiceInterceptor
import xyz.be.repository.di.repositoryModule
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.JsonConverter

/**
 * A single binding creates its instance the first time it is requested and returns that same
 * object for the rest of the container's life. A factory binding runs its block again on every
 * request. The choice on each line below decides whether requesters share one object.
 */
val mainModule = module {
    // The helper's result is cast with as, so if the helper returns something that is not a
    // FirebaseAnalytics, the first request for it fails with ClassCastException rather than
    // failing at module declaration.
    single<FirebaseAnalytics> { FirebaseAnalyticsFactory.instance(this, it) as FirebaseAnalytics }
    // Inside a definition block, this is the resolving Scope, which the helper can use to fetch
    // its own dependencies. it carries any parameters the requester passed, and they are forwarded
    // unchanged.
    single<FirebaseCrashlytics> { FirebaseCrashlyticsDefinition(this, it) }
    single<FoodConfiguration> { FoodConfigurationDefinition.instance(this, it) }
    // AppUserManager is one shared instance, while the session and user bindings below are
    // factories. Their helpers run again on every injection, so whether two requesters share one
    // object depends on what those helpers return.
    single<AppUserManager> { BeAppUserManagerDef.instance(this, it) }
    factory<SessionInfo> { AppUserSessionInfoDef.instance(this, it) }
    factory<UserCache> { AppUserCacheDef.instance(this, it) }
    factory<UserInfo> { UserInfoFactory.instance(this, it) as UserInfo }
    factory<UserExtra> { UserExtraFactory.instance(this, it) as UserExtra }
    factory<UserToggles> { UserTogglesFactory.instance(this, it) as UserToggles }
    factory<UserUnsolvedResolution> { UserUnsolvedResolutionDefinition.instance(this, it) as UserUnsolvedResolution }
    single<ClientInfoFactory> { BeClientInfoFactoryDefinition.instance(this, it) }
    // Both trip managers are singles, so every class that injects them receives the same instance.
    // The synchronizer and scheduled booking manager below are factories and are rebuilt on each
    // request.
    single<TripRequestManager> { BeTripRequestManagerDefinition.instance(this, it) }
    single<TripEngagementManager> { BeTripEngagementManagerDef.instance(this, it) }
    factory<TripStatusSynchronizer> { TripStatusSynchronizerDef.instance(this, it) }
    factory<ScheduledBookingManager> { ScheduledBookingManagerDef.instance(this, it) }
    factory<AppNavigator> { BeAppNavigatorFactory.instance(this, it) as AppNavigator }
    factory<JsonConverter> { BeJsonConverterFactory2.instance(this, it) as JsonConverter }
    factory<AppLocationProvider> { LocationProviderFactory.instance(this, it) as AppLocationProvider }
    // This binding is keyed by the common-package AppLocationProvider, a different type from the
    // core one bound on the previous line, so the two coexist without clashing. As a factory, it
    // rereads BeAppLocationManager.locationProvider on every request. Each requester gets whatever
    // that property holds at that moment, not a value captured on first use.
    factory<xyz.be.common.location.provider.AppLocationProvider> { xyz.be.common.location.BeAppLocationManager.locationProvider }
    factory<RingHelper> { RingHelperFactory.instance(this, it) as RingHelper }
    // These calls run while the module is being built, with this being the Module. Each one adds
    // its own definitions straight into mainModule instead of returning an instance, and what they
    // bind is decided inside them.
    UserConfigDefinition(this)
    RemoteConfigDefinition(this)
    MLKitHelperDefinition(this)
    factory<DeepLinkHandler> { DeepLinkHandlerDefinition.instance(this, it) }
    factory<AppTracker> { BeAppTrackerDefinition.instance(this, it) }
    factory<InternalTracker> { BeInternalTrackerDefinition.instance(this, it) }

    // All bindings in this block are singles except ResultResolver and NetworkBandwidthMeasurer.
    // Those two are factories and get a new helper call per request.
    single<BehaviorReasonsProvider> { UserBehaviorReasonsProviderDefinition.instance(this, it) }
    single<ApiServiceHandler> { ApiServiceHandlerDefinition.instance(this, it) }
    single<MessagingDispatcher> { MessagingDispatcherDefinition.instance(this, it) }
    // SseMessagingProcessor and SseConfigProvider are separate singles. Each keeps one instance of
    // its own, whatever order they are first requested in.
    single<SseMessagingProcessor> { SseMessagingProcessorDefinition(this, it) }
    single<SseConfigProvider> { SseConfigProviderDefinition(this, it) }
    factory<ResultResolver> { ResultResolverDefinition(this, it) }
    single<BeServiceInterceptor> { BeServiceInterceptorDefinition.instance(this, it) }
    single<BeCall> { BeCallDefinition.instance(this, it) }
    single<BeCallDelegate> { DriverCallDelegateDefinition.instance(this, it) }
    factory<NetworkBandwidthMeasurer> { NetworkBandwidthMeasurerDefinition.instance(this, it) }
}

/**
 * A viewModel binding builds a new instance only when its owner has none stored yet. The instance
 * then lives as long as that owner, so the dependencies resolved here are held for that whole
 * lifetime.
 */
val mainV2Module = module {
    // Entries written as Definition(this, it) or Def.instance(this, it) pass the Scope and the
    // requester's parameters to a helper. Constructor changes for those ViewModels are therefore
    // made in the helper, not on these lines.
    viewModel<MainViewModel> { MainViewModelDefinition(this, it) }
    viewModel<ContractListViewModel> { ContractListViewModelDef.instance(this, it) }
    // Each get() is resolved from the type of the constructor parameter at that position. Adding,
    // removing or retyping a parameter needs a matching change here, and each of those types must
    // be bound in one of the modules that appComponent lists.
    viewModel<ContractViewModel> { ContractViewModel(get()) }

    viewModel<HomeViewModel> { HomeViewModelDefinition.instance(this, it) }
    viewModel<MapHomeViewModel> { MapHomeViewModelDefinition.instance(this, it) }
    viewModel<NavigationServiceViewModel> { NavigationServiceViewModel(get(), get()) }
    // Built with no arguments, so any parameters passed by the requester are ignored for this
    // ViewModel.
    viewModel<HeatMapViewModel> { HeatMapViewModel() }
    viewModel<CleanHomeViewModel> { CleanHomeViewModel(get(), get()) }
    viewModel<ScheduleCleanDetailViewModel> { ScheduleCleanDetailViewModel(get(), get()) }
    viewModel<SideMenuViewModel> { SideMenuViewModelDefinition.instance(this, it) }
    viewModel<SplashViewModel> { SplashViewModelFactory.instance(this, it) as SplashViewModel }

    // As in mainModule, these calls add definitions directly to mainV2Module using this as the
    // Module. Their effect depends entirely on what each function registers.
    LoginByRawUseCaseDefinition(this)
    AuthenticationViewModelDefinition(this)

    AccountViewModelDefinition(this)
    ProfileDetailViewModelDefinition(this)
    ServiceConfigViewModelDefinition(this)
    // Resolved through a helper whose result is cast. A helper returning any other type fails here
    // with ClassCastException.
    viewModel<DeleteAccountViewModel> { DeleteAccountViewModelFactory.instance(this, it) as DeleteAccountViewModel }
    TrainingHubViewModelDefinition(this)

    PowerViewModelDefinition(this)

    BeNowCodeViewModelDefinition(this)
    KYCViewModelDefinition(this)
    viewModel<CustomerInformationViewModel> { CustomerInformationViewModelDefinition.instance(this, it) }

    viewModel<FavorDestinationHomeViewModel> { FavorDestinationHomeViewModelDefinition.instance(this, it) }
    viewModel<FavorDestinationListViewModel> { FavorDestinationListViewModelDefinition.instance(this, it) }
    viewModel<FavorDestinationCreateViewModel> { FavorDestinationCreateViewModelDefinition.instance(this, it) }
    viewModel<FavorDestinationSearchViewModel> { FavorDestinationSearchViewModelDefinition.instance(this, it) }
    // The three emergency-contact ViewModels each take one dependency, resolved by the type of
    // their single constructor parameter.
    viewModel<ContactEmergencyViewModel> { ContactEmergencyViewModel(get()) }
    viewModel<AddContactViewModel> { AddContactViewModel(get()) }
    viewModel<ListEmergencyContactsViewModel> { ListEmergencyContactsViewModel(get()) }
    viewModel<TransportScheduleRequestDetailViewModel> { TransportScheduleRequestDetailViewModel(get(), get()) }
    viewModel<DeliveryScheduleDetailViewModel> { DeliveryScheduleDetailViewModel(get(), get()) }
    viewModel<ScheduleRequestViewModel> { ScheduleRequestViewModel(get(), get()) }
    // Three positional get() calls. If two parameters share a type, both receive the same binding:
    // one object if that binding is a single, two separate objects if it is a factory.
    viewModel<CancelScheduleViewModel> { CancelScheduleViewModel(get(), get(), get()) }
    viewModel<ChargingStationsViewModel> { ChargingStationsViewModel(get()) }
    viewModel<WorkingLocationHomeViewModel> { WorkingLocationHomeViewModel(get()) }
    viewModel<RegisterWorkingLocationViewModel> { RegisterWorkingLocationViewModel(get()) }
    viewModel<InboxViewModel> { InboxViewModel(get()) }
    viewModel<WebViewViewModel> { WebViewViewModelDefinition.invoke(this, it) }

    viewModel<QRCodeViewModel> { QRCodeViewModelDefinition.invoke(this, it) }
    // Eight dependencies are resolved in constructor order. Unlike the helper-backed entries, the
    // requester's parameters never reach this ViewModel, because it is not used.
    viewModel<QRCodeVnPayViewModel> { QRCodeVnPayViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel<DispatchFoodViewModel> { DispatchFoodViewModelDefinition.invoke(this, it) }

    viewModel<ReceiptViewModel> { ReceiptViewModelDefinition.invoke(this, it) }
    viewModel<ModifyOrderViewModel> { ModifyOrderViewModelDefinition.instance(this, it) }
    viewModel<ItemDetailViewModel> { ItemDetailViewModelDefinition.instance(this, it) }
    viewModel<RestaurantDetailViewModel> { RestaurantDetailViewModelDefinition.instance(this, it) }

    viewModel<TripRequestViewModel> { TripRequestViewModelDefinition.instance(this, it) }
    viewModel<TripDispatchFoodViewModel> { TripDispatchFoodViewModelDef.instance(this, it) }
    viewModel<TripDeliveryMultipleDetailViewModel> { TripDeliveryMultipleDetailViewModelDef.instance(this, it) }
    viewModel<TripDeliverySmartLogisticDetailViewModel> { TripDeliverySmartLogisticDetailViewModelDef.instance(this, it) }
    viewModel<TripDeliverySingleDetailViewModel> { TripDeliverySingleDetailViewModelFactory.instance(this, it) as TripDeliverySingleDetailViewModel }
    viewModel<DeliveryListViewModel> { DeliveryListViewModelFactory.instance(this, it) as DeliveryListViewModel }
    viewModel<TripDeliverySingleInTripViewModel> { TripDeliverySingleInTripViewModelFactory.instance(this, it) as TripDeliverySingleInTripViewModel }
    viewModel<TripDeliveryMultipleInTripViewModel> { TripDeliveryMultipleInTripViewModelFactory.instance(this, it) as TripDeliveryMultipleInTripViewModel }
    TripDeliverySmartLogisticViewModelDefinition(this)
    TripTransportInTripViewModelDefinition(this)
    viewModel<BeCleanDetailViewModel> { BeCleanDetailViewModel(get()) }
    viewModel<BeCleanInTripViewModel> { BeCleanInTripViewModel(get(), get(), get(), get(), get()) }
    // Sixteen get() calls, one per constructor parameter in order. If any of those types lacks a
    // binding, the failure happens only when this ViewModel is first requested.
    viewModel<DynamicInTripViewModel> { DynamicInTripViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    TripTransportDetailViewModelDefinition(this)
    viewModel<CarShareDetailViewModel> { CarShareDetailViewModel(get(), get()) }
    // Seven positional dependencies. Reordering constructor parameters of different types needs no
    // change here, because each get() infers its type from its position.
    viewModel<TripCarShareInTripViewModel> { TripCarShareInTripViewModel(get(), get(), get(), get(), get(), get(), get()) }

    ConfirmEndDeliveryViewModelDefinition(this)
    viewModel<Delivery4hEndRideV2ViewModel> { Delivery4hEndRideV2ViewModelDefinition.instance(this, it) }
    viewModel<Delivery4hReceiptViewModel> { Delivery4hReceiptViewModelDefinition.instance(this, it) }
    viewModel<DeliveryMultipleReceiptViewModel> { DeliveryMultipleReceiptViewModelDefinition.instance(this, it) }
    viewModel<CancelRideViewModel> { CancelRideViewModelDefinition.instance(this, it) }

    viewModel<FoodOrderProcessViewModel> { FoodOrderProcessViewModelDefinition(this, it) }
    viewModel<FoodReceiptViewModel> { FoodReceiptViewModelDefinition(this, it) }

    viewModel<TransportEndRide2ViewModel> { TransportEndRide2ViewModelDefinition(this, it) }
    viewModel<EndRideTransportServiceViewModel> { EndRideTransportServiceViewModelDefinition(this, it) }
    viewModel<EndRideDeliveryServiceViewModel> { EndRideDeliveryServiceViewModelDefinition(this, it) }
    viewModel<EndRideShareServiceViewModel> { EndRideShareServiceViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel<EndRideBeCleanServiceViewModel> { EndRideBeCleanServiceViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel<EndRideFoodServiceViewModel> { EndRideFoodServiceViewModelDefinition.instance(this, it) }

    viewModel<TripFarForthDetailViewModel> { TripFarForthDetailViewModelDefinition.instance(this, it) }
    viewModel<TripFarForthInTripViewModel> { TripFarForthInTripViewModelDefinition.instance(this, it) }
    viewModel<TripFarRoundDetailViewModel> { TripFarRoundDetailViewModelDef.instance(this, it) }
    viewModel<TripFarRoundInTripViewModel> { TripFarRoundInTripViewModelDef.instance(this, it) }

    viewModel<TakePhotosViewModel> { TakePhotosViewModelDef.instance(this, it) }
    viewModel<TakePhotosV2ViewModel> { TakePhotosV2ViewModelDef.instance(this, it) }
    viewModel<CameraFaceDetectionViewModel> { CameraFaceDetectionViewModelFactory.instance(this, it) as CameraFaceDetectionViewModel }
    viewModel<FailDeliveryViewModel> { FailDeliveryViewModelFactory.instance(this, it) as FailDeliveryViewModel }
    viewModel<AppCheckingViewModel> { AppCheckingViewModelFactory.instance(this, it) as AppCheckingViewModel }
}

/**
 * Each call creates a new mutable list and a new inline module, but reuses the same mainModule and
 * mainV2Module values and the modules imported from other packages. The result of
 * createRemoteServices() is appended through also after the listed modules, so the remote modules
 * sit at the end of the returned list.
 */
fun appComponent(): List<Module> = mutableListOf<Module>(
    module {
        // Both supporters are singles inside an unnamed module that exists only in this list.
        // These two bindings are available only when appComponent's result is the list that gets
        // loaded.
        single<PlatformSupporter> { AppPlatformSupporterDefinition.instance(this, it) }
        single<NetworkSupporter> { AppNetworkSupporterDefinition.instance(this, it) }

    },
    repositoryModule,
    localModule,
    sharedReferenceModule,
    domainDiModule,
    flutterModule,
    mainModule,
    mainV2Module,
    featureAmpModule
).also { it.addAll(createRemoteServices()) }
