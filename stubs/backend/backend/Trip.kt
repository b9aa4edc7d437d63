// Stand-in for the dispatch backend: a trip it offers to the driver and the JSON the app reads about it.
package backend

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/** The service types the app's dispatch screens handle (TripServiceType). */
enum class TripKind(val serviceName: String, val baseFare: Double, val perKm: Double) {
    BE_RIDE("beBike", 12_000.0, 4_300.0),
    BE_FOOD("beFood", 15_000.0, 5_000.0),
    BE_DELIVERY_SINGLE("beDelivery", 15_000.0, 5_000.0),
    BE_DELIVERY_MULTIPLE("beDelivery", 15_000.0, 5_000.0),
    BE_DELIVERY_4H("beDelivery", 25_000.0, 4_000.0),
    BE_RIDE_FAR_FORTH("beCar", 60_000.0, 9_000.0),
    BE_RIDE_FAR_ROUND("beCar", 60_000.0, 9_000.0),
    BE_CLEAN("beClean", 150_000.0, 0.0),
    BE_CAR_SHARE("beCar", 30_000.0, 6_000.0),
    BE_DYNAMIC("beCar", 30_000.0, 6_000.0)
}

class Point(val lat: Double, val lng: Double, val name: String) {
    fun toward(index: Int, km: Double, name: String): Point {
        val angle = index * 1.3
        return Point(lat + km / 111.0 * cos(angle), lng + km / 111.0 * sin(angle), name)
    }

    fun km(to: Point): Double {
        val r = 6371.0
        val dLat = Math.toRadians(to.lat - lat)
        val dLng = Math.toRadians(to.lng - lng)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat)) * cos(Math.toRadians(to.lat)) * sin(dLng / 2).pow(2)
        return 2 * r * asin(sqrt(a))
    }
}

class Trip(
    val engagementId: Int,
    val customerId: Int,
    val kind: TripKind,
    val pickup: Point,
    val drops: List<Point>
) {
    var status = STATUS_OFFERED
    var farStep = 0
    var startedAt = 0L
    var fare = 0.0
    var distanceKm = 0.0
    val photos = mutableListOf<String>()
    /** How the customer pays (the app's PaymentMethod value): cash unless set. */
    var paymentMode = PAYMENT_CASH
    /** What the driver answered on the customer's identity check (1 correct, 0 not yet). */
    var customerVerified = 0
    val referenceId get() = engagementId
    val isDelivery get() = kind == TripKind.BE_DELIVERY_SINGLE || kind == TripKind.BE_DELIVERY_MULTIPLE || kind == TripKind.BE_DELIVERY_4H
    val isFar get() = kind == TripKind.BE_RIDE_FAR_FORTH || kind == TripKind.BE_RIDE_FAR_ROUND
    val plannedKm get() = drops.fold(pickup to 0.0) { (from, sum), to -> to to sum + from.km(to) }.second

    /** Fare from the distance travelled (or the planned route when the app sends none) and the ride time. */
    fun computeFare(travelledKm: Double, rideMinutes: Double): Double {
        distanceKm = if (travelledKm > 0) travelledKm else plannedKm
        val raw = kind.baseFare + kind.perKm * distanceKm + 300.0 * rideMinutes
        fare = (raw / 1000).roundToLong() * 1000.0
        return fare
    }

    private fun flags(): Map<String, Any?> = mapOf(
        "engagement_id" to engagementId,
        "reference_id" to referenceId,
        "user_id" to customerId,
        "customer_id" to customerId,
        "service_type_name" to kind.serviceName,
        "ride_type" to if (kind == TripKind.BE_CLEAN) 8 else 0,
        "preferred_payment_mode" to paymentMode,
        "currency" to "VND",
        "fare_factor" to 1.0,
        "is_delivery" to if (isDelivery) 1 else 0,
        "is_food_delivery" to if (kind == TripKind.BE_FOOD) 1 else 0,
        "is_befar" to if (isFar) 1 else 0,
        "is_smart_logistic" to if (kind == TripKind.BE_DELIVERY_4H) 1 else 0,
        "total_deliveries" to if (isDelivery) drops.size else null,
        "waiting_time" to if (kind == TripKind.BE_RIDE_FAR_ROUND) 3600 else null,
        "befar" to if (kind == TripKind.BE_RIDE_FAR_ROUND) befar() else null
    )

    private fun befar(): Map<String, Any?> = mapOf(
        "step" to farStep,
        "pickup_address" to pickup.name,
        "pickup_address_name" to pickup.name,
        "drop_address" to drops.last().name,
        "drop_address_name" to drops.last().name,
        "going_forth_drop_address" to drops.first().name,
        "going_forth_drop_address_name" to drops.first().name,
        "going_forth_drop_latitude" to drops.first().lat,
        "going_forth_drop_longitude" to drops.first().lng,
        "going_back_pickup_address" to drops.first().name,
        "going_back_pickup_address_name" to drops.first().name,
        "waiting_time" to if (kind == TripKind.BE_RIDE_FAR_ROUND) 3600 else 0
    )

    private fun places(): Map<String, Any?> = mapOf(
        "pickup_latitude" to pickup.lat,
        "pickup_longitude" to pickup.lng,
        "address" to pickup.name,
        "pickup_address" to pickup.name,
        "pickup_location_address_name" to pickup.name,
        "op_drop_latitude" to drops.last().lat,
        "op_drop_longitude" to drops.last().lng,
        "drop_address" to drops.last().name,
        "drop_location_address_name" to drops.last().name,
        "stop_points" to if (isDelivery || isFar) null else drops.dropLast(1).map {
            mapOf("latitude" to it.lat, "longitude" to it.lng, "address_name" to it.name, "location_address" to it.name)
        }
    )

    private fun customer(): Map<String, Any?> = mapOf(
        "user_id" to customerId,
        "user_name" to "Customer $customerId",
        "name" to "Customer $customerId",
        "phone_no" to phone(),
        "phone" to phone(),
        "order_id" to engagementId,
        "latitude" to pickup.lat,
        "longitude" to pickup.lng,
        "address" to pickup.name,
        "address_name" to pickup.name,
        "total_deliveries" to drops.size
    )

    private fun phone() = "+8490" + (1_000_000 + customerId)

    /** The delivery entries: one per drop-off; a smart-logistic trip's orders (one per drop-off) each have theirs, a pick-up (type 1) and a drop-off (type 2), by the order's id and marked with its number, the pick-ups first. */
    private fun deliveries(): List<Map<String, Any?>> {
        val smart = kind == TripKind.BE_DELIVERY_4H
        val entries = (if (smart) drops.indices.map { pickup to it } else emptyList()) + drops.mapIndexed { i, p -> p to i }
        return entries.mapIndexed { n, (p, order) ->
            val drop = !smart || n >= drops.size
            mapOf(
                "delivery_id" to engagementId * 10 + n, "order_id" to if (smart) orderId(order) else engagementId, "priority" to n + 1,
                "latitude" to p.lat, "longitude" to p.lng, "address" to p.name, "address_name" to p.name,
                "name" to if (drop) "Recipient ${order + 1}" else "Customer $customerId", "phone" to phone(), "status" to 0
            ) + if (smart) mapOf("type" to if (drop) 2 else 1, "marker_id" to order + 1) else emptyMap()
        }
    }

    /** A smart-logistic trip's order to drop-off [index]: the engagement's id and the order's number. */
    private fun orderId(index: Int) = engagementId * 100 + index + 1

    private fun poolFare(): Map<String, Any?> {
        val shown = if (fare > 0) fare else (kind.baseFare + kind.perKm * plannedKm)
        return mapOf(
            "fare" to shown, "final_fare" to shown, "to_pay" to shown, "driver_fare" to shown.toLong(),
            "distance" to if (distanceKm > 0) distanceKm else plannedKm, "currency" to "VND", "preferred_payment_mode" to 1
        )
    }

    /** The REQUEST push (CustomerInfoNotificationEntity). */
    fun offer(uuid: String): Map<String, Any?> = flags() + places() + mapOf(
        "flag" to 0,
        "uuid" to uuid,
        "latitude" to pickup.lat,
        "longitude" to pickup.lng,
        "time_to_live" to OFFER_SECONDS,
        "vehicle_name" to kind.serviceName,
        "estimated_distance" to plannedKm,
        "trip_fare" to poolFare()["fare"],
        "total_order" to drops.size
    )

    /** An accepted trip as accept_a_request answers it (CustomerAcceptRideEntity). */
    fun accepted(flag: Int): Map<String, Any?> = flags() + places() + mapOf(
        "flag" to flag,
        "user_data" to customer(),
        "pool_fare" to poolFare(),
        "delivery_data" to if (isDelivery) deliveries() else null
    )

    /** The current trip in get_current_user_status (LastEngagementInformation). */
    fun engagement(): Map<String, Any?> = flags() + places() + mapOf(
        "status" to status,
        "user_name" to "Customer $customerId",
        "phone_no" to phone(),
        "user_data" to customer(),
        "pool_fare" to poolFare(),
        "delivery_data" to if (isDelivery || kind == TripKind.BE_FOOD) deliveries() else null,
        "restaurant_data" to if (kind == TripKind.BE_FOOD) mapOf(
            "name" to pickup.name, "address" to pickup.name, "address_name" to pickup.name,
            "latitude" to pickup.lat, "longitude" to pickup.lng, "order_id" to engagementId, "phone" to phone()
        ) else null,
        "addn_data" to if (isDelivery || kind == TripKind.BE_FOOD) mapOf("user_id" to customerId, "google_distance" to plannedKm) + foodItems() else null,
        "earning_amount" to poolFare()["fare"],
        "driver_pays" to if (kind == TripKind.BE_FOOD) foodTotal() else null,
        "orders" to if (kind == TripKind.BE_DELIVERY_4H) orders() else null,
        "trip_fare" to poolFare()["fare"]
    ) + shareRide() + activeState()

    /** A car-share trip: one sub-trip per drop-off (a customer each), their share points in route order, and the route's totals. */
    private fun shareRide(): Map<String, Any?> {
        if (kind != TripKind.BE_CAR_SHARE && kind != TripKind.BE_DYNAMIC) return emptyMap()
        val started = status == STATUS_STARTED
        val pickups = drops.indices.map { i -> sharePoint(i, "PICK_UP", pickup.toward(i, 0.2 * i, "Pickup $engagementId-${i + 1}"), completed = started, inProgress = !started && i == 0) }
        val dropOffs = drops.mapIndexed { i, p -> sharePoint(i, "DROP_OFF", p, completed = false, inProgress = started && i == 0) }
        val subTrips = drops.indices.map { i ->
            mapOf(
                "vehicle_type" to VEHICLE_CAR_SHARE_4, "session_id" to "$engagementId-${i + 1}", "engagement_id" to "${engagementId + i}",
                "reference_id" to referenceId, "order_id" to engagementId, "user_id" to customerId + i, "booking_id" to engagementId,
                "numeric_label" to i + 1, "label" to "Customer ${customerId + i}", "status" to status,
                "contact_details" to mapOf("name" to "Customer ${customerId + i}", "phone_no" to phone(), "rating" to 5.0, "chat_available" to true),
                "points" to listOf(pickups[i], dropOffs[i])
            )
        }
        return mapOf(
            "vehicle_type" to VEHICLE_CAR_SHARE_4,
            "sub_trips" to subTrips,
            "points" to pickups + dropOffs,
            "route_details" to mapOf("total_sub_trips" to drops.size, "total_ride_distance" to plannedKm, "total_ride_time" to plannedKm * 3)
        )
    }

    /** A dynamic trip's in-trip card (active_state): its status in the header and the button of the next step. */
    private fun activeState(): Map<String, Any?> {
        if (kind != TripKind.BE_DYNAMIC) return emptyMap()
        val (label, button) = when (status) {
            STATUS_ACCEPTED -> "Going to pick up" to ("mark_arrived" to "Arrived")
            STATUS_ARRIVED -> "At the pick-up" to ("start_ride" to "Start trip")
            else -> "On the trip" to ("end_ride" to "End trip")
        }
        return mapOf(
            "active_state" to mapOf(
                "session_id" to "$engagementId-1", "engagement_id" to "$engagementId", "reference_id" to referenceId,
                "display_data" to listOf(
                    mapOf("tag" to "header", "items" to listOf(mapOf("tag" to "status", "label" to label, "value" to kind.serviceName))),
                    mapOf("tag" to "action_button", "key" to button.first, "label" to button.second)
                )
            )
        )
    }

    private fun sharePoint(index: Int, type: String, at: Point, completed: Boolean, inProgress: Boolean): Map<String, Any?> = mapOf(
        "session_id" to "$engagementId-${index + 1}", "type" to type, "marker" to "${index + 1}", "label" to at.name,
        "status" to if (completed) 5 else if (inProgress) 4 else 3, "in_progress" to inProgress, "completed" to completed,
        "reference_id" to referenceId,
        "contact_details" to mapOf("name" to "Customer ${customerId + index}", "phone_no" to phone(), "rating" to 5.0),
        "location_details" to mapOf("latitude" to at.lat, "longitude" to at.lng, "address" to at.name, "address_name" to at.name)
    )

    /** A food order's dishes; their order item ids come from the engagement, so each order has its own. */
    var orderItems: List<Map<String, Any?>> = if (kind != TripKind.BE_FOOD) emptyList() else listOf(
        mapOf("order_item_id" to engagementId * 10 + 1, "item_id" to 11, "name" to "Cơm tấm sườn", "quantity" to 2,
            "unit_price" to 45_000.0, "price" to 90_000.0, "note" to "Ít cơm", "custom" to "", "modify_status" to 0),
        mapOf("order_item_id" to engagementId * 10 + 2, "item_id" to 12, "name" to "Trà đá", "quantity" to 1,
            "unit_price" to 5_000.0, "price" to 5_000.0, "note" to "", "custom" to "", "modify_status" to 0)
    )

    /** The dishes, what they cost at the restaurant, which the driver pays there, and the order's total, which the customer pays: the dishes and the delivery fare. */
    private fun foodItems(): Map<String, Any?> = if (kind != TripKind.BE_FOOD) emptyMap() else
        mapOf("items" to orderItems, "original_food_charges" to foodTotal(), "food_charges" to foodTotal(), "total_charges" to foodTotal() + poolFare()["fare"] as Double)

    private fun foodTotal(): Double = orderItems.sumOf { it["price"] as Double }

    /** A smart-logistic trip's orders (Order4hData), one per drop-off, each with its recipient, its fare from the pick-up to its drop-off, and the first in progress at the trip's status. */
    private fun orders(): List<Map<String, Any?>> = drops.mapIndexed { i, drop ->
        val fare = ((kind.baseFare + kind.perKm * pickup.km(drop)) / 1000).roundToLong() * 1000.0
        mapOf(
            "order_id" to orderId(i), "engagement_id" to engagementId, "user_id" to customerId, "status" to status,
            "in_progress" to (i == 0), "status_text" to "Order ${orderId(i)}", "status_color" to "#FFF7EE", "status_text_color" to "#FF5722",
            "sender_data" to mapOf("sender_name" to "Customer $customerId", "phone_no" to phone(), "rating" to 5.0),
            "recipient_data" to listOf(mapOf("recipient_name" to "Recipient ${i + 1}", "phone_no" to phone(), "rating" to 5.0)),
            "trip_fare" to fare, "earning_amount" to fare, "total_distance" to pickup.km(drop),
            // The sender pays the delivery charge at the pick-up.
            "payment_info" to mapOf("charge_sender" to fare.roundToLong().toInt(), "reimburse_sender" to 0, "charge_recipient" to 0)
        )
    }

    companion object {
        const val OFFER_SECONDS = 30L
        const val STATUS_OFFERED = 0
        const val STATUS_ACCEPTED = 1
        const val STATUS_STARTED = 2
        const val STATUS_ENDED = 3
        const val STATUS_REJECTED = 8
        const val STATUS_ARRIVED = 14
        /** The app's VehicleType.BE_CAR_SHARE_4 */
        const val VEHICLE_CAR_SHARE_4 = 38
        /** The app's PaymentMethod.CASH and VNPAY_QR */
        const val PAYMENT_CASH = 1
        const val PAYMENT_VNPAY_QR = 24
    }
}
