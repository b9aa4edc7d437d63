/*
 * Builds and sends analytics events for the cleaning-service screens: the home list, request
 * detail, the in-work screen, the scheduled-request flow and working location and shift
 * registration. Every public function is an extension on AppTracker. Each one fixes an event name
 * (component_view, select, load_screen or screen_view) and a small map of screen_name,
 * component_id and request values, then passes both to sendGaEvent. That helper adds driver, city,
 * vehicle, engagement, session, service and timestamp fields to a new Bundle, logs it and calls
 * trackEvent. Nothing is kept between calls, and customerData and userInfo are read fresh on each
 * call.
 */
package xyz.be.driver.gatracker

import android.os.Bundle
import xyz.be.common.utils.Log
import xyz.be.core.tracker.AppTracker

// ========== HELPER ==========
fun AppTracker.sendGaEvent(
    event: String,
    params: Map<String, Any>,
) {
    // Entries in this map reach the bundle after both the default fields and the caller's params,
    // through the same add call.
    val extrasMap = mapOf<String, Any>(
    );

    // A new Bundle is made on each call, so fields from one event never carry over into the next.
    val bundle = Bundle()
    // Smart-logistic customers take the id from their current order and others from customerData
    // itself; a null anywhere in either chain gives 0. For example, a smart-logistic customer
    // whose currentOrder.engagementId is 512 gives 512, one with no currentOrder gives 0, and a
    // non-smart customer with engagementId 77 gives 77. A null customerData makes the == true test
    // false, so it takes the else branch and also gives 0.
    val engagementId =
        if (customerData?.isSmartLogistic == true) customerData?.currentOrder?.engagementId ?: 0
        else customerData?.engagementId ?: 0

    // This uses the same smart-logistic test as engagementId, so for a given customerData both ids
    // are read from the same object: the current order or the customer record.
    val sessionId =
        if (customerData?.isSmartLogistic == true) customerData?.currentOrder?.sessionId ?: 0
        else customerData?.sessionId ?: 0

    // This value comes from the customer's vehicle type and is 0 when either is missing.
    // registered_vehicle_id below is read separately, from userInfo.
    val serviceId =
        customerData?.vehicleType?.value ?: 0
    // Default fields attached to every event
    bundle.putInt("driver_id", userInfo.driverId)
    bundle.putInt("city_id", userInfo.cityId)
    bundle.putInt("registered_vehicle_id", userInfo.vehicleType.value)
    bundle.putInt("engagement_id", engagementId ?: 0)
    bundle.putInt("session_id", sessionId ?: 0)
    bundle.putInt("service_id", serviceId ?: 0)
    // The timestamp is taken in epoch milliseconds when the bundle is built, before logging and
    // trackEvent run.
    bundle.putLong("timestamp", System.currentTimeMillis())

    // Caller params are added after the default fields. Values arrive as Any, so the Int ids and
    // String ids used by the functions below all go through the same add call.
    for ((key, value) in params) {
        bundle.add(key, value)
    }
    for ((key, value) in extrasMap) {
        bundle.add(key, value)
    }

    // Logs the event name and the whole bundle, default ids included, before it is handed on.
    Log.i("AppTracker", "trackEvent: $event $bundle")

    // Passes the finished bundle to the tracker. This function returns Unit and gives its caller
    // no result from tracking.
    trackEvent(event, bundle)
}

/**
 * status is passed through unchanged as current_status; this home filter view carries no item or
 * request ids.
 */
fun AppTracker.viewCleanFilterSelection(status: String) {
    this.sendGaEvent(
        event = "component_view",
        params = mapOf(
            "screen_name" to "home",
            "component_id" to "clean_filter_selection",
            "current_status" to status,
        )
    )
}

fun AppTracker.selectsOpenCleanFilter() {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "home",
            "component_id" to "clean_filter",
        )
    )
}

/**
 * Among the events with screen_name home, this is the only one that carries a display_name, a
 * fixed label sent as is.
 */
fun AppTracker.selectWorkingLocationFilter() {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "home",
            "component_id" to "working_location_filter",
            "display_name" to "Ca và khu vực làm việc"
        )
    )
}

/**
 * The two sort options are reported as separate component_ids rather than as one id with a
 * parameter.
 */
fun AppTracker.selectSortByCreatedTime() {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "home",
            "component_id" to "clean_sort_created_time",
        )
    )
}

fun AppTracker.selectSortByWorkingTime() {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "home",
            "component_id" to "clean_sort_working_time",
        )
    )
}

/**
 * The type argument is stored under the key source, not under type.
 */
fun AppTracker.loadScreenScheduleCleanHome(type: String) {
    this.sendGaEvent(
        event = "load_screen",
        params = mapOf(
            "screen_name" to "home",
            "source" to type,
        )
    )
}

/**
 * screen_view sends only screen_name beyond the defaults, while load_screen above also sends
 * source.
 */
fun AppTracker.screenViewScheduleCleanHome() {
    this.sendGaEvent(
        event = "screen_view",
        params = mapOf(
            "screen_name" to "home",
        )
    )
}

/**
 * item_id holds the package name and source holds the request id, both Strings; type has its own
 * key. selectAcceptedRequest below has the same shape without type.
 */
fun AppTracker.selectAvailableRequest(
    packageName: String,
    requestId: String,
    type: String
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "home",
            "component_id" to "card_clean_request_available",
            "item_id" to packageName,
            "source" to requestId,
            "type" to type
        )
    )
}

fun AppTracker.selectAcceptedRequest(
    packageName: String,
    requestId: String
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "home",
            "component_id" to "card_clean_request_accepted",
            "item_id" to packageName,
            "source" to requestId,
        )
    )
}

// --- REQUEST DETAIL ---

fun AppTracker.loadScreenCleanDetail(
    serviceId: Int,
    engagementId: Int
) {
    // Here item_id and source hold Int values, serviceId and engagementId, whereas the home cards
    // put Strings under the same keys. The value type of these keys therefore depends on the
    // event. This serviceId is the caller's value and is separate from the default service_id that
    // the helper reads from customerData.
    this.sendGaEvent(
        event = "load_screen",
        params = mapOf(
            "screen_name" to "request_detail",
            "item_id" to serviceId,
            "source" to engagementId,
        )
    )
}

fun AppTracker.screenViewRequestDetail() {
    this.sendGaEvent(
        event = "screen_view",
        params = mapOf(
            "screen_name" to "request_detail",
        )
    )
}

/**
 * The request_detail buttons (close, chat, normal call, free call and support) share this shape
 * and differ only in component_id.
 */
fun AppTracker.selectCloseCleanDetail(
    serviceId: Int,
    engagementId: Int
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "request_detail",
            "component_id" to "button_close",
            "item_id" to serviceId,
            "source" to engagementId,
        )
    )
}

fun AppTracker.selectChatCleanDetail(
    serviceId: Int,
    engagementId: Int
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "request_detail",
            "component_id" to "button_chat",
            "item_id" to serviceId,
            "source" to engagementId,
        )
    )
}

/**
 * button_normal_call is also sent from clean_in_working by selectCleanNormalCall; screen_name
 * tells the two apart.
 */
fun AppTracker.selectNormalCallCleanDetail(
    serviceId: Int,
    engagementId: Int
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "request_detail",
            "component_id" to "button_normal_call",
            "item_id" to serviceId,
            "source" to engagementId,
        )
    )
}

fun AppTracker.selectFreeCallCleanDetail(
    serviceId: Int,
    engagementId: Int
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "request_detail",
            "component_id" to "button_free_call",
            "item_id" to serviceId,
            "source" to engagementId,
        )
    )
}

fun AppTracker.selectSupportCleanDetail(
    serviceId: Int,
    engagementId: Int
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "request_detail",
            "component_id" to "support",
            "item_id" to serviceId,
            "source" to engagementId,
        )
    )
}

// --- CLEAN IN WORKING ---

fun AppTracker.loadScreenWorkingLocation() {
    // This reports screen_name working_location, the same screen name used by the two
    // register-section selects at the end, not clean_in_working.
    this.sendGaEvent(
        event = "load_screen",
        params = mapOf(
            "screen_name" to "working_location",
        )
    )
}

fun AppTracker.screenViewCleanInWorking() {
    this.sendGaEvent(
        event = "screen_view",
        params = mapOf(
            "screen_name" to "clean_in_working",
        )
    )
}

/**
 * The clean_in_working buttons from here to selectCleanChat all send an Int serviceId as item_id
 * and an Int engagementId as source, differing only in component_id.
 */
fun AppTracker.selectOpenCleanMenu(
    serviceId: Int,
    engagementId: Int
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "clean_in_working",
            "component_id" to "button_menu",
            "item_id" to serviceId,
            "source" to engagementId,
        )
    )
}

fun AppTracker.selectCleanNormalCall(
    serviceId: Int,
    engagementId: Int
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "clean_in_working",
            "component_id" to "button_normal_call",
            "item_id" to serviceId,
            "source" to engagementId,
        )
    )
}

fun AppTracker.selectCleanMapNavigation(
    serviceId: Int,
    engagementId: Int
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "clean_in_working",
            "component_id" to "button_navigation",
            "item_id" to serviceId,
            "source" to engagementId,
        )
    )
}

fun AppTracker.selectOpenCleanDetail(
    serviceId: Int,
    engagementId: Int
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "clean_in_working",
            "component_id" to "button_trip_detail",
            "item_id" to serviceId,
            "source" to engagementId,
        )
    )
}

fun AppTracker.selectCleanFreeCall(
    serviceId: Int,
    engagementId: Int
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "clean_in_working",
            "component_id" to "button_free_call",
            "item_id" to serviceId,
            "source" to engagementId,
        )
    )
}

fun AppTracker.selectCleanChat(
    serviceId: Int,
    engagementId: Int
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "clean_in_working",
            "component_id" to "button_chat",
            "item_id" to serviceId,
            "source" to engagementId,
        )
    )
}

/**
 * This is a component_view rather than a select: it reports that popup_cannot_start was shown.
 * selectCloseStartCleanError reports button_close_cannot_start with the same ids.
 */
fun AppTracker.componentViewStartCleanError(
    serviceId: Int,
    engagementId: Int
) {
    this.sendGaEvent(
        event = "component_view",
        params = mapOf(
            "screen_name" to "clean_in_working",
            "component_id" to "popup_cannot_start",
            "item_id" to serviceId,
            "source" to engagementId,
        )
    )
}

fun AppTracker.selectCloseStartCleanError(
    serviceId: Int,
    engagementId: Int
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "clean_in_working",
            "component_id" to "button_close_cannot_start",
            "item_id" to serviceId,
            "source" to engagementId,
        )
    )
}

// --- MODULE ĐẶT LỊCH ---

fun AppTracker.selectConfirmCleanRequest(
    packageName: String,
    requestId: String,
    type: String
) {
    // Sends the same display_name as selectAcceptCleanRequest; only component_id separates the
    // confirm event from the accept event.
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "request_detail_scheduled",
            "component_id" to "btn_confirm_clean_request",
            "item_id" to packageName,
            "source" to requestId,
            "display_name" to "Nhận yêu cầu",
            "type" to type
        )
    )
}

/**
 * This event has no item_id or source, so its only request-related fields are the defaults added
 * by sendGaEvent.
 */
fun AppTracker.componentViewErrorAccept() {
    this.sendGaEvent(
        event = "component_view",
        params = mapOf(
            "screen_name" to "request_detail_scheduled",
            "component_id" to "popup_cannot_accept_request",
        )
    )
}

fun AppTracker.selectAcceptCleanRequest(
    packageName: String,
    requestId: String,
    type: String
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "request_detail_scheduled",
            "component_id" to "btn_accept_clean_request",
            "item_id" to packageName,
            "source" to requestId,
            "display_name" to "Nhận yêu cầu",
            "type" to type
        )
    )
}

fun AppTracker.loadScreenScheduleDetail(
    type: String,
    requestId: String,
) {
    // Unlike loadScreenScheduleCleanHome, this function stores type under type and the request id
    // under source.
    this.sendGaEvent(
        event = "load_screen",
        params = mapOf(
            "screen_name" to "request_detail_scheduled",
            "type" to type,
            "source" to requestId,
        )
    )
}

fun AppTracker.screenViewScheduleDetail() {
    this.sendGaEvent(
        event = "screen_view",
        params = mapOf(
            "screen_name" to "request_detail_scheduled",
        )
    )
}

/**
 * No other event in this file uses screen_name cancel_request.
 */
fun AppTracker.screenViewCancelSchedule() {
    this.sendGaEvent(
        event = "screen_view",
        params = mapOf(
            "screen_name" to "cancel_request",
        )
    )
}

/**
 * The parameter is named engagementId but is a String stored in source, in the same slot as
 * requestId in the neighbouring scheduled events.
 */
fun AppTracker.selectCancelScheduleRequest(
    packageName: String,
    engagementId: String,
    type: String
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "request_detail_scheduled",
            "component_id" to "btn_cancel_clean_request",
            "item_id" to packageName,
            "source" to engagementId,
            "display_name" to "Huỷ yêu cầu",
            "type" to type
        )
    )
}

/**
 * Same fields as selectCancelScheduleRequest, with a different component_id and display_name.
 */
fun AppTracker.selectConfirmCancelRequest(
    packageName: String,
    engagementId: String,
    type: String
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "request_detail_scheduled",
            "component_id" to "btn_confirm_cancel_request",
            "item_id" to packageName,
            "source" to engagementId,
            "display_name" to "Đồng ý huỷ",
            "type" to type
        )
    )
}

/**
 * Shares btn_cancel_clean_request and its display_name with selectCancelScheduleRequest, but
 * reports under request_detail and without type. Only screen_name separates the two cancel
 * buttons.
 */
fun AppTracker.selectCancelCleanRequest(
    packageName: String,
    engagementId: String
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "request_detail",
            "component_id" to "btn_cancel_clean_request",
            "item_id" to packageName,
            "source" to engagementId,
            "display_name" to "Huỷ yêu cầu",
        )
    )
}

/**
 * Unlike the two scheduled cancel events before it, this one has no type parameter.
 */
fun AppTracker.selectCancelRequestSuccess(
    packageName: String,
    engagementId: String
) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "request_detail_scheduled",
            "component_id" to "btn_cancel_request_success",
            "item_id" to packageName,
            "source" to engagementId,
            "display_name" to "Xác nhận"
        )
    )
}

/**
 * btn_view_payment_detail is sent from request_detail here and from request_detail_scheduled by
 * the next function. The String in source is named engagementId here and requestId there.
 */
fun AppTracker.selectViewPaymentDetail(packageName: String, engagementId: String) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "request_detail",
            "component_id" to "btn_view_payment_detail",
            "item_id" to packageName,
            "source" to engagementId
        )
    )
}

fun AppTracker.selectViewSchedulePaymentDetail(packageName: String, requestId: String) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "request_detail_scheduled",
            "component_id" to "btn_view_payment_detail",
            "item_id" to packageName,
            "source" to requestId
        )
    )
}

/**
 * The arrived, start and end steps each have their own component_id and fixed display_name. They
 * carry the package name in item_id and a String engagement id in source, unlike the Int ids of
 * the earlier clean_in_working buttons.
 */
fun AppTracker.selectArrivedCleanRequest(packageName: String, engagementId: String) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "clean_in_working",
            "component_id" to "btn_arrived_working",
            "item_id" to packageName,
            "source" to engagementId,
            "display_name" to "Đã đến điểm làm việc"
        )
    )
}

/**
 * Same shape as the arrived event above, with its own component_id and label.
 */
fun AppTracker.selectStartCleanRequest(packageName: String, engagementId: String) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "clean_in_working",
            "component_id" to "btn_start_working",
            "item_id" to packageName,
            "source" to engagementId,
            "display_name" to "Bắt đầu làm việc"
        )
    )
}

/**
 * The last of the three work-step events, sharing their screen_name and field layout.
 */
fun AppTracker.selectEndCleanRequest(packageName: String, engagementId: String) {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "clean_in_working",
            "component_id" to "btn_end_working",
            "item_id" to packageName,
            "source" to engagementId,
            "display_name" to "Hoàn thành công việc"
        )
    )
}


/**
 * Both submit events use component_id confirm and the same display_name. Only screen_name,
 * register_working_location or register_working_shift, separates them.
 */
fun AppTracker.selectSubmitWorkingLocation() {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "register_working_location",
            "component_id" to "confirm",
            "display_name" to "Xác nhận"
        )
    )
}

/**
 * This is the shift counterpart of selectSubmitWorkingLocation and sends no ids beyond the
 * defaults.
 */
fun AppTracker.selectSubmitWorkingShift() {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "register_working_shift",
            "component_id" to "confirm",
            "display_name" to "Xác nhận"
        )
    )
}

/**
 * component_id register_working_location is reused by selectRegisterWorkingLocationSection; this
 * function reports it from online_toggle, that one from working_location.
 */
fun AppTracker.selectRegisterWorkingLocation() {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "online_toggle",
            "component_id" to "register_working_location",
            "display_name" to "Đăng ký ca và khu vực làm việc"
        )
    )
}

/**
 * The two section selects share screen_name working_location and differ in component_id and
 * display_name.
 */
fun AppTracker.selectRegisterWorkingLocationSection() {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "working_location",
            "component_id" to "register_working_location",
            "display_name" to "Chọn khu vực làm việc"
        )
    )
}

/**
 * Uses component_id register_working_shift, matching the screen_name sent by
 * selectSubmitWorkingShift.
 */
fun AppTracker.selectRegisterWorkingShiftSection() {
    this.sendGaEvent(
        event = "select",
        params = mapOf(
            "screen_name" to "working_location",
            "component_id" to "register_working_shift",
            "display_name" to "Chọn ca làm việc"
        )
    )
}
