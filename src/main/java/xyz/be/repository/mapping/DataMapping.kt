/*
 * Copies a login response into the shared Data holder, reading each value from the entity and
 * falling back to a default when the source is missing. mapToCustomerInfo picks the current trip,
 * and mapToData extends that trip with the perfect-ride entry from the same status block.
 * mapToData writes into Data instead of building a new value, so each call replaces the earlier
 * session's values for every field it assigns.
 */
package xyz.be.repository.mapping

import xyz.be.common.extension.getExpiredHomeDispatch
import xyz.be.common.utils.Devices
import xyz.be.common.utils.Log
import xyz.be.model.Data
import xyz.be.model.CustomerInformation
import xyz.be.model.Destination
import xyz.be.model.DriverGoodReview
import xyz.be.model.VehicleType
import xyz.be.remote.model.entity.login.LoginEntity
import xyz.be.repository.utils.ApiResponseFlags

/**
 * The trip the driver is in at login: the first entry of the status block's last engagements,
 * null when there is none.
 */
fun LoginEntity.mapToCustomerInfo(): CustomerInformation? =
    status?.lastEngagementInfo?.firstOrNull()
        ?.mapToDomain(status.flag ?: ApiResponseFlags.UNKNOWN.flag, "")

/**
 * Returns the Data instance it has just filled. Nothing is reset first, so any Data field this
 * function does not assign keeps its earlier value.
 */
fun LoginEntity.mapToData(): Data {
    return Data.apply {
        amp = beAmp
        ampUrl = ampFirmwareUrl
        // A missing or non-integer version becomes 0. For example, "12" gives 12, while "1.2"
        // gives null and then 0.
        ampVersion = ampFirmwareVersion?.toIntOrNull() ?: 0
        toggleAmp = isConnectAmp ?: false
        driverId = login?.userId ?: 0
        driverName = login?.userName.orEmpty()
        driverEmail = login?.userEmail.orEmpty()
        driverPhone = login?.phoneNo.orEmpty()
        driverImage = login?.userImage.orEmpty()
        // Only an explicit true gives 1; false, a missing login or a missing flag all give 0.
        driverPro = if (login?.isProDriver == true) 1 else 0
        cityId = login?.city ?: 0
        // These integer flags count as on only when they equal exactly 1; null, 0 or 2 all read as
        // false.
        driverOnline = login?.autosAvailable == 1
        autoAcceptRide = login?.superDriverEnabled == 1
        fptNewContract = login?.fptNewContract == 1
        // True only when the message has visible text; a null login or a null message gives false.
        uploadDocumentMessage = !login?.uploadDocumentMessage.isNullOrBlank()
        driverBlocked = login?.driverBlocked == 1
        driverDeActive = login?.driverSuspended == 1
        driverBlockMsg = login?.driverBlockedReason
        enableTestingOnline = login?.enableTestOnDriverApp ?: false
        countryCode = login?.countryCode?: "+84"
        vehicleType = VehicleType.find(login?.vehicleType)
        showVehicleType = login?.enableVehicleSets == 1
        // mapNotNull drops null entries, and a missing list becomes an empty list.
        beFarSettingList = login?.maxWaitingTimeList?.mapNotNull { it?.mapToDomain() } ?: emptyList()
        beCityTourSettingList = login?.rentalDurationList?.mapNotNull { it?.mapToDomain() } ?: emptyList()
        vehicleSetList = login?.vehicleSets?.mapNotNull { it?.mapToDomain() } ?: emptyList()

        emailVerified = login?.emailVerificationStatus == 1
        enableDynamicSurgeHeatmap = login?.enableDynamicSurgeHeatmap?: false

        // perfectRideInfo is attached only when a current trip exists. The label makes status come
        // from the login entity rather than from an apply receiver.
        customerData = mapToCustomerInfo()?.apply {
            perfectRideInfo = this@mapToData.status?.perfectRideInfo
                ?.mapToDomain(ApiResponseFlags.UNKNOWN.flag, "")
                ?.apply { isPerfectRide = true }
        }

        Log.e("customerData", "5 Data.customerData is NULL :" + (customerData == null))

        distanceUnitFactor = login?.distanceUnitFactor ?: 1.0
        // The reason lists sit at the entity's top level, not under login; null entries are
        // dropped.
        transportCancelOptionList = cancellationReasons.orEmpty().filterNotNull()
        deliveryCancelOptionList = deliveryCancelReasons.orEmpty().filterNotNull()
        deliveryFailedList = deliveryFailedReasons.orEmpty().filterNotNull()

        redDotMultipleDestinationCount = login?.redDotMultipleDestinationCount ?: 1
        maximumFailedUploadToByPass = login?.tryUploadRidePhotoCount ?: 1
        Log.e("device_white_list", Devices.deviceName)
        Log.e("device_white_list", Devices.whiteListDevice.toString())
        Log.e("device_white_list", Devices.isWhiteList.toString())
        // Whitelisted devices need 0 photos. Otherwise the count comes from login, or is 1 when
        // missing, for example 3 from login or 1 when absent.
        maximumImageToUploadStart = if (Devices.isWhiteList) 0 else login?.pickupPhotosCount ?: 1
        maximumImageToUploadEnd = if (Devices.isWhiteList) 0 else login?.numOfDeliveryImage ?: 1

        overlayMaxCount = login?.overlayCount ?: 1

        pickupPhotos = login?.pickupPhotos ?: 1

        beDiChoPopupCount = login?.beDiChoPopupCount ?: 1

        beDiChoNotifyCount = login?.beDiChoNotifyCount ?: 1

        // The default is 1000 * 60 * 5 = 300000; the 5L makes the product a Long.
        heatMapIntervalTimer = login?.heatmapRefreshFrequency ?: 1000 * 60 * 5L

        homeDispatchEnabled = login?.homeDispatchEnabled == 1

        // Missing coordinates become 0.0. expireCount is derived from the session's startedAt and
        // until values, and an absent list becomes an empty mutable list.
        activeDestinationSessions = login?.activeDestinationSessions?.map {
            Destination(
                address = it.address,
                destinationId = it.destinationId,
                type = it.type,
                status = it.status,
                isActive = it.isActive,
                startedAt = it.startedAt,
                util = it.until,
                latitude = it.latitude ?: 0.0,
                longitude = it.longitude ?: 0.0,
                expireCount = getExpiredHomeDispatch(it.startedAt, it.until),
                reminderInSecond = it.reminderAfterInSeconds
            )
        }?.toMutableList() ?: mutableListOf()
        // Unlike active sessions, these entries set no startedAt, until or expireCount, so those
        // keep Destination's defaults.
        driverDestinations = login?.driverDestinations?.map {
            Destination(
                address = it.address,
                destinationId = it.destinationId,
                type = it.type,
                status = it.status,
                isActive = it.isActive,
                latitude = it.latitude ?: 0.0,
                longitude = it.longitude ?: 0.0,
                reminderInSecond = it.reminderAfterInSeconds
            )
        }?.toMutableList() ?: mutableListOf()
        maxDestinationsPerDriver = login?.maxDestinationsPerDriver ?: 0

        successfulHomeDispatchTrips = login?.successfulHomeDispatchTrips ?: 0
        remainingHomeDispatchTrips = login?.remainingHomeDispatchTrips ?: 0
        Log.e("HOME-DISPATCH", "left " + remainingHomeDispatchTrips.toString())
        scheduleBookingEnable = login?.scheduledBookingEnabled ?: false
        // This counts the upcoming bookings in the status block, or 0 when that list is absent.
        currentScheduleBookingCount = status?.upcomingScheduledBookings?.size ?: 0
        // Stays null when login or its review block is missing.
        driverGoodReview = login?.driverGoodReview?.run {
            DriverGoodReview(total, percentage, cityName)
        }
        enableDriverPin = login?.enableDriverPin ?: false
        enableSampling = login?.besamplingEnable ?: false
        messageAcceptedRide = this@mapToData.chatMessageWhenAcceptedRide
        // Left nullable, with no default, unlike the other flags.
        enableNewDriverIncentive = login?.enableNewDriverIncentive
    }
}
