package xyz.be.driver.app.di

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
import xyz.be.driver.ui.endride.TransportEndRide2ViewModel
import xyz.be.driver.ui.fail_delivery.FailDeliveryViewModel
import xyz.be.driver.ui.favor_destination.FavorDestinationHomeViewModel
import xyz.be.driver.ui.favor_destination.page.FavorDestinationCreateViewModel
import xyz.be.driver.ui.favor_destination.page.FavorDestinationListViewModel
import xyz.be.driver.ui.favor_destination.page.FavorDestinationSearchViewModel
import xyz.be.driver.ui.home.HomeViewModel
import xyz.be.driver.ui.home.SideMenuViewModel
import xyz.be.driver.ui.kyc.CustomerInformationViewModel
import xyz.be.driver.ui.kyc.KYCViewModel
import xyz.be.driver.ui.power.PowerViewModel
import xyz.be.driver.ui.power.face_detection.CameraFaceDetectionViewModel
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
 * Application-wide bindings. A single is created on its first request and then shared for as long
 * as the Koin container lives. A factory builds a new object on every get or inject. Changing one
 * kind to the other changes whether callers share state.
 */
val mainModule = module {
    single<FirebaseAnalytics> { FirebaseAnalyticsFactory.instance(this) }
    single<FirebaseCrashlytics> { FirebaseCrashlyticsDefinition(this) }
    single<FoodConfiguration> { FoodConfigurationDefinition.instance(this) }
    single<AppUserManager> { BeAppUserManagerDef.instance(this) }
    // SessionInfo and the other User* types are factories, so every holder gets its own fresh
    // object. Nothing stored on one instance is visible to another holder.
    factory<SessionInfo> { AppUserSessionInfoDef.instance(this) }
    factory<UserCache> { AppUserCacheDef.instance(this) }
    factory<UserInfo> { UserInfoFactory.instance(this) }
    factory<UserExtra> { UserExtraFactory.instance(this) }
    factory<UserToggles> { UserTogglesFactory.instance(this) }
    factory<UserUnsolvedResolution> { UserUnsolvedResolutionDefinition.instance(this) }
    single<ClientInfoFactory> { BeClientInfoFactoryDefinition.instance(this) }
    // The trip request and engagement managers are singletons, so every caller works with the same
    // instance. TripStatusSynchronizer and ScheduledBookingManager below are factories and are
    // rebuilt on each injection.
    single<TripRequestManager> { BeTripRequestManagerDefinition.instance(this) }
    single<TripEngagementManager> { BeTripEngagementManagerDef.instance(this) }
    factory<TripStatusSynchronizer> { TripStatusSynchronizerDef.instance(this) }
    factory<ScheduledBookingManager> { ScheduledBookingManagerDef.instance(this) }
    factory<AppNavigator> { BeAppNavigatorFactory.instance(this) }
    // A new JsonConverter is built on every injection.
    factory<JsonConverter> { BeJsonConverterFactory2.instance(this) }
    factory<AppLocationProvider> { LocationProviderFactory.instance(this) }
    factory<RingHelper> { RingHelperFactory.instance(this) }
    factory<UserConfig> { UserConfigDefinition(this) }
    factory<RemoteConfig> { RemoteConfigDefinition(this) }
    factory<MLKitHelper> { MLKitHelperDefinition(this) }
    factory<DeepLinkHandler> { DeepLinkHandlerDefinition.instance(this) }
    factory<AppTracker> { BeAppTrackerDefinition.instance(this) }
    factory<InternalTracker> { BeInternalTrackerDefinition.instance(this) }

    // This block holds the messaging, SSE, interceptor and call bindings. All of them except
    // ResultResolver and NetworkBandwidthMeasurer are singletons. Anything that injects
    // SseMessagingProcessor or MessagingDispatcher therefore shares one instance.
    single<BehaviorReasonsProvider> { UserBehaviorReasonsProviderDefinition.instance(this) }
    single<ApiServiceHandler> { ApiServiceHandlerDefinition.instance(this) }
    single<MessagingDispatcher> { MessagingDispatcherDefinition.instance(this) }
    single<SseMessagingProcessor> { SseMessagingProcessorDefinition(this) }
    single<SseConfigProvider> { SseConfigProviderDefinition(this) }
    // This is a factory, so each ApiServiceHandler consumer that resolves a ResultResolver gets
    // its own.
    factory<ResultResolver> { ResultResolverDefinition(this) }
    single<BeServiceInterceptor> { BeServiceInterceptorDefinition.instance(this) }
    // BeCall and BeCallDelegate are bound separately as singletons. Each one is shared app-wide,
    // independent of the other's lifetime.
    single<BeCall> { BeCallDefinition.instance(this) }
    single<BeCallDelegate> { DriverCallDelegateDefinition.instance(this) }
    factory<NetworkBandwidthMeasurer> { NetworkBandwidthMeasurerDefinition.instance(this) }
}

/**
 * Screen-level bindings. Each viewModel definition is tied to the owning Android ViewModelStore,
 * so the same instance survives configuration changes. A new one is created for a new owner.
 * Definitions receive the scope (this) so their dependencies are resolved from the container at
 * creation time.
 */
val mainV2Module = module {
    viewModel<MainViewModel> { MainViewModelDefinition(this) }
    viewModel<ContractListViewModel> { ContractListViewModelDef.instance(this) }

    viewModel<HomeViewModel> { HomeViewModelDefinition.instance(this) }
    viewModel<SideMenuViewModel> { SideMenuViewModelDefinition.instance(this) }
    viewModel<SplashViewModel> { SplashViewModelFactory.instance(this) }

    // LoginByRawUseCase is a factory rather than a viewModel. Each AuthenticationViewModel that
    // requests it gets its own instance, which lives only as long as its holder keeps it.
    factory<LoginByRawUseCase> { LoginByRawUseCaseDefinition.invoke(this) }
    viewModel<AuthenticationViewModel> { AuthenticationViewModelDefinition.invoke(this) }

    viewModel<AccountViewModel> { AccountViewModelDefinition.invoke(this) }
    viewModel<ProfileDetailViewModel> { ProfileDetailViewModelDefinition.invoke(this) }
    viewModel<DeleteAccountViewModel> { DeleteAccountViewModelFactory.instance(this) }
    viewModel<TrainingHubViewModel> { TrainingHubViewModelDefinition.invoke(this) }

    viewModel<PowerViewModel> { PowerViewModelDefinition.invoke(this) }

    viewModel<BeNowCodeViewModel> { BeNowCodeViewModelDefinition.invoke(this) }
    viewModel<KYCViewModel> { KYCViewModelDefinition.invoke(this) }
    viewModel<CustomerInformationViewModel> { CustomerInformationViewModelDefinition.instance(this) }

    viewModel<FavorDestinationHomeViewModel> { FavorDestinationHomeViewModelDefinition.instance(this) }
    viewModel<FavorDestinationListViewModel> { FavorDestinationListViewModelDefinition.instance(this) }
    viewModel<FavorDestinationCreateViewModel> { FavorDestinationCreateViewModelDefinition.instance(this) }
    viewModel<FavorDestinationSearchViewModel> { FavorDestinationSearchViewModelDefinition.instance(this) }
    viewModel<WebViewViewModel> { WebViewViewModelDefinition.invoke(this) }

    viewModel<QRCodeViewModel> { QRCodeViewModelDefinition.invoke(this) }
    viewModel<DispatchFoodViewModel> { DispatchFoodViewModelDefinition.invoke(this) }

    viewModel<ReceiptViewModel> { ReceiptViewModelDefinition.invoke(this) }
    viewModel<ModifyOrderViewModel> { ModifyOrderViewModelDefinition.instance(this) }
    viewModel<ItemDetailViewModel> { ItemDetailViewModelDefinition.instance(this) }
    viewModel<RestaurantDetailViewModel> { RestaurantDetailViewModelDefinition.instance(this) }

    viewModel<TripRequestViewModel> { TripRequestViewModelDefinition.instance(this) }
    viewModel<TripDispatchFoodViewModel> { TripDispatchFoodViewModelDef.instance(this) }
    viewModel<TripDeliveryMultipleDetailViewModel> { TripDeliveryMultipleDetailViewModelDef.instance(this) }
    viewModel<TripDeliverySmartLogisticDetailViewModel> { TripDeliverySmartLogisticDetailViewModelDef.instance(this) }
    viewModel<TripDeliverySingleDetailViewModel> { TripDeliverySingleDetailViewModelFactory.instance(this) }
    viewModel<DeliveryListViewModel> { DeliveryListViewModelFactory.instance(this) }
    viewModel<TripDeliverySingleInTripViewModel> { TripDeliverySingleInTripViewModelFactory.instance(this) }
    viewModel<TripDeliveryMultipleInTripViewModel> { TripDeliveryMultipleInTripViewModelFactory.instance(this) }
    // The definition name here differs from the type's name. The binding key is the type parameter
    // TripDeliverySmartLogisticInTripViewModel, so that type is what callers must request.
    viewModel<TripDeliverySmartLogisticInTripViewModel> { TripDeliverySmartLogisticViewModelDefinition(this) }
    viewModel<TripTransportInTripViewModel> { TripTransportInTripViewModelDefinition(this) }
    viewModel<TripTransportDetailViewModel> { TripTransportDetailViewModelDefinition(this) }

    viewModel<ConfirmEndDeliveryViewModel> { ConfirmEndDeliveryViewModelDefinition(this) }
    viewModel<Delivery4hEndRideV2ViewModel> { Delivery4hEndRideV2ViewModelDefinition.instance(this) }
    viewModel<Delivery4hReceiptViewModel> { Delivery4hReceiptViewModelDefinition.instance(this) }
    viewModel<DeliveryMultipleReceiptViewModel> { DeliveryMultipleReceiptViewModelDefinition.instance(this) }
    viewModel<CancelRideViewModel> { CancelRideViewModelDefinition.instance(this) }

    viewModel<FoodOrderProcessViewModel> { FoodOrderProcessViewModelDefinition(this) }
    viewModel<FoodReceiptViewModel> { FoodReceiptViewModelDefinition(this) }

    viewModel<TransportEndRide2ViewModel> { TransportEndRide2ViewModelDefinition(this) }
    viewModel<EndRideTransportServiceViewModel> { EndRideTransportServiceViewModelDefinition(this) }
    viewModel<EndRideDeliveryServiceViewModel> { EndRideDeliveryServiceViewModelDefinition(this) }
    viewModel<EndRideFoodServiceViewModel> { EndRideFoodServiceViewModelDefinition.instance(this) }

    viewModel<TripFarForthDetailViewModel> { TripFarForthDetailViewModelDefinition.instance(this) }
    viewModel<TripFarForthInTripViewModel> { TripFarForthInTripViewModelDefinition.instance(this) }
    viewModel<TripFarRoundDetailViewModel> { TripFarRoundDetailViewModelDef.instance(this) }
    viewModel<TripFarRoundInTripViewModel> { TripFarRoundInTripViewModelDef.instance(this) }

    // Both photo ViewModel types are bound side by side. Each is keyed by its own type, so they
    // never replace each other.
    viewModel<TakePhotosViewModel> { TakePhotosViewModelDef.instance(this) }
    viewModel<TakePhotosV2ViewModel> { TakePhotosV2ViewModelDef.instance(this) }
    viewModel<CameraFaceDetectionViewModel> { CameraFaceDetectionViewModelFactory.instance(this) }
    viewModel<FailDeliveryViewModel> { FailDeliveryViewModelFactory.instance(this) }
    viewModel<AppCheckingViewModel> { AppCheckingViewModelFactory.instance(this) }
}

/**
 * Builds the full module list handed to Koin at startup. A mutable list is required because the
 * remote-service modules returned by createRemoteServices() are appended afterwards in also, so
 * they end up after mainV2Module. Koin resolves definitions only when they are requested, so the
 * list order does not decide which dependencies are available. Each type should be bound only once
 * across all of these modules, or the bindings clash when the modules are loaded.
 */
fun appComponent(): List<Module> = mutableListOf<Module>(
    module {
        // These platform and network supporters are singletons declared in an inline module. They
        // are resolvable from every other module in the list, because Koin looks definitions up
        // across the whole container.
        single<PlatformSupporter> { AppPlatformSupporterDefinition.instance(this) }
        single<NetworkSupporter> { AppNetworkSupporterDefinition.instance(this) }

    },
    repositoryModule,
    localModule,
    sharedReferenceModule,
    domainDiModule,
    flutterModule,
    mainModule,
    mainV2Module
).also { it.addAll(createRemoteServices()) }
