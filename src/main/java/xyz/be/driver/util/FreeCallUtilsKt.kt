/*
 * Builds the requests for the in-app call feature from trip models. It makes one call-center
 * request, which carries session metadata, and outgoing call requests, which name an engagement, a
 * peer and a service category.
 */
package xyz.be.driver.util

import xyz.be.be_call.BeCallParticipant
import xyz.be.be_call.BeCallRequest
import xyz.be.be_call.BeCallSessionMetadata
import xyz.be.be_call.CallCenterRequest
import xyz.be.be_call.OutgoingCallRequest
import xyz.be.driver.ui.dispatch.TripServiceType
import xyz.be.driver.ui.dispatch.toDispatchToken
import xyz.be.model.CustomerInformation
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.SharePoint
import xyz.be.model.dynamic_service.SubTripDetail

/**
 * Every argument defaults to an empty string, so a field that isn't passed is sent as empty.
 */
fun createCallCenterRequest(
    client: String = "",
    screenName: String = "",
    pageId: String = "",
    engagementId: String = "",
    orderId: String = "",
    serviceType: String = ""
): CallCenterRequest {
    val metadata = BeCallSessionMetadata(
        serviceType = serviceType,
        orderId = orderId,
        client = client,
        screenName = screenName,
        pageId = pageId
    )
    return CallCenterRequest(engagementId, metadata)
}


/**
 * Takes the peer's fields from one of three sources, chosen by the kind of trip.
 */
fun CustomerInformation.toOutgoingCallRequest(): BeCallRequest {

    val token = toDispatchToken()

    // This `when` is an expression with no else branch, so every TripServiceType must be listed. A
    // new constant won't compile until it is mapped here. The seven types fall into three
    // categories.
    val serviceType = when (token.serviceType) {
        TripServiceType.BE_RIDE -> "TRANS"
        TripServiceType.BE_RIDE_FAR_FORTH -> "TRANS"
        TripServiceType.BE_RIDE_FAR_ROUND -> "TRANS"
        TripServiceType.BE_FOOD -> "FOOD"
        TripServiceType.BE_DELIVERY_SINGLE -> "DELIVERY"
        TripServiceType.BE_DELIVERY_MULTIPLE -> "DELIVERY"
        TripServiceType.BE_DELIVERY_4H -> "DELIVERY"
    }

    // Every field starts empty, so a source that is missing leaves them empty. For example, a
    // smart-logistic trip with a null currentOrder yields an empty engagement id and an empty
    // peer.
    var userId = ""
    var userName = ""
    var userPhoneNumber = ""
    var avatarUrl = ""
    var engagementId = ""
    // A null isSmartLogistic is handled the same as false.
    if (isSmartLogistic == true) {
        currentOrder?.let {
            userName = it.userName ?: ""
            userPhoneNumber = it.userPhoneNo ?: ""
            avatarUrl = it.userImage ?: ""
            userId = it.userId.toString()
            engagementId = it.engagementId.toString()
        }
    } else {
        // Trips that aren't food orders take the peer from the pickup information. Food orders
        // take it from userData.
        if (!isFoodDelivery) {
            userId = this.userId.toString()
            userName = pickUpInformation.userName
            userPhoneNumber = pickUpInformation.pickUpPhoneNo ?: ""
            avatarUrl = pickUpInformation.pickUpImage ?: ""
            engagementId = this.engagementId.toString()
        } else {
            // When userData is null, even the engagement id stays empty, although it comes from
            // this object and not from userData.
            userData?.let {
                userId = it.userId.toString()
                userName = it.userName
                userPhoneNumber = it.phoneNo
                avatarUrl = it.userImage
                engagementId = this.engagementId.toString()
            }
        }
    }

    // The metadata carries only the service category.
    return OutgoingCallRequest(
        engagementId = engagementId,
        peer = BeCallParticipant(userId, false, userName, avatarUrl, userPhoneNumber),
        metadata = BeCallSessionMetadata(serviceType)
    )
}

/**
 * The call to the customer of one car-share sub-trip.
 */
fun SubTripDetail.toOutgoingCallCarShareRequest(): BeCallRequest {
    // The avatar is always empty here, and the category is fixed to TRANS.
    return OutgoingCallRequest(
        engagementId = engagementId,
        peer = BeCallParticipant(userId.toString(), false, contactDetail.name, "", contactDetail.phoneNo),
        metadata = BeCallSessionMetadata("TRANS")
    )
}

/**
 * The call to the contact of one share point, under the engagement of its sub-trip.
 */
fun SharePoint.toOutgoingCallDynamicServiceRequest(engagementId: String, userId: String): BeCallRequest {
    return OutgoingCallRequest(
        engagementId = engagementId,
        peer = BeCallParticipant(userId, false, contactDetail.name, "", contactDetail.phoneNo),
        metadata = BeCallSessionMetadata("TRANS")
    )
}

/**
 * The free call of a dynamic trip's communication item, to the contact its data names.
 */
fun DisplayItems.toOutgoingCallDynamicServiceRequest(engagementId: String, userId: String): BeCallRequest {
    // When data is null, the name and phone number fall back to empty strings.
    return OutgoingCallRequest(
        engagementId = engagementId,
        peer = BeCallParticipant(userId, false, data?.name.orEmpty(), "", data?.phoneNo.orEmpty()),
        metadata = BeCallSessionMetadata("TRANS")
    )
}
