/*
 * Turns a CustomerInformation into markers for the driver's map: location and bitmap pairs for
 * pick-up and drop-off points, and MarkerOption entries for shared points. Each of the first two
 * methods splits on isSmartLogistic, where a null flag counts as false, then picks a drawable from
 * the order or stop state and renders it to a bitmap, sometimes with a text label drawn on it. The
 * fixed icons are lazy properties, built once on first use and reused. Labelled icons are rendered
 * again on every call. The provider keeps no other state, so its methods can be called in any
 * order.
 */
package xyz.be.driver.ui.home.map

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import xyz.be.common.extension.vectorDeliveryToBitmapWithText
import xyz.be.common.extension.vectorDrawableToBitmap
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.model.DeliveryStatus
import xyz.be.model.EngagementStatus
import xyz.be.model.MarkerOption

class MarkerProvider(
    val context: Context
) {
    /**
     * Decoded from the vector drawable on first access and cached for the life of this provider.
     * It is used for delivery-type pick-ups and for the arrived smart-logistic order.
     */
    val pickupDeliveryMarkerBitmap: Bitmap by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_delivery_pick_up).vectorDrawableToBitmap()
    }

    val pickupTransportMarkerBitmap: Bitmap by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_map_pickup_transport).vectorDrawableToBitmap()
    }

    val dropOffMarkerBitmap: Bitmap by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_map_drop_off).vectorDrawableToBitmap()
    }

    val newDropOffMarkerBitmap: Bitmap by lazy {
        ContextCompat.getDrawable(context, R.drawable.be_ics_illicon_colored_driverdropoff).vectorDrawableToBitmap()
    }

    val restoBitmap: Bitmap by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_delivery_pick_up_resto).vectorDrawableToBitmap()
    }

    /**
     * Returns the drop-off pairs to draw. Smart-logistic trips filter their delivery4hInformation
     * entries, so the result can be shorter than the input or empty. All other trips map each
     * dropOffInformation entry to exactly one pair and keep the input order.
     */
    fun dropOff(customerInformation: CustomerInformation): List<Pair<LatLng, Bitmap>> {
        return mutableListOf<Pair<LatLng, Bitmap>>().apply {
            if (customerInformation.isSmartLogistic == true) {
                // An entry whose delivery has reached any of these states gets no drop-off marker.
                val endStatuses = listOf(
                    DeliveryStatus.CANCELLED.value,
                    DeliveryStatus.COMPLETED.value,
                    DeliveryStatus.RETURN.value,
                )

                val acceptedALPStatuses = listOf(
                    EngagementStatus.ACCEPTED.value,
                    EngagementStatus.ARRIVED.value,
                    EngagementStatus.STARTED.value,
                )

                addAll(
                    customerInformation.delivery4hInformation.mapNotNull { delivery4hInformation ->
                        val deliveryStatus = delivery4hInformation.deliveryStatus

                        // All three checks must pass. For example, an entry with engagement
                        // ARRIVED and delivery COMPLETED is skipped, and so is one with a null
                        // delivery status. An ACCEPTED entry still in progress gets the
                        // error-styled stop icon labelled with its markerId.
                        if (acceptedALPStatuses.contains(delivery4hInformation.engagementStatus) &&
                            deliveryStatus != null &&
                            !endStatuses.contains(deliveryStatus)
                        ) {
                            val bitmap = ContextCompat.getDrawable(context, R.drawable.be_ics_illicon_colored_driverstop_error)
                                .vectorDeliveryToBitmapWithText(
                                    context,
                                    delivery4hInformation.markerId.toString(),
                                    true
                                )

                            delivery4hInformation.dropOffLocation to bitmap
                        } else {
                            null
                        }
                    }
                )
            } else {
                addAll(
                    customerInformation.dropOffInformation.mapIndexed { index, dropOffInformation ->

                        val bitmap =
                            if (customerInformation.isTransportMultiple) {
                                val backgroundResource =
                                    if (dropOffInformation.isStopPointCompleted) {
                                        R.drawable.be_ics_illicon_colored_driverstop_success
                                    } else {
                                        R.drawable.be_ics_illicon_colored_driverstop_normal
                                    }

                                // Labels each stop by its one-based position, so the third entry
                                // reads 3 whatever its own data says.
                                ContextCompat.getDrawable(context, backgroundResource)
                                    .vectorDeliveryToBitmapWithText(
                                        context,
                                        (index + 1).toString(),
                                        dropOffInformation.isStopPointCompleted
                                    )
                            } else if (customerInformation.isDeliveryMultiple) {
                                val status = dropOffInformation.status

                                // The status picks only the colour. The label comes from priority,
                                // and the last argument comes from isDeliveryFinished rather than
                                // from the status.
                                val backgroundResource =
                                    when (status) {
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

                                ContextCompat.getDrawable(context, backgroundResource)
                                    .vectorDeliveryToBitmapWithText(
                                        context,
                                        dropOffInformation.priority.toString(),
                                        dropOffInformation.isDeliveryFinished
                                    )
                            } else if (customerInformation.isDeliveryTrip || customerInformation.isFoodDelivery) {
                                // Single-stop deliveries and food orders use a plain icon with no
                                // label.
                                ContextCompat.getDrawable(context, R.drawable.ic_map_drop_off)
                                    .vectorDrawableToBitmap()
                            } else {
                                ContextCompat.getDrawable(context, R.drawable.be_ics_illicon_colored_driverdropoff)
                                    .vectorDrawableToBitmap()
                            }
                        dropOffInformation.location to bitmap
                    }
                )
            }
        }
    }

    /**
     * Returns the pick-up markers. Non-smart trips always yield exactly one pair, built from the
     * pick-up latitude and longitude. Smart-logistic trips yield either the arrived order alone or
     * the list of pending orders.
     */
    fun pickUp(customerInformation: CustomerInformation): List<Pair<LatLng, Bitmap>> {
        return mutableListOf<Pair<LatLng, Bitmap>>().apply {
            if (customerInformation.isSmartLogistic == true) {
                // Set only when the arrived order's photos are taken or bypassed, and that order
                // then drops out of the list below. It stays null when no current order is
                // ARRIVED.
                var orderIdRemoved: Int? = null

                // currentOrder counts only while its engagement status is ARRIVED. Any other
                // status, or a null order, leaves both this value and secondaryPickupBitmap null.
                val arrivedOrder = customerInformation.currentOrder?.takeIf { delivery4hInformation ->
                    delivery4hInformation.engagementStatus == EngagementStatus.ARRIVED.value
                }

                val secondaryPickupBitmap = arrivedOrder?.let { order ->
                    if (order.isTakenPickupPhotos || customerInformation.byPassTakePhotos) {
                        orderIdRemoved = order.orderId
                         null
                    } else {
                        pickupDeliveryMarkerBitmap
                    }
                }

                val pendingALPStatuses = listOf(
                    EngagementStatus.ACCEPTED.value,
                    EngagementStatus.ARRIVED.value,
                )

                // While pickup photos are still pending, only the arrived order's pickup is shown
                if (arrivedOrder != null && secondaryPickupBitmap != null) {
                    add(arrivedOrder.pickUpLocation to secondaryPickupBitmap)
                } else {
                    // Walks the entries from last to first, so the markers come out in reverse
                    // list order. Example: current order 7 is ARRIVED with photos taken, and the
                    // entries are 5 ACCEPTED, 7 ARRIVED and 9 STARTED. Reversed they are 9, 7, 5.
                    // Entry 9 is not pending and 7 was removed, so only 5 gets a marker.
                    val markers = customerInformation.delivery4hInformation.reversed().mapNotNull { delivery4hInformation ->
                        if (delivery4hInformation.orderId != orderIdRemoved &&
                            pendingALPStatuses.contains(delivery4hInformation.engagementStatus)
                        ) {
                            val bitmap = ContextCompat.getDrawable(context, R.drawable.be_ics_illicon_colored_driverstop_pickup_smart_logistic)
                                .vectorDeliveryToBitmapWithText(
                                    context,
                                    delivery4hInformation.markerId.toString(),
                                    true
                                )

                            delivery4hInformation.pickUpLocation to bitmap
                        } else {
                            null
                        }
                    }

                    addAll(markers)
                }
            } else {
                customerInformation.pickUpInformation.run {
                    val bitmap =
                        if (customerInformation.isDeliveryTrip || customerInformation.isBeClean) {
                            pickupDeliveryMarkerBitmap
                        } else if (customerInformation.isFoodDelivery) {
                            restoBitmap
                        } else {
                            pickupTransportMarkerBitmap
                        }
                    add(
                            LatLng(
                                pickUpLatitude,
                                pickUpLongitude
                        ) to bitmap
                    )
                }
            }
        }
    }

    /**
     * Builds one MarkerOption for each shared point that has a non-empty marker text and a
     * location detail, and skips points missing either. The marker text is both the label drawn on
     * the icon and the option's first field.
     */
    fun point(customerInformation: CustomerInformation): List<MarkerOption> {
        return mutableListOf<MarkerOption>().apply {
            customerInformation.listSharePoint.forEach { sharePoint ->
                if (sharePoint.marker.count() > 0) {
                    val bitmap = ContextCompat.getDrawable(context, R.drawable.be_ics_illicon_colored_driverstop_normal)
                        .vectorDeliveryToBitmapWithText(
                            context,
                            sharePoint.marker,
                            false
                        )
                    sharePoint.locationDetail?.let { locationDetail ->
                        val markerOption =
                            MarkerOption(
                                sharePoint.marker,
                                locationDetail.location,
                                bitmap
                            )
                        add(markerOption)
                    }
                }
            }
        }
    }
}
