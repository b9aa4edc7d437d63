/*
 * Models one selectable cancel-ride option with its check and reason-visibility flags and an
 * optional typed reason.
 */
package xyz.be.dispatch_transport_multiple.cancel_ride.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CancelRideItem(
    val description: String,
    var isChecked: Boolean, var isShowReason: Boolean,
    var reason: String? = null,
) : Parcelable {
    /**
     * Returns the typed reason when one is set, otherwise the description.
     */
    val getReasonCancelRideSelected: String
        get() = reason ?: description

}
