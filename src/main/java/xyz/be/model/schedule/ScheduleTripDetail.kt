/*
 * Holds one scheduled booking as mutable data and derives display values from it. A drop-off
 * address pair is built by taking the first entry of dropOffInformation and passing its name and
 * address through getAddressPair. The numeric status is mapped to a ScheduleTripDetailStatus, with
 * every unlisted code treated as available on the marketplace.
 */
package xyz.be.model.schedule

import xyz.be.model.AddOnServiceData
import xyz.be.model.DropOffInformation
import xyz.be.model.PaymentDetail
import xyz.be.model.Rider

data class ScheduleTripDetail(
        var bookingId: Long,
        var cityId: Int,
        var rideType: Int,
        var vehicleType: Int,
        var userId: Long,
        var vehicleName: String,
        var userName: String,
        var phoneNo: String,
        var userRating: Double,
        var requestAddress: String,
        var dropAddress: String,
        var pickupLocationAddressName: String,
        var dropLocationAddressName: String,
        var scheduledFor: String,
        var scheduledDate: String,
        var estimatedLowerFare: Double,
        var estimatedUpperFare: Double,
        var discount: Double,
        var status: Int,
        var totalDeliveries: Int,
        var orderId: Int,
        var totalCodAmount: Double,
        var totalTipAmount: Double,
        var campaignId: Int,
        var packageName: String,
        var formattedTotalDuration: String,
        var incentivePoints: Double,
        var formattedScheduledFor: String,
        var locationNote: String,
        var customerNote: String,
        var pickUpNote: String,
        var orderDetailNote: String,
        var paymentDetail: PaymentDetail? = null,
        var sessionId: String? = null,
        var engagementId: String? = null,
        val addOnServiceData: AddOnServiceData? = null,
        val stopPoints: List<ScheduleTripStopPoint>,
        val completedBookings: Int,
        val totalBookings: Int,
        val rider: Rider? = null,
        val distance: Double,
        var dropOffInformation: List<DropOffInformation>,
        var isSenderPlacingOrder: Boolean,
        var userData: ScheduleUserData? = null,
        var isPrioritizedBooking: Boolean,
        var timeSlots: List<ScheduleTimeSlot>,
        var multipleTimeSlotNote: ScheduleTimeSlotNote? = null,
        var localeTexts: ScheduleLocaleTexts? = null,
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        var isLastMinute: Boolean
        ) {
    // Splits an address into a display name and the rest; the first comma-separated part
    // becomes the name when it is contained in the given name or no name is given.
    fun getAddressPair(addressName: String, addressDes: String): Pair<String, String> {
        var name = ""
        var address = addressDes
        // Space-separated tokens; the second token is only used when the text has at least two
        // words.
        val addressDesList = address.split(" ").toTypedArray()
        val number = addressDesList.getOrNull(1)
        if (number != null) {
            // Digits are removed from the second token before it is joined to the first word, so
            // "Road 5B" becomes "Road B".
            val addNumberToName = Regex("(\\d+)").replace(number, "")

            val indexOfFirstSpace = address.indexOf(" ")
            // A leading space gives index 0, and then the whole text is kept as the first part.
            if (indexOfFirstSpace > 0) {
                address = address.substring(0, indexOfFirstSpace)
            }

            address = "$address $addNumberToName".trim()
        }

        try {
            // String.split always returns at least one element, so this array always has at least
            // one entry.
            val addressArray = address.split(",").toTypedArray()
            if (addressArray.isNotEmpty()) {
                name = addressArray[0]
                // Matching ignores case. With addressName "Road B Mall" and address "Road B", the
                // name "Road B" is contained, so the pair is ("Road B", "Road B").
                if (addressName.lowercase().contains(name.lowercase()) || addressName.isEmpty()) {
                    // substringAfter returns the whole string when there is no comma, so the
                    // address then repeats the name.
                    val trimName = address.substringAfter(",").trim()
                    address = trimName
                    return Pair(name, address)
                } else {
                    // The given name is kept, with the reduced address.
                    return Pair(addressName, address)
                }
            } else {
                return Pair(addressName, address)
            }
        } catch (e: Exception) {
            return Pair(addressName, address)
        }
    }

    fun getFirstDropOffInformation(): DropOffInformation {
        // An empty list gives a placeholder with zero numbers and empty strings, so callers never
        // receive null.
        return dropOffInformation.firstOrNull() ?: DropOffInformation(0.0, 0.0, "", "", "", "")
    }

    fun getGetFirstDropOffAddressPair(): Pair<String, String> {
        // Null name and address become empty strings. An empty name makes getAddressPair take the
        // first comma part as the name.
        val name = getFirstDropOffInformation().dropOffName.orEmpty()
        val address = getFirstDropOffInformation().dropOffAddress.orEmpty()
        return getAddressPair(name, address)
    }

    fun getScheduleTripStatus(): ScheduleTripDetailStatus {
        // Several codes can share one category. Codes 14, 1 and 40 all map to Accepted.
        return when(status) {
            14, 1, 40 -> {
                ScheduleTripDetailStatus.Accepted
            }
            8 -> {
                ScheduleTripDetailStatus.CancelledByDriver
            }
            13 -> {
                ScheduleTripDetailStatus.CancelledByCustomer
            }
            else -> {
                // Any code that is not listed, including an unknown one, falls here.
                ScheduleTripDetailStatus.AvailableOnMarketPlace
            }
        }
    }
}
