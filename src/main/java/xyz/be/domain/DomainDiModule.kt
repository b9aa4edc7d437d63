/*
 * Registers the domain-layer use cases with Koin so that callers can get them by type instead of
 * building them. Each entry is a factory whose lambda calls the use case constructor and fills
 * every argument with get(). Koin resolves each get() from the parameter's declared type at the
 * moment the use case is requested. Nothing is built when the module loads, so a missing
 * definition for a parameter type shows up as a resolution error only at that request. The module
 * works only when loaded together with modules that register the types these constructors take.
 */
package xyz.be.domain

import org.koin.core.module.Module
import org.koin.dsl.module
import xyz.be.domain.usecase.AcceptBeBikeRideTransportUseCase
import xyz.be.domain.usecase.AcceptBeNowRideTransportUseCase
import xyz.be.domain.usecase.AppCheckUseCase
import xyz.be.domain.usecase.CancelDeliveryUseCase
import xyz.be.domain.usecase.CancelRideUseCase
import xyz.be.domain.usecase.CancelRideWithReasonUseCase
import xyz.be.domain.usecase.CheckCustomerIsPaidUseCase
import xyz.be.domain.usecase.CheckModifyOrderFoodUseCase
import xyz.be.domain.usecase.CheckOutItemsFoodUseCase
import xyz.be.domain.usecase.ChooseDeliverPointDelivery4hUseCase
import xyz.be.domain.usecase.ChooseDeliveryPointFoodUseCase
import xyz.be.domain.usecase.ChooseDeliveryPointUseCase
import xyz.be.domain.usecase.ChoosePickUpPointDelivery4hUseCase
import xyz.be.domain.usecase.ClearHeatMapCacheUseCase
import xyz.be.domain.usecase.ConfirmArrivedUseCase
import xyz.be.domain.usecase.ConfirmDeliveredDeliveryUseCase
import xyz.be.domain.usecase.ConfirmDeliveredFoodUseCase
import xyz.be.domain.usecase.ConfirmEndBeCleanUseCase
import xyz.be.domain.usecase.ConfirmEndGoingForthRideUseCase
import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.ConfirmEndRideFoodUseCase
import xyz.be.domain.usecase.ConfirmEndRideTransportUseCase
import xyz.be.domain.usecase.ConfirmModifyOrderFoodUseCase
import xyz.be.domain.usecase.ConfirmPaymentQRCodeToCashUseCase
import xyz.be.domain.usecase.ConfirmPaymentQRCodeToCashV2UseCase
import xyz.be.domain.usecase.EndRideBeNowUseCase
import xyz.be.domain.usecase.ConfirmStartGoingBackRideUseCase
import xyz.be.domain.usecase.ConfirmStartGoingForthRideUseCase
import xyz.be.domain.usecase.EndSessionUseCase
import xyz.be.domain.usecase.GetCancelReasonsUseCase
import xyz.be.domain.usecase.GetCustomerLocationUseCase
import xyz.be.domain.usecase.GetDemandHeatMapUseCase
import xyz.be.domain.usecase.GetEWTUseCase
import xyz.be.domain.usecase.GetEditOrderConfirmationFoodUseCase
import xyz.be.domain.usecase.GetH3HeatMapUseCase
import xyz.be.domain.usecase.GetItemDetailFoodUseCase
import xyz.be.domain.usecase.GetKycInfoUseCase
import xyz.be.domain.usecase.GetManualHeatMapUseCase
import xyz.be.domain.usecase.GetNewTripFareUseCase
import xyz.be.domain.usecase.GetRestaurantDetailFoodUseCase
import xyz.be.domain.usecase.GetRestrictNumberUseCase
import xyz.be.domain.usecase.GetSlideMenuUseCase
import xyz.be.domain.usecase.GetTripFareDelivery4hUseCase
import xyz.be.domain.usecase.GetTripFareTransportUseCase
import xyz.be.domain.usecase.GetUserInfoUseCase
import xyz.be.domain.usecase.GetVNPayQRUseCase
import xyz.be.domain.usecase.GetVehicleHeatMapUseCase
import xyz.be.domain.usecase.MarkArrivedDropOffFoodUseCase
import xyz.be.domain.usecase.MarkArrivedPickUpPointTransportUseCase
import xyz.be.domain.usecase.MarkArrivedPickUpPointUseCase
import xyz.be.domain.usecase.MarkArrivedStopPointTransportUseCase
import xyz.be.domain.usecase.RejectBeBikeRideTransportUseCase
import xyz.be.domain.usecase.RejectBeNowRideTransportUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.SendLogStuckEndRideUseCase
import xyz.be.domain.usecase.StartRideTransportUseCase
import xyz.be.domain.usecase.StartRideUseCase
import xyz.be.domain.usecase.SwitchPaymentQRCodeToCashUseCase
import xyz.be.domain.usecase.SwitchPaymentQRCodeToCashV2UseCase
import xyz.be.domain.usecase.TrackingEWTUseCase
import xyz.be.domain.usecase.TransportContractUseCase
import xyz.be.domain.usecase.UploadImageUseCase
import xyz.be.domain.usecase.VerifyUserKycUseCase

/**
 * The block runs once, when this top-level value is initialised, and only records definitions. The
 * factory lambdas inside it run later, on each lookup. The order of entries has no effect, because
 * lookups go by type rather than by position.
 */
val domainDiModule: Module = module {
    // factory, unlike single, gives every injection point a new instance, so a use case cannot
    // carry state from one caller to another through this container.
    factory { GetUserInfoUseCase(get()) }
    factory { GetSlideMenuUseCase(get()) }
    // Each get() supplies one positional constructor argument. Here two separate lookups run,
    // first for the first parameter's type and then for the second, and the whole construction
    // fails if either type has no definition.
    factory { StartRideUseCase(get(), get()) }
    factory { ConfirmStartGoingForthRideUseCase(get(), get()) }
    factory { ConfirmStartGoingBackRideUseCase(get(), get()) }
    // Any parameters that share a type receive the same registered definition, because get()
    // without a qualifier picks by type alone.
    factory { GetH3HeatMapUseCase(get(), get(), get()) }
    factory { GetVehicleHeatMapUseCase(get()) }
    // Like the H3 entry above, this constructor takes three resolved dependencies, so all three
    // parameter types need definitions in a loaded module before this use case can be requested.
    factory { GetManualHeatMapUseCase(get(), get(), get()) }
    factory { GetCancelReasonsUseCase(get()) }
    factory { GetNewTripFareUseCase(get()) }
    factory { GetTripFareTransportUseCase(get()) }
    factory { ClearHeatMapCacheUseCase(get()) }
    factory { SendLogEndRideUseCase(get()) }
    factory { SendLogStuckEndRideUseCase(get()) }
    factory { CancelRideUseCase(get(), get()) }
    factory { CancelRideWithReasonUseCase(get(), get()) }
    factory { GetVNPayQRUseCase(get()) }
    factory { GetKycInfoUseCase(get()) }
    factory { VerifyUserKycUseCase(get()) }
    factory { ConfirmArrivedUseCase(get(), get()) }
    factory { ConfirmEndGoingForthRideUseCase(get(), get()) }
    factory { ConfirmEndRideTransportUseCase(get(), get()) }
    factory { ConfirmEndBeCleanUseCase(get(), get()) }
    // Unlike most of the end-ride use cases around it, this one takes a single dependency. The
    // get() calls here must be kept in step with its constructor, since each call fills exactly
    // one argument.
    factory { EndRideBeNowUseCase(get()) }
    factory { ConfirmEndRideDeliveryUseCase(get(), get()) }
    factory { ConfirmDeliveredDeliveryUseCase(get(), get()) }
    factory { ConfirmEndRideFoodUseCase(get(), get()) }
    factory { ConfirmDeliveredFoodUseCase(get(), get()) }
    // The V1 and V2 confirm-payment use cases are distinct types, so both stay resolvable side by
    // side, and a caller picks one by the type it requests.
    factory { ConfirmPaymentQRCodeToCashUseCase(get(), get()) }
    factory { ConfirmPaymentQRCodeToCashV2UseCase(get(), get()) }
    // The same rule applies to the switch-payment pair.
    factory { SwitchPaymentQRCodeToCashUseCase(get()) }
    factory { SwitchPaymentQRCodeToCashV2UseCase(get()) }
    factory { GetTripFareDelivery4hUseCase(get()) }
    factory { ChooseDeliveryPointUseCase(get(), get()) }
    factory { ChoosePickUpPointDelivery4hUseCase(get(), get()) }
    factory { ChooseDeliverPointDelivery4hUseCase(get(), get()) }
    factory { GetRestrictNumberUseCase(get(), get()) }
    factory { GetCustomerLocationUseCase(get()) }
    factory { MarkArrivedDropOffFoodUseCase(get(), get()) }
    factory { MarkArrivedStopPointTransportUseCase(get(), get()) }
    factory { MarkArrivedPickUpPointTransportUseCase(get(), get()) }
    factory { MarkArrivedPickUpPointUseCase(get(), get()) }
    factory { CheckModifyOrderFoodUseCase(get(), get()) }
    // The check and confirm steps of order modification are independent factories, so a dependency
    // instance reaches both only if that dependency's own definition is a single.
    factory { ConfirmModifyOrderFoodUseCase(get()) }
    factory { CheckOutItemsFoodUseCase(get(), get()) }
    factory { GetRestaurantDetailFoodUseCase(get()) }
    factory { GetItemDetailFoodUseCase(get()) }
    factory { GetEditOrderConfirmationFoodUseCase(get()) }
    factory { ChooseDeliveryPointFoodUseCase(get(), get()) }
    factory { StartRideTransportUseCase(get(), get()) }
    factory { AcceptBeNowRideTransportUseCase(get(), get()) }
    factory { AcceptBeBikeRideTransportUseCase(get(), get()) }
    factory { RejectBeNowRideTransportUseCase(get()) }
    factory { RejectBeBikeRideTransportUseCase(get()) }
    factory { CheckCustomerIsPaidUseCase(get()) }
    // Three lookups run on every request here, so each upload use case obtained gets whatever
    // instances those three definitions hand out at that moment.
    factory { UploadImageUseCase(get(), get(), get()) }
    factory { CancelDeliveryUseCase(get()) }
    factory { EndSessionUseCase(get()) }
    factory { AppCheckUseCase(get()) }
    factory { GetDemandHeatMapUseCase(get()) }
    factory { GetEWTUseCase(get()) }
    factory { TrackingEWTUseCase(get()) }
    // A new use case needs both an import above and an entry in this block; without the entry, a
    // request for it fails at runtime rather than at compile time.
    factory { TransportContractUseCase(get()) }
}
