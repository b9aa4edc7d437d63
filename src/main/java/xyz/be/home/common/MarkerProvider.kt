/*
 * Builds the map markers, as location and bitmap pairs, for a customer's pick-up and drop-off
 * points from a CustomerInformation snapshot. Both pickUp and dropOff first check isSmartLogistic
 * and return early with numbered markers built from delivery4hInformation; otherwise pickUp gives
 * one marker and dropOff gives one per dropOffInformation entry. The three unlabelled bitmaps are
 * built lazily once per provider and reused, while numbered markers are drawn anew on every call.
 */
package xyz.be.home.common

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import xyz.be.common.extension.vectorDrawableToBitmap
import xyz.be.common.extension.vectorDrawableToBitmapWithText
import xyz.be.home.R
import xyz.be.model.CustomerInformation
import xyz.be.model.DeliveryStatus
import xyz.be.model.EngagementStatus

/**
 * A [class] providing the map markers for the pick-ups and drop-offs of a customer
 *
 * @property context [Context] used by every marker creation
 */
class MarkerProvider(val context: Context) {

    /** A [Bitmap] for normal delivery for [pickupDeliveryMarkerBitmap] */
    private val pickupDeliveryMarker: Bitmap by lazy {
        // Built on first access of pickupDeliveryMarkerBitmap and then reused, so context must
        // still be usable at that first access.
        ContextCompat.getDrawable(context, R.drawable.ic_delivery_pickup_marker).vectorDrawableToBitmap()
    }

    /** A [Bitmap] for transport for [pickupTransportMarkerBitmap] */
    private val pickupTransportMarker: Bitmap by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_map_pickup).vectorDrawableToBitmap()
    }

    /** A [Bitmap] image for [dropOffMarkerBitmap] */
    private val dropOffMarker: Bitmap by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_map_drop_off).vectorDrawableToBitmap()
    }

    /** [pickupDeliveryMarker] getter */
    val pickupDeliveryMarkerBitmap get() = pickupDeliveryMarker

    /** [pickupTransportMarker] getter */
    val pickupTransportMarkerBitmap get() = pickupTransportMarker

    /** [dropOffMarker] getter */
    val dropOffMarkerBitmap get() = dropOffMarker

    /** Get the bitmaps for every pickUp */
    fun pickUp(
        customerInformation: CustomerInformation
    ): List<Pair<LatLng, Bitmap>> = buildList {
        // isSmartLogistic is nullable, so null is handled like false and falls through to the
        // single pick-up marker below.
        if (customerInformation.isSmartLogistic == true) {
            this.addAll(buildList {
                // Holds the current order only when its status is ARRIVED, otherwise null, which
                // also changes what the filter at 134 excludes.
                val arrivalOrder = customerInformation.currentOrder?.takeIf {
                    it.engagementStatus == EngagementStatus.ARRIVED.value
                }
                // Means current order hasn't been picked up yet.
                arrivalOrder?.let {
                    // An arrived order without its photo yields only its own marker:
                    // return@buildList leaves the inner list, so other pending pick-ups are
                    // skipped, e.g. three pending orders still give one marker.
                    if (customerInformation.doneTakePhoto.not()) {
                        add(it.pickUpLocation to pickupDeliveryMarkerBitmap)
                        return@buildList
                    }
                }
                val notToAdd = listOf(EngagementStatus.ACCEPTED.value, EngagementStatus.ARRIVED.value)
                // Despite its name, notToAdd lists the statuses that are kept: ACCEPTED or ARRIVED
                // orders other than the arrival order, added in reversed list order.
                customerInformation.delivery4hInformation.reversed().filter {
                    it.orderId != arrivalOrder?.orderId && it.engagementStatus in notToAdd
                }.forEach {
                    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_pick_up_blank)
                    val forDropOff = true
                    add(it.pickUpLocation to drawable.vectorDrawableToBitmapWithText(context, text = it.markerId.toString(), dropOff = forDropOff, smartLogistic = true))
                }
            })
            // Leaves the outer builder so the non-smart pick-up marker below is not added as well.
            return@buildList
        }

        val pickUpInformation = customerInformation.pickUpInformation
        // Non-smart customers get exactly one pick-up marker, whose bitmap depends on isDelivery.
        add(
            LatLng(pickUpInformation.pickUpLatitude, pickUpInformation.pickUpLongitude) to
                    if (customerInformation.isDelivery) pickupDeliveryMarkerBitmap else pickupTransportMarkerBitmap
        )
    }

    /** Get the bitmaps for every dropOff we have */
    fun dropOff(
        customerInformation: CustomerInformation
    ): List<Pair<LatLng, Bitmap>> = buildList {
        if (customerInformation.isSmartLogistic == true) {
            this.addAll(buildList {
                val notToAdd = listOf(DeliveryStatus.CANCELLED.value, DeliveryStatus.COMPLETED.value, DeliveryStatus.RETURN.value)
                val toAdd = listOf(EngagementStatus.ACCEPTED.value, EngagementStatus.ARRIVED.value, EngagementStatus.STARTED.value)
                customerInformation.delivery4hInformation.filter {
                    // A null deliveryStatus makes the let return null, which is not true, so such
                    // orders are dropped along with cancelled, completed and returned ones.
                    it.engagementStatus in toAdd && it.deliveryStatus?.let { status -> status !in notToAdd } == true
                }.forEach {
                    add(it.dropOffLocation to ContextCompat.getDrawable(context, R.drawable.ic_destination_yellow).vectorDrawableToBitmapWithText(
                        context, text = it.markerId.toString(), dropOff = it.isDeliveryFinished, smartLogistic = true
                    ))
                }
            })
            return@buildList
        }

        // index is the position in dropOffInformation and only labels transport markers, e.g. the
        // third entry is shown as "3".
        customerInformation.dropOffInformation.forEachIndexed { index, dropoff ->
            val bitmap = when {
                // Checked before isDeliveryMultiple, so when both flags are true the transport
                // numbering is used.
                customerInformation.isTransportMultiple -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_destination_yellow).vectorDrawableToBitmapWithText(
                        context,
                        text = (index + 1).toString(),
                        dropOff = true
                    )
                }
                customerInformation.isDeliveryMultiple -> {
                    val status = dropoff.status
                    // Completed stops are green, cancelled ones red and any other status yellow,
                    // labelled with priority instead of position.
                    val id = when {
                        status == DeliveryStatus.COMPLETED.value -> R.drawable.ic_destination_green
                        status == DeliveryStatus.CANCELLED.value -> R.drawable.ic_destination_red
                        else -> R.drawable.ic_destination_yellow
                    }
                    ContextCompat.getDrawable(context, id).vectorDrawableToBitmapWithText(
                        context,
                        text = dropoff.priority.toString(),
                        dropOff = dropoff.isDeliveryFinished,
                        smartLogistic = true
                    )
                }
                else -> {
                    // Draws a fresh plain bitmap for each entry instead of reusing the cached
                    // dropOffMarker.
                    ContextCompat.getDrawable(context, R.drawable.ic_map_drop_off).vectorDrawableToBitmap()
                }
            }
            add(dropoff.location to bitmap)
        }
    }
}
