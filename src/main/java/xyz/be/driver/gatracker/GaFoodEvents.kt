/*
 * Builds analytics events for the food-delivery trip flow and sends them through
 * AppTracker.trackEvent. Every named helper calls trackFoodEvent with one of three event names
 * ("select", "component_view" or "screen_view") and a map naming the screen and component. Helpers
 * for driver actions on an order also pass the map from createEngagementParams. trackFoodEvent
 * fills a fresh Bundle with driver, city, vehicle and trip ids read from the tracker's userInfo
 * and customerData, stamps the current time, then copies the screen map and then the extra map.
 * Values pass through Bundle.add, so only Int, Double and String entries reach the event.
 */
package xyz.be.driver.gatracker

import android.os.Bundle
import xyz.be.core.tracker.AppTracker
import xyz.be.model.VehicleType

/**
 * The fixed keys are written first and the two maps after. Because of that order, a map entry with
 * the same key (for example "session_id") replaces the base value, and an extra entry replaces a
 * screen entry with the same key. An entry of a type Bundle.add skips leaves the earlier value in
 * place.
 */
fun AppTracker.trackFoodEvent(
    eventName: String,
    screenParams: Map<String, Any>,
    extraParams: Map<String, Any>
) {
    val bundle = Bundle()
    // Smart logistic trips carry their ids on the current order instead of the customer data
    val engId = if (customerData?.isSmartLogistic == true) {
        customerData?.currentOrder?.engagementId ?: 0
    } else {
        customerData?.engagementId ?: 0
    }
    // Uses the same smart-logistic choice as engId, so both ids come from the same source for any
    // one trip.
    val smRideId = if (customerData?.isSmartLogistic == true) {
        customerData?.currentOrder?.sessionId ?: 0
    } else {
        customerData?.sessionId ?: 0
    }
    // This is the vehicle type of the current trip, or 0 with no trip. It can differ from
    // registered_vehicle_id, which comes from the driver's profile.
    val serviceId = customerData?.vehicleType?.value ?: 0
    bundle.putInt("driver_id", userInfo.driverId)
    bundle.putInt("city_id", userInfo.cityId)
    bundle.putInt("registered_vehicle_id", userInfo.vehicleType.value)
    bundle.putInt("engagement_id", engId)
    bundle.putInt("session_id", smRideId)
    bundle.putInt("service_id", serviceId)
    // Milliseconds since the epoch, taken when the bundle is built rather than passed in by the
    // caller.
    bundle.putLong("timestamp", System.currentTimeMillis())
    // Screen entries are added before the extra entries, so the extra map wins on any key clash.
    screenParams.forEach {
        bundle.add(it.key, it.value)
    }
    extraParams.forEach {
        bundle.add(it.key, it.value)
    }
    // The bundle is handed over whole; this function keeps no reference to it.
    trackEvent(eventName, bundle)
}

/**
 * Used for views that have no order context, so the event carries no item_id or vehicle_id, only
 * the base trip ids.
 */
fun AppTracker.trackFoodEvent(eventName: String, params: Map<String, Any>) {
    trackFoodEvent(eventName, params, emptyMap())
}

/**
 * item_id carries the engagement id given by the caller. vehicle_id is always the BE_FOOD value,
 * even when service_id in the base bundle reflects another vehicle type. The Map<String, Int>
 * result is accepted where Map<String, Any> is expected because Map is covariant in its value
 * type.
 */
fun createEngagementParams(engagementId: Int): Map<String, Int> = mutableMapOf(
    Pair("item_id", engagementId),
    Pair("vehicle_id", VehicleType.BE_FOOD.value)
)

/**
 * Follows the shared pattern for order actions: a "select" event on food_in_trip plus the
 * engagement map.
 */
fun AppTracker.takePhotoClick(engagementId: Int) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "btn_take_picture")
        ),
        createEngagementParams(engagementId)
    )
}

/**
 * Unlike the take-photo click, this button also reports its visible label as display_name.
 */
fun AppTracker.retakePhotos(engagementId: Int) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "btn_retake_picture"),
            Pair("display_name", "Chụp lại ảnh")
        ),
        createEngagementParams(engagementId)
    )
}

/**
 * A view event with no engagement map, so only the base trip ids identify the order.
 */
fun AppTracker.reviewPhotos() {
    trackFoodEvent(
        "component_view",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "camera_food_retake_picture")
        )
    )
}

fun AppTracker.captureClick(engagementId: Int) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "btn_shoot_picture")
        ),
        createEngagementParams(engagementId)
    )
}

/**
 * The index is an Int, so Bundle.add stores it with putInt under "index".
 */
fun AppTracker.removePhoto(index: Int, engagementId: Int) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "btn_close_picture"),
            Pair("index", index)
        ),
        createEngagementParams(engagementId)
    )
}

fun AppTracker.submitPhotos(engagementId: Int) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "btn_finish_picture")
        ),
        createEngagementParams(engagementId)
    )
}

fun AppTracker.acceptReTakePhoto(engagementId: Int) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "btn_accept_retake_picture"),
            Pair("display_name", "OK")
        ),
        createEngagementParams(engagementId)
    )
}

fun AppTracker.cancelReTakePhoto(engagementId: Int) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "btn_cancel_retake_picture"),
            Pair("display_name", "Hủy")
        ),
        createEngagementParams(engagementId)
    )
}

/**
 * Same component_id scheme as the other photo buttons, but it is sent for the retake icon.
 */
fun AppTracker.btnRetakePicture(engagementId: Int) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name","food_in_trip"),
            Pair("component_id", "icon_retake_picture")
        ),
        createEngagementParams(engagementId)
    )
}

/**
 * Logged when the camera for taking food photos is shown; no engagement id is attached.
 */
fun AppTracker.screenTakePhoto() {
    trackFoodEvent(
        "component_view", mapOf(
            Pair("screen_name","food_in_trip"),
            Pair("component_id", "camera_food_take_picture")
        )
    )
}

/**
 * For "screen_view" events, screen_name and screen_class are set to the same value.
 */
fun AppTracker.foodInTrip() {
    trackFoodEvent(
        "screen_view", mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("screen_class", "food_in_trip")
        )
    )
}

fun AppTracker.foodItemList() {
    trackFoodEvent(
        "screen_view", mapOf(
            Pair("screen_name", "item_list"),
            Pair("screen_class", "item_list")
        )
    )
}

fun AppTracker.foodCancelScreen() {
    trackFoodEvent(
        "screen_view", mapOf(
            Pair("screen_name", "food_cancel_reasons"),
            Pair("screen_class", "food_cancel_reasons")
        )
    )
}

fun AppTracker.foodCancelConfirmationDialog() {
    trackFoodEvent(
        "component_view",
        mapOf(
            Pair("screen_name", "food_cancel_reasons"),
            Pair("component_id", "food_cancel_confirmation")
        )
    )
}

fun AppTracker.orderDetail() {
    trackFoodEvent(
        "component_view",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "food_order_detail")
        )
    )
}

/**
 * The merchant name is sent as display_name, so this value changes per order. source becomes
 * "auto_accept" when isAutoAccept is true and "manual_accept" otherwise.
 */
fun AppTracker.cardOrderDetail(merchantName: String, engagementId: Int, isAutoAccept: Boolean) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "card_order_details"),
            Pair("display_name", merchantName),
            Pair("source", if (isAutoAccept) "auto_accept" else "manual_accept")
        ),
        createEngagementParams(engagementId)
    )
}

/**
 * Differs from editOrderFromItemList only in screen_name, which lets the same button be told apart
 * by the screen it was tapped on.
 */
fun AppTracker.editOrderFromDetail(engagementId: Int, isAutoAccept: Boolean) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "btn_modify_order"),
            Pair("display_name", "Chỉnh sửa"),
            Pair("source", if (isAutoAccept) "auto_accept" else "manual_accept")
        ),
        createEngagementParams(engagementId)
    )
}

fun AppTracker.editOrderFromItemList(engagementId: Int, isAutoAccept: Boolean) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "item_list"),
            Pair("component_id", "btn_modify_order"),
            Pair("display_name", "Chỉnh sửa"),
            Pair("source", if (isAutoAccept) "auto_accept" else "manual_accept")
        ),
        createEngagementParams(engagementId)
    )
}

/**
 * order_id is sent alongside item_id, so the event carries both the order id and the engagement
 * id.
 */
fun AppTracker.paymentDetail(engagementId: Int, orderId: Int) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "payment_detail"),
            Pair("order_id", orderId)
        ),
        createEngagementParams(engagementId)
    )
}

fun AppTracker.startDeliveryClicked(engagementId: Int) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "btn_start_delivery"),
            Pair("display_name", "Bắt đầu giao")
        ),
        createEngagementParams(engagementId)
    )
}

fun AppTracker.deliveredSuccess(engagementId: Int) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "btn_delivered"),
            Pair("display_name", "Đã giao")
        ),
        createEngagementParams(engagementId)
    )
}

fun AppTracker.arrivedResto(engagementId: Int) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "btn_food_arrival"),
            Pair("display_name", "Tôi đã tới nhà hàng")
        ),
        createEngagementParams(engagementId)
    )
}

/**
 * This no-argument overload records the screen view. The two-argument overload below records the
 * confirm button press on the same screen.
 */
fun AppTracker.confirmContactCustomer() {
    trackFoodEvent(
        "screen_view",
        mapOf(
            Pair("screen_name", "confirm_contact_customer"),
            Pair("screen_class", "confirm_contact_customer")
        )
    )
}

/**
 * source follows the same isAutoAccept mapping as the other order actions.
 */
fun AppTracker.confirmContactCustomer(engagementId: Int, isAutoAccept: Boolean) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "confirm_contact_customer"),
            Pair("component_id", "btn_confirm_contact"),
            Pair("display_name", "Xác nhận đã liên lạc với khách"),
            Pair("source", if (isAutoAccept) "auto_accept" else "manual_accept")
        ),
        createEngagementParams(engagementId)
    )
}

fun AppTracker.deliveredFail(engagementId: Int) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "btn_failed_delivered"),
            Pair("display_name", "Giao thất bại")
        ),
        createEngagementParams(engagementId)
    )
}

fun AppTracker.addItem(engagementId: Int, isAutoAccept: Boolean) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "modify_order"),
            Pair("component_id", "btn_add_item"),
            Pair("display_name", "Thêm món"),
            Pair("source", if (isAutoAccept) "auto_accept" else "manual_accept")
        ),
        createEngagementParams(engagementId)
    )
}

fun AppTracker.modifyOrder(engagementId: Int, isAutoAccept: Boolean) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "modify_order"),
            Pair("component_id", "btn_modify_item"),
            Pair("display_name", "Chỉnh sửa"),
            Pair("source", if (isAutoAccept) "auto_accept" else "manual_accept")
        ),
        createEngagementParams(engagementId)
    )
}

/**
 * Screen view for modify_order; the button events on that screen carry the engagement map.
 */
fun AppTracker.modifyOrderScreen() {
    trackFoodEvent(
        "screen_view",
        mapOf(
            Pair("screen_name", "modify_order"),
            Pair("screen_class", "modify_order")
        )
    )
}

fun AppTracker.confirmModifyOrder(engagementId: Int, isAutoAccept: Boolean) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "modify_order"),
            Pair("component_id", "btn_confirm_modify"),
            Pair("display_name", "Xác nhận"),
            Pair("source", if (isAutoAccept) "auto_accept" else "manual_accept")
        ),
        createEngagementParams(engagementId)
    )
}

fun AppTracker.cancelModifyOrder(engagementId: Int, isAutoAccept: Boolean) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "modify_order"),
            Pair("component_id", "btn_cancel_modify"),
            Pair("display_name", "Hủy chỉnh sửa"),
            Pair("source", if (isAutoAccept) "auto_accept" else "manual_accept")
        ),
        createEngagementParams(engagementId)
    )
}

/**
 * A tap here on food_in_trip is separate from the confirmation on food_cancel_reasons, which is
 * logged by cancelOrderConfirmation.
 */
fun AppTracker.cancelOrder(engagementId: Int, isAutoAccept: Boolean) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "btn_cancel_order"),
            Pair("display_name", "Hủy chuyến"),
            Pair("source", if (isAutoAccept) "auto_accept" else "manual_accept")
        ),
        createEngagementParams(engagementId)
    )
}

fun AppTracker.cancelOrderConfirmation(engagementId: Int, isAutoAccept: Boolean) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_cancel_reasons"),
            Pair("component_id", "food_confirm_cancel_order"),
            Pair("display_name", "Hu\u1ef7 \u0111\u01a1n h\u00e0ng"),
            Pair("source", if (isAutoAccept) "auto_accept" else "manual_accept")
        ),
        createEngagementParams(engagementId)
    )
}

/**
 * The counterpart to cancelOrderConfirmation on the same screen, logged when the driver keeps the
 * order.
 */
fun AppTracker.keepOrderConfirmation(engagementId: Int, isAutoAccept: Boolean) {
    trackFoodEvent(
        "select",
        mapOf(
            Pair("screen_name", "food_cancel_reasons"),
            Pair("component_id", "food_confirm_keep_order"),
            Pair("display_name", "Tiếp tục giao"),
            Pair("source", if (isAutoAccept) "auto_accept" else "manual_accept")
        ),
        createEngagementParams(engagementId)
    )
}

/**
 * Logged on the home screen. Because no engagement map is passed, the item is identified only by
 * the base ids in customerData.
 */
fun AppTracker.newRequest() {
    trackFoodEvent(
        "component_view",
        mapOf(
            Pair("screen_name", "home"),
            Pair("component_id", "food_dialog_accept_dispatch")
        )
    )
}

/**
 * View of the rating dialog; no engagement map is attached.
 */
fun AppTracker.rating() {
    trackFoodEvent(
        "component_view",
        mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "dialog_food_rating")
        )
    )
}

/**
 * View of the retake dialog. The driver's choice in it is logged separately by acceptReTakePhoto
 * or cancelReTakePhoto.
 */
fun AppTracker.confirmReTakePhoto() {
    trackFoodEvent(
        "component_view", mapOf(
            Pair("screen_name", "food_in_trip"),
            Pair("component_id", "dialog_food_retake_picture")
        )
    )
}
