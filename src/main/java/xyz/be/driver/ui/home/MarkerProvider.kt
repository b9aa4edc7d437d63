/*
 * Builds map markers, each a location paired with a bitmap, for a customer's pickup and drop-off
 * points. Five fixed icons are turned into bitmaps lazily and kept for the life of the provider.
 * Icons that depend on a stop, some with a number drawn on them, are built anew on each call.
 * dropOff and pickUp both branch first on isSmartLogistic == true: that branch reads
 * delivery4hInformation, and the other reads dropOffInformation or pickUpInformation.
 */
package xyz.be.driver.ui.home

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import xyz.be.common.extension.vectorDeliveryToBitmapWithText
import xyz.be.common.extension.vectorDrawableToBitmap
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.model.DeliveryStatus
import xyz.be.model.DropOffInformation
import xyz.be.model.EngagementStatus

class MarkerProvider(
    val context: Context
) {

    /**
     * Built on the first read of pickupTransportMarkerBitmap and then reused, so context must
     * still be able to load drawables at that moment.
     */
    private val pickupTransportMarker by lazy {
        ContextCompat.getDrawable(context, R.drawable.be_ics_illicon_colored_driverpickup)
            .vectorDrawableToBitmap()
    }
    val pickupTransportMarkerBitmap: Bitmap
        get() {
            return pickupTransportMarker
        }
    /**
     * Also used by the smart-logistic branch of pickUp for the current order while its pickup
     * photos are still pending.
     */
    private val pickupDeliveryMarker by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.be_ics_illicon_colored_driverorder_pickup_new
        ).vectorDrawableToBitmap()
    }
    val pickupDeliveryMarkerBitmap: Bitmap
        get() {
            return pickupDeliveryMarker
        }
    private val dropOffMarker by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_map_drop_off)
            .vectorDrawableToBitmap()
    }
    val dropOffMarkerBitmap: Bitmap
        get() {
            return dropOffMarker
        }

    private val newDropOffMarker by lazy {
        ContextCompat.getDrawable(context, R.drawable.be_ics_illicon_colored_driverdropoff)
            .vectorDrawableToBitmap()
    }
    val newDropOffMarkerBitmap: Bitmap
        get() {
            return newDropOffMarker
        }
    /**
     * Used by pickUp as the pickup icon for food delivery customers.
     */
    private val restoMarker by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_food_pickup_marker)
            .vectorDrawableToBitmap()
    }
    val restoBitmap: Bitmap
        get() {
            return restoMarker
        }

    /**
     * Returns one marker per stop that qualifies, in source order; the list is empty when no stop
     * qualifies.
     */
    fun dropOff(customerInformation: CustomerInformation): List<Pair<LatLng, Bitmap>> {
        val listMarker = mutableListOf<Pair<LatLng, Bitmap>>()
        // A null isSmartLogistic takes the else branch, the same as false.
        if (customerInformation.isSmartLogistic == true) {
            // A stop is kept only when its engagement is accepted, arrived or started and its
            // delivery status is non-null and not cancelled, completed or return; e.g. an arrived
            // stop with status completed is dropped.
            listMarker += customerInformation.delivery4hInformation.fold(mutableListOf<Pair<LatLng, Bitmap>>()) { acc, it ->

                val deliveryStatus = it.deliveryStatus

                listOf(
                    EngagementStatus.ACCEPTED.value,
                    EngagementStatus.ARRIVED.value,
                    EngagementStatus.STARTED.value
                ).find { status -> status == it.engagementStatus } ?: return@fold acc

                if (deliveryStatus == null) return@fold acc

                // The run block is the "no match" branch, so it executes only for deliveries that
                // are still active.
                listOf(
                    DeliveryStatus.CANCELLED.value,
                    DeliveryStatus.COMPLETED.value,
                    DeliveryStatus.RETURN.value
                ).find { status ->
                    status == deliveryStatus
                } ?: run {
                    // Every active smart-logistic stop gets the same pin, labelled with its
                    // markerId.
                    val bitmap = ContextCompat.getDrawable(context, R.drawable.be_ics_illicon_colored_driverstop_error)
                        .vectorDeliveryToBitmapWithText(
                            context,
                            "${it.markerId}",
                            true
                        )
                    acc += (it.dropOffLocation to bitmap)
                }
                return@fold acc
            }
        } else {
            // mapIndexed keeps every drop-off, so the result has exactly as many markers as
            // dropOffInformation.
            listMarker += customerInformation.dropOffInformation.mapIndexed { index: Int, it: DropOffInformation ->

                val bitmap = if (customerInformation.isTransportMultiple) {
                    // For multi-stop transport the first stop gets the stop icon and later ones
                    // the drop-off icon; e.g. three stops give stop, drop-off, drop-off.
                    if (index == 0) {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.be_ics_illicon_colored_driverstop
                        ).vectorDrawableToBitmap()
                    } else {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.be_ics_illicon_colored_driverdropoff
                        ).vectorDrawableToBitmap()
                    }
                } else {
                    if (customerInformation.isDeliveryMultiple) {
                        // Pin colour follows the stop's status; any status other than completed or
                        // cancelled gets the normal pin.
                        val pinMarker = when (it.status) {
                            DeliveryStatus.COMPLETED.value -> {
                                R.drawable.be_ics_illicon_colored_driverstop_success
                            }
                            DeliveryStatus.CANCELLED.value -> {
                                R.drawable.be_ics_illicon_colored_driverstop_error
                            }
                            else -> {
                                R.drawable.be_ics_illicon_colored_driverstop_normal
                            }
                        }

                        val drawable = ContextCompat.getDrawable(context, pinMarker)

                        // The pin is labelled with the stop's priority, and the text turns white
                        // once isDeliveryFinished() is true.
                        drawable.vectorDeliveryToBitmapWithText(
                            context,
                            "${it.priority}",
                            isTextWhite = it.isDeliveryFinished()
                        )
                    } else if (customerInformation.isDelivery || customerInformation.isFoodDelivery) {
                        // Same drawable as dropOffMarker, but converted again on each call rather
                        // than taken from the cache.
                        ContextCompat.getDrawable(context, R.drawable.ic_map_drop_off)
                            .vectorDrawableToBitmap()
                    } else {
                        ContextCompat.getDrawable(context, R.drawable.be_ics_illicon_colored_driverdropoff)
                            .vectorDrawableToBitmap()
                    }
                }
                it.location to bitmap
            }
        }
        return listMarker
    }

    /**
     * In the non-smart-logistic branch the result always has exactly one marker.
     */
    fun pickUp(customerInformation: CustomerInformation): List<Pair<LatLng, Bitmap>> {
        val listMarker = mutableListOf<Pair<LatLng, Bitmap>>()

        if (customerInformation.isSmartLogistic == true) {
            listMarker += customerInformation.run smartLogistic@{
                var acc = mutableListOf<Pair<LatLng, Bitmap>>()
                // orderId stays null when there is no current order or it has not arrived, so no
                // stop is skipped for that reason in the loop below.
                val orderId = currentOrder?.run {
                    if (this.engagementStatus != EngagementStatus.ARRIVED.value) return@run null

                    // Once photos are taken or bypassed, the current order's id is returned so the
                    // loop leaves that order out.
                    if (isTakenPickupPhotos() || byPassTakePhotos) return@run this.orderId

                    // pickup photos still pending: only the current order's pickup is shown
                    acc += this.pickUpLocation to pickupDeliveryMarkerBitmap
                    // This exits the whole run block, so the loop never runs and the result holds
                    // only this marker.
                    return@smartLogistic acc
                }

                // Stops are walked in reverse, so markers come out in the opposite order from
                // delivery4hInformation.
                delivery4hInformation.reversed().forEach {

                    if (it.orderId == orderId) return@forEach // ignore because already handled.

                    // Unlike dropOff, started stops are excluded here, because only accepted or
                    // arrived stops still have a pickup to show.
                    listOf(
                        EngagementStatus.ACCEPTED.value,
                        EngagementStatus.ARRIVED.value
                    ).find { status -> status == it.engagementStatus } ?: return@forEach

                    val bitmap = ContextCompat.getDrawable(
                        context,
                        R.drawable.be_ics_illicon_colored_driverstop_pickup_smart_logistic
                    ).vectorDeliveryToBitmapWithText(
                        context,
                        "${it.markerId}",
                        true
                    )
                    acc += (it.pickUpLocation to bitmap)
                }
                acc
            }
        } else {
            // isDelivery is checked before isFoodDelivery, so a customer flagged as both gets the
            // delivery pickup icon.
            val bitmap = customerInformation.let { customer ->
                if (customer.isDelivery) {
                    pickupDeliveryMarkerBitmap
                } else if (customer.isFoodDelivery) {
                    restoBitmap
                } else {
                    pickupTransportMarkerBitmap
                }
            }
            val point = customerInformation.pickUpInformation.run {
                LatLng(
                    pickUpLatitude,
                    pickUpLongitude
                )
            }
            listMarker.add(point to bitmap)
        }
        return listMarker
    }
}
