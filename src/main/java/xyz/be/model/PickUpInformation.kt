package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.android.gms.maps.model.LatLng

@Parcelize
data class PickUpInformation(
    val pickUpLatitude: Double,
    val pickUpLongitude: Double,
    val pickupDateTime: String? = null,
    val currentLatitude: Double,
    val currentLongitude: Double,
    var pickUpName: String,
    val pickUpAddress: String,
    val pickUpPhoneNo: String?,
    val pickUpImage: String?,
    val userName: String,
    val dob: String? = null,
    var userHomeAddress: String? = null,
    var partnerRemarks: String? = null,
    val packageName: String? = null,
    // The clean order's place note, its total and scheduled times as shown; no answer carries
    // them yet, so they stay null.
    val locationNote: String? = null,
    val formattedTotalDuration: String? = null,
    val formattedScheduledFor: String? = null
) : Parcelable {
    /**
     * Rebuilt on every read from the pick-up fields, not current ones; LatLng clamps latitude and
     * wraps longitude.
     */
    val location: LatLng
        get() = LatLng(pickUpLatitude, pickUpLongitude)
}
