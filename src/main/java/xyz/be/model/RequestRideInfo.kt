/*
 * Holds one ride or delivery request: its ids, the pickup, a list of drop-offs, vehicle and fare
 * details, and many optional flags that have defaults. The var fields can be changed after the
 * object is built. Computed getters decide whether the request has multiple stops, pick the first
 * or last drop-off, scale the time-to-live, and split pickup and drop-off addresses into a title
 * and a remainder through one shared private parser.
 */
package xyz.be.model

import java.util.Locale
import xyz.be.model.formatter.toFareFactor

class RequestRideInfo(
    var engagementId: Int,
    val userId: Int,
    var isDelivery: Boolean,
    var isBeNow: Boolean,
    var isFoodDelivery: Boolean,
    val pickUpInformation: PickUpInformation,
    var dropOffInformation: List<DropOffInformation>,
    val vehicleName: String,
    val fareFactor: Double,
    val timeToLive: Long,
    val vehicleImage: String,
    val referenceId: Int,
    val rideType: Int,
    var paymentMethod: Int,
    var fareInformation: FareInformation?,
    val totalDeliveries: Int? = null,
    val estimatedDistance: Double? = null,
    val waitingTime: Long? = 0,
    val rider: Rider? = null,
    val homeDispatchEligible: Int? = 0,
    val destinationSessionId: Int? = 0,
    val destinationId: Int? = 0,
    val totalOrder: Int? = 0,
    val isForTest: Boolean? = false,
    var receiveNewRequestTime: Long? = null,
    val isScheduleBooking: Boolean? = false,
    var scheduledTrip: ScheduledTrip? = null,
    var vehicleType: VehicleType? = null,
    var isSmartLogistic: Boolean? = false,
    var isStackingLogistic: Boolean? = false,
    val isPartnerOrder: Boolean = false,
    var nearbyPointCaptured: Int? = 0,
    var preTipInformation: PreTipInformation? = null,
    var sessionId: Int = 0,
    var isGiftOrder: Boolean = false,
    var comingBackTime: Long? = 0,
    var earningAmount: Double? = 0.0,
    var tripFare: Double? = 0.0
) {
    /**
     * Smart logistic alone is enough to count as multiple; a null totalDeliveries counts as 0, so
     * it needs at least 2 deliveries.
     */
    fun isDeliveryMultiple(): Boolean =
        isSmartLogistic == true || (isDelivery && (totalDeliveries ?: 0) > 1)

    /**
     * Only non-delivery requests with at least two drop-offs count.
     */
    fun isTransportMultiple(): Boolean = !isDelivery && dropOffInformation.isNotEmpty() && dropOffInformation.size > 1

    /**
     * An empty list yields a placeholder with zero coordinates and empty strings, built again on
     * every read.
     */
    val firstDropOffInformation: DropOffInformation
        get() = dropOffInformation.firstOrNull() ?: DropOffInformation(0.0, 0.0, "", "", "", "")

    /**
     * With a single drop-off this is the same entry as firstDropOffInformation.
     */
    private val defaultDropOffInformation: DropOffInformation
        get() = dropOffInformation.lastOrNull() ?: DropOffInformation(0.0, 0.0, "", "", "", "")

    /**
     * Multiplies by 1000 on each read, so 30 gives 30000.
     */
    val getTimeToLive: Long
        get() = timeToLive * 1000

    val displayFareFactor: String
        get() = fareFactor.toFareFactor()

    // Strips the digits from the address's last word, then, if the name is empty or contains the
    // first comma-separated part, returns that part and the remainder.
    private fun getAddressPair(addressName: String, addressDes: String): Pair<String, String> {
        var address = addressDes
        run {
            val array = address.split(" ")
            if (array.isNotEmpty()) {
                // Digits are stripped from the last word, so "Alpha Road, Beta Town7" becomes
                // "Alpha Road, Beta Town".
                var lastAppend = array[array.lastIndex]
                lastAppend = lastAppend.replace("(\\d+)".toRegex(), "")
                val index = address.lastIndexOf(" ")
                // With no space, lastIndexOf is -1 and the last word alone is kept.
                if (index > 0) {
                    address = address.substring(0, index)
                } else {
                    address = ""
                }
                // Trimming removes the leading space when the address had no space, and the
                // trailing space when the last word was only digits, so "Road 12" becomes "Road".
                address = (address + " " + lastAppend).trim()
            }
        }

        try {
            var sa: Array<String>? = null
            run {
                val array = address.split(",").toTypedArray()
                if (array.isNotEmpty()) {
                    sa = array
                }
            }
            if (sa != null && (addressName.lowercase(Locale.ROOT).contains(
                    sa[0].lowercase(
                        Locale.ROOT
                    )
                ) || addressName.isEmpty())
            ) {
                // With no comma, indexOf is -1 and substring(0) returns the whole address, so both
                // parts are the same. With the name "alpha road", "Alpha Road, Beta Town" gives
                // "Alpha Road" and "Beta Town".
                return sa[0] to address.substring(address.indexOf(",") + 1).trim()
            }
        } catch (ex: Exception) {
            // The fallback keeps the digit-stripped address, not the raw input.
            return addressName to address
        }

        return addressName to address
    }

    val getPickUpAddressPair: Pair<String, String>
        get() = getAddressPair(pickUpInformation.pickUpName, pickUpInformation.pickUpAddress)

    /**
     * Null names and addresses become empty strings, and an empty name always takes the first
     * comma part as the title.
     */
    val getFirstDropOffAddressPair: Pair<String, String>
        get() = getAddressPair(firstDropOffInformation.dropOffName ?: "", firstDropOffInformation.dropOffAddress ?: "")

    val getDefaultDropOffAddressPair: Pair<String, String>
        get() = getAddressPair(defaultDropOffInformation.dropOffName ?: "", defaultDropOffInformation.dropOffAddress ?: "")

    /**
     * Same lookup as defaultDropOffInformation, but public and with a fresh placeholder each call.
     */
    fun getLastDropOffInformation(): DropOffInformation =
        dropOffInformation.lastOrNull() ?: DropOffInformation(0.0, 0.0, "", "", "", "")
}
