/*
 * Builds analytics events for the driver app's screens, buttons, popups and notifications, and
 * hands each one to AppTracker.trackEvent. Every public extension function here fixes an event
 * name and a small map of keys such as screen_name, component_id, display_name, item_id, index and
 * source. Some of those values come from the function's arguments, and some from the tracker's
 * userInfo and customerData. Each function passes its map to trackEventWithUserInfo. That internal
 * helper builds a fresh Bundle holding driver, city, vehicle, trip, service and timestamp values,
 * appends the event's map, and sends it. The file keeps no state of its own, so every event
 * reflects whatever userInfo and customerData hold at the moment of the call.
 */
package xyz.be.driver.gatracker

import android.os.Bundle
import xyz.be.common.utils.AppEnvironment
import xyz.be.core.tracker.AppTracker
import xyz.be.model.CustomerInformation
import xyz.be.model.EngagementStatus

// Every event carries the driver and current trip identifiers before the event-specific params.
internal fun AppTracker.trackEventWithUserInfo(
  eventName: String,
  params: Map<String, Any?>,
) {
  // A new Bundle is built on each call, so nothing from one event carries into the next. The base
  // keys are put first and the params afterwards. A param that reuses a base key therefore reaches
  // the bundle after the base value: engagement_id and session_id in the dispatch events,
  // engagement_id in the free-call events, and driver_id and timestamp in detectFakeLocation.
  // Which value survives then depends on how add treats an existing key.
  val bundle = Bundle()
  // On smart logistic trips the identifiers come from currentOrder, not from customerData itself.
  // Any null along the chain yields 0. A null customerData fails the == true check and takes the
  // else branch, which also gives 0. Example: with isSmartLogistic true, currentOrder null and
  // customerData.engagementId 55, the result is 0, not 55.
  val engagementId =
    if (customerData?.isSmartLogistic == true) customerData?.currentOrder?.engagementId ?: 0
    else customerData?.engagementId ?: 0
  // Uses the same branch test as engagementId, so both identifiers always come from the same
  // object: either the current order or customerData.
  val sessionId =
    if (customerData?.isSmartLogistic == true) customerData?.currentOrder?.sessionId ?: 0
    else customerData?.sessionId ?: 0
  // The service id follows the trip's vehicle type in customerData and is 0 when there is no trip
  // data. registered_vehicle_id below is read from userInfo instead, so the two come from
  // different objects and need not match.
  val serviceId = customerData?.vehicleType?.value ?: 0
  // userInfo is accessed with plain member calls, unlike customerData, so it has to be available
  // whenever any event in this file is sent.
  bundle.putInt("driver_id", userInfo.driverId)
  bundle.putInt("city_id", userInfo.cityId)
  bundle.putInt("registered_vehicle_id", userInfo.vehicleType.value)
  bundle.putInt("engagement_id", engagementId)
  bundle.putInt("session_id", sessionId)
  bundle.putInt("service_id", serviceId)
  // Device wall-clock milliseconds, taken when the helper runs, not when the user action happened.
  bundle.putLong("timestamp", System.currentTimeMillis())
  // Params are added in the map's iteration order. That is insertion order for the mapOf maps and
  // unspecified for the hashMapOf maps built further down. Values are Any?, so one key can arrive
  // with different types in different events. For example, source is an Int in selectAcceptRequest
  // but the vehicle type as text in openBeNow.
  params.forEach {
    bundle.add(
      it.key,
      it.value,
    )
  }
  // Each helper call sends exactly one event. A function that needs two events, such as
  // selectPADFareDetailSender, reaches this helper twice.
  trackEvent(
    eventName,
    bundle,
  )
}

/**
 * Plain screen views carry only screen_name; the driver and trip identifiers come from the base
 * keys.
 */
fun AppTracker.displayHomeScreen() {
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "home",
    ),
  )
}

fun AppTracker.screenViewDispatch() {
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "dispatch",
    ),
  )
}

fun AppTracker.selectAcceptRequest(
  havingTip: Boolean,
  serviceId: Int,
  newUI: Boolean,
) {
  // display_name is one of two fixed labels, chosen by newUI. item_id encodes havingTip as 1 or 0,
  // and source carries the caller's service id as an Int.
  val displayName = if (newUI) "Nhận chuyến" else "Đồng ý nhận chuyến"
  trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "dispatch",
      "component_id" to "button_accept_request",
      "display_name" to displayName,
      "item_id" to if (havingTip) 1 else 0,
      "source" to serviceId,
    ),
  )
}

fun AppTracker.selectSkipRequest(
  havingTip: Boolean,
  serviceId: Int,
) {
  // Uses the same item_id and source encoding as selectAcceptRequest, but sends no display_name.
  trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "dispatch",
      "component_id" to "button_skip_request",
      "item_id" to if (havingTip) 1 else 0,
      "source" to serviceId,
    ),
  )
}

fun AppTracker.ignoreDispatchRequest(serviceId: Int) {
  // Logged under the time_out event name, with the progress bar as component; the only added data
  // is the service id.
  trackEventWithUserInfo(
    "time_out",
    mapOf(
      "screen_name" to "dispatch",
      "component_id" to "progress_bar",
      "source" to serviceId,
    ),
  )
}

fun AppTracker.viewDispatchScreen(
  lat: Double,
  lng: Double,
  engagementId: Int,
) {
  // user_current_location joins the coordinates as lat/lng text, so 10.77 and 106.7 give
  // 10.77/106.7. category_id calls toString on a nullable value, so with no customerData or
  // vehicle type it carries the text null. source here is the engagementId argument, while the
  // base engagement_id comes from customerData, so the two may differ.
  trackEventWithUserInfo(
    "item_view",
    mapOf(
      "screen_name" to "home",
      "component_id" to "card_dispatch",
      "user_current_location" to "$lat/$lng",
      "category_id" to customerData?.vehicleType?.value.toString(),
      "source" to engagementId,
    ),
  )
}

fun AppTracker.dispatchAcceptRequest(
  surge: String,
  engagementId: Int,
  sessionId: Int,
  vehicleId: Int,
  visible: Boolean,
) {
  // surge_factor is the caller's string, sent unchanged, and surge_is_shown encodes visible as 1
  // or 0. The engagement_id and session_id passed here use the same keys as the base values and
  // are added after them.
  trackEventWithUserInfo(
    "accept_request",
    mapOf(
      "screen_name" to "ride_home",
      "engagement_id" to engagementId,
      "session_id" to sessionId,
      "vehicle_id" to vehicleId,
      "surge_factor" to surge,
      "surge_is_shown" to if (visible) 1 else 0,
    ),
  )
}

fun AppTracker.dispatchIgnoreRequest(
  surge: String,
  engagementId: Int,
  sessionId: Int,
  vehicleId: Int,
  visible: Boolean,
) {
  // Matches dispatchAcceptRequest field for field; only the event name differs, so a field added
  // to one needs adding to the other to keep them comparable.
  trackEventWithUserInfo(
    "ignore_request",
    mapOf(
      "screen_name" to "ride_home",
      "engagement_id" to engagementId,
      "session_id" to sessionId,
      "vehicle_id" to vehicleId,
      "surge_factor" to surge,
      "surge_is_shown" to if (visible) 1 else 0,
    ),
  )
}

fun AppTracker.openBeNow() {
  // source is the registered vehicle type from userInfo, sent as text rather than read from trip
  // data.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "home",
      "component_id" to "btn_beNow",
      "source" to userInfo.vehicleType.value.toString(),
    ),
  )
}

fun AppTracker.openMyAccount() {
  // display_name carries the driver name from userInfo, and vehicle_id carries the registered
  // vehicle type as text.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "my_account",
      "component_id" to "section_profile",
      "display_name" to userInfo.driverName,
      "vehicle_id" to userInfo.vehicleType.value.toString(),
    ),
  )
}

fun AppTracker.selectCallFree() {
  // No extra params; the base keys identify the trip.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "button_free_call",
    ),
  )
}

fun AppTracker.freeCallNotiAck(
  itemId: Int,
  engagementId: String,
  serviceType: String,
) {
  // The four free-call events send no screen_name. They take engagementId as a String and put it
  // under the engagement_id key, which already holds the Int base value. Only the two notification
  // events send an item_id.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "component_id" to "free_call_noti_ack",
      "item_id" to itemId,
      "engagement_id" to engagementId,
      "source" to serviceType,
    ),
  )
}

fun AppTracker.freeCallStarted(
  engagementId: String,
  serviceType: String,
) {
  // Start and finish differ only in component_id; both use the generic select event name and the
  // same params.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "component_id" to "free_call_start",
      "engagement_id" to engagementId,
      "source" to serviceType,
    ),
  )
}

fun AppTracker.freeCallFinished(
  engagementId: String,
  serviceType: String,
) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "component_id" to "free_call_finished",
      "engagement_id" to engagementId,
      "source" to serviceType,
    ),
  )
}

fun AppTracker.freeCallNotiSend(
  itemId: Int,
  engagementId: String,
  serviceType: String,
) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "component_id" to "free_call_noti_send",
      "item_id" to itemId,
      "engagement_id" to engagementId,
      "source" to serviceType,
    ),
  )
}

fun AppTracker.componentViewTripFareSender() {
  // Also fired straight after selectPADFareDetailSender, so choosing a sender fare produces a
  // select event followed by this component_view.
  trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "sheet_fare_detail_sender",
    ),
  )
}

fun AppTracker.closeFareDetailSender() {
  // Closes the sheet whose view componentViewTripFareSender reports; it is identified only by
  // component_id.
  trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "close_fare_detail_sender",
    ),
  )
}

fun AppTracker.componentViewTripFareRecipient() {
  // Fired after selectPADFareDetailRecipient in the same way that the sender view follows its
  // select.
  trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "sheet_fare_detail_recipient",
    ),
  )
}

fun AppTracker.closeFareDetailRecipient() {
  trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "close_fare_detail_recipient",
    ),
  )
}

fun AppTracker.componentViewGiftOrderAnonymousDetail() {
  // The four anonymous gift popup views share one component_id and differ only in screen_name,
  // which records the screen that showed the popup.
  trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "popup_anonymous_gift_order",
    ),
  )
}

fun AppTracker.componentViewGiftOrderAnonymousListPoint() {
  trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "pad_list_point",
      "component_id" to "popup_anonymous_gift_order",
    ),
  )
}

fun AppTracker.componentViewGiftOrderAnonymousListOrder() {
  trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "pad_list_order",
      "component_id" to "popup_anonymous_gift_order",
    ),
  )
}

fun AppTracker.componentViewGiftOrderAnonymousInTrip() {
  trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "pad_in_transit",
      "component_id" to "popup_anonymous_gift_order",
    ),
  )
}

fun AppTracker.componentViewPickUpError() {
  // Pairs with selectClosePickUpError, which reports the close tap along with the service and
  // engagement ids.
  trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "popup_cannot_pickup",
    ),
  )
}

fun AppTracker.selectCallSender() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "button_call_sender",
    ),
  )
}

fun AppTracker.selectChat() {
  // Uses component_id button_chat, the same as selectChatFromTripDetail; only screen_name
  // separates the order detail tap from the trip detail tap.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "button_chat",
    ),
  )
}

fun AppTracker.selectListPoint() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "button_list_point",
    ),
  )
}

fun AppTracker.selectChatFromTripDetail() {
  // The trip detail taps reuse component ids found on other screens, such as button_chat and
  // button_free_call; screen_name ride_trip_detail is what separates them.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_trip_detail",
      "component_id" to "button_chat",
    ),
  )
}

fun AppTracker.selectFreeCallFromTripDetail() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_trip_detail",
      "component_id" to "button_free_call",
    ),
  )
}

fun AppTracker.selectNormalCallFromTripDetail() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_trip_detail",
      "component_id" to "button_normal_call",
    ),
  )
}

fun AppTracker.selectCloseTripDetail() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_trip_detail",
      "component_id" to "button_close",
    ),
  )
}

fun AppTracker.viewErrorDialogSplashScreen(
  message: String,
  error: String,
) {
  // message goes to display_name and error to item_id, both as given. source is the app version
  // name constant from AppEnvironment, so each error view records the build that produced it.
  this.trackEventWithUserInfo(
    "item_view",
    mapOf(
      "screen_name" to "splash_screen",
      "component_id" to "popup_error",
      "display_name" to message,
      "item_id" to error,
      "source" to AppEnvironment.APP_VERSION_NAME,
    ),
  )
}

fun AppTracker.componentViewIncompleteFaceDetection() {
  // The face detection status views on home all share this shape and differ only in component_id.
  this.trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "home",
      "component_id" to "incomplete_face_detection",
    ),
  )
}

fun AppTracker.componentViewRetryFaceDetection() {
  this.trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "home",
      "component_id" to "complete_face_detection_retry",
    ),
  )
}

fun AppTracker.componentViewConfirmTollFee() {
  this.trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "payment",
      "component_id" to "popup_confirm_toll_fee",
    ),
  )
}

fun AppTracker.itemViewRequestFaceDetection() {
  // display_name is a fixed label in the code, not text read from the screen.
  this.trackEventWithUserInfo(
    "item_view",
    mapOf(
      "screen_name" to "home",
      "component_id" to "request_face_detection",
      "display_name" to "Xác thực khuôn mặt",
    ),
  )
}

fun AppTracker.selectCancelUploadPhotoFaceDetection() {
  // The cancel and retry upload taps send no screen_name, only component_id and a fixed label.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "component_id" to "button_cancel_upload_photo",
      "display_name" to "Huỷ bỏ",
    ),
  )
}

fun AppTracker.selectStartFaceDetection() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "face_detection_guideline",
      "component_id" to "button_continue",
      "display_name" to "Xác thực ngay",
    ),
  )
}

fun AppTracker.selectRetryFaceDetection() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "component_id" to "button_retry_upload_photo",
      "display_name" to "Thử lại",
    ),
  )
}

fun AppTracker.takeFacePictureScreen() {
  // Camera screen view; the camera and close taps below reuse its screen_name, take_face_photo.
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "take_face_photo",
    ),
  )
}

fun AppTracker.selectTakePictureFaceDetection() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "take_face_photo",
      "component_id" to "button_camera",
    ),
  )
}

fun AppTracker.selectCloseFaceDetection() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "take_face_photo",
      "component_id" to "button_close",
    ),
  )
}

fun AppTracker.faceDetectionScreen() {
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "face_detection_guideline",
    ),
  )
}

fun AppTracker.selectBackOnFaceDetectionScreen() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "face_detection_guideline",
      "component_id" to "button_back",
    ),
  )
}

fun AppTracker.componentViewFailedFaceDetectionExceeded() {
  // Shown on home when the failure limit has been reached; like the other status views, it carries
  // only component_id.
  this.trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "home",
      "component_id" to "failed_face_detection_exceeded",
    ),
  )
}

fun AppTracker.selectCancelWhenFailedFaceDetection() {
  // The cancel and retry taps on the failure popup share component_id button_retry_face_detection,
  // so their fixed display_name labels are the only field that tells them apart.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "home",
      "component_id" to "button_retry_face_detection",
      "display_name" to "Huỷ",
    ),
  )
}

fun AppTracker.selectRetryWhenFailedFaceDetection() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "home",
      "component_id" to "button_retry_face_detection",
      "display_name" to "Xác thực lại",
    ),
  )
}

fun AppTracker.componentViewPassedFaceDetection() {
  this.trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "home",
      "component_id" to "passed_face_detection",
    ),
  )
}

fun AppTracker.componentViewCompleteFaceDetection() {
  this.trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "home",
      "component_id" to "complete_face_detection",
    ),
  )
}

fun AppTracker.componentViewFailedFaceDetection() {
  this.trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "home",
      "component_id" to "failed_face_detection",
    ),
  )
}

fun AppTracker.componentViewCannotDetectFacePhoto() {
  this.trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "take_face_photo",
      "component_id" to "popup_cannot_detect_face",
    ),
  )
}

fun AppTracker.selectContinueFaceDetection() {
  // Continue and skip on the home prompt use separate component ids as well as separate fixed
  // labels.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "home",
      "component_id" to "button_continue_face_detection",
      "display_name" to "Tiếp tục",
    ),
  )
}

fun AppTracker.selectSkipFaceDetection() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "home",
      "component_id" to "button_skip_face_detection",
      "display_name" to "Để sau",
    ),
  )
}

fun AppTracker.selectContinueCancelOrderDialog(displayName: String) {
  // display_name comes from the caller here, whereas the confirm button in
  // selectConfirmCancelOrderDialog sends a fixed label.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "btn_continue_order",
      "display_name" to displayName,
    ),
  )
}

fun AppTracker.selectConfirmCancelOrderDialog() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "btn_cancel_order",
      "display_name" to "Huỷ đơn hàng",
    ),
  )
}

fun AppTracker.componentViewCancelOrderConfirmation() {
  this.trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "popup_confirm_cancel_order",
    ),
  )
}

fun AppTracker.menuItemClick(
  itemName: String,
  itemId: Int,
  index: Int,
) {
  // itemName, itemId and index are sent as given. vehicle_id is the registered vehicle type from
  // userInfo as text, not the trip vehicle type.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "my_account",
      "component_id" to "list_menu_items",
      "display_name" to itemName,
      "item_id" to itemId,
      "index" to index,
      "vehicle_id" to userInfo.vehicleType.value.toString(),
    ),
  )
}

fun AppTracker.viewDeliveryFail() {
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "pad_failed_reason",
    ),
  )
}

fun AppTracker.selectDeliveryFail() {
  // The tap that leads to viewDeliveryFail's screen; the two events use different screen names.
  trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "button_delivery_failed",
      "display_name" to "Giao thất bại",
    ),
  )
}

fun AppTracker.selectCallRecipient() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "button_call_recipient",
    ),
  )
}

fun AppTracker.selectTripFareDetail(
  method: Int,
  serviceId: Int,
) {
  // item_id carries the method value and source the service id, both as Int values from the
  // caller.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "payment",
      "component_id" to "trip_fare_detail",
      "item_id" to method,
      "source" to serviceId,
    ),
  )
}

fun AppTracker.selectCancelTollFee(serviceId: Int) {
  // Cancel and confirm toll fee differ in component_id and fixed label; both send the service id
  // as source.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "payment",
      "component_id" to "button_cancel_toll_fee",
      "display_name" to "Hủy",
      "source" to serviceId,
    ),
  )
}

fun AppTracker.selectConfirmTollFee(serviceId: Int) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "payment",
      "component_id" to "button_confirm_toll_fee",
      "display_name" to "Xác nhận",
      "source" to serviceId,
    ),
  )
}

fun AppTracker.selectTransportTripFareDetail(method: Int) {
  // Ride version of selectTripFareDetail, with the same component_id but screen_name
  // ride_trip_detail and no source.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_trip_detail",
      "component_id" to "trip_fare_detail",
      "item_id" to method,
    ),
  )
}

fun AppTracker.selectToggle(
  previousStatus: Int,
  serviceId: Int,
) {
  // item_id is the caller's previousStatus; the status after the toggle is not sent.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "payment",
      "component_id" to "toggle_offline",
      "item_id" to previousStatus,
      "source" to serviceId,
    ),
  )
}

fun AppTracker.selectDone(
  method: Int,
  serviceId: Int,
) {
  // Same item_id and source pair as selectTripFareDetail, plus a fixed label for the complete
  // button.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "payment",
      "component_id" to "button_complete",
      "display_name" to "Xong",
      "item_id" to method,
      "source" to serviceId,
    ),
  )
}

fun AppTracker.selectReasonDeleteAccount(
  reason: String,
  index: Int,
) {
  // display_name and index come straight from the caller's chosen reason.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "delete_account",
      "component_id" to "list_delete_reason",
      "display_name" to reason,
      "index" to index,
    ),
  )
}

fun AppTracker.selectDeleteAccount() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "profile",
      "component_id" to "button_delete_account",
    ),
  )
}

fun AppTracker.selectConfirmDeleteAccount() {
  // Confirm and cancel on the delete popup share component_id popup_delete_account. index 1 marks
  // confirm and index 2 marks cancel, alongside their fixed labels.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "profile",
      "component_id" to "popup_delete_account",
      "display_name" to "Đồng ý xoá",
      "index" to 1,
    ),
  )
}

fun AppTracker.selectCancelDeleteAccount() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "profile",
      "component_id" to "popup_delete_account",
      "display_name" to "Không xoá",
      "index" to 2,
    ),
  )
}

fun AppTracker.selectSwitchMode() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "incentive",
      "component_id" to "btn_switch_new_incentive",
      "display_name" to "Trải nghiệm giao diện mới",
    ),
  )
}

fun AppTracker.slideUpSwitchMode() {
  // Logged as a component_view on the incentive screen with no label, unlike the switch tap in
  // selectSwitchMode.
  trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "incentive",
      "component_id" to "slide_up_switch_mode",
    ),
  )
}

fun AppTracker.incentiveScreen() {
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "incentive",
    ),
  )
}

fun AppTracker.componentViewConfirmEndTrip() {
  this.trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "popup_confirm_end_trip",
    ),
  )
}

fun AppTracker.selectDoneCustomerInformation() {
  // Shares screen_name and component_id button_close with selectCloseCustomerInformation;
  // display_name is the only field that differs.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_cod_info",
      "component_id" to "button_close",
      "display_name" to "Đã hiểu",
    ),
  )
}

fun AppTracker.selectCloseCustomerInformation() {
  // Same event as selectDoneCustomerInformation except for display_name.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_cod_info",
      "component_id" to "button_close",
      "display_name" to "",
    ),
  )
}

fun AppTracker.selectPADFareDetailSender(
  method: Int,
  name: String,
) {
  // Sends the caller's method as item_id and name as display_name under component
  // fare_detail_sender.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "fare_detail_sender",
      "item_id" to method,
      "display_name" to name,
    ),
  )
  // A second event follows the select, so one call yields two events in this order. Dropping this
  // call would lose the sheet view, unless the caller sends componentViewTripFareSender itself.
  componentViewTripFareSender()
}

fun AppTracker.selectPADFareDetailRecipient(
  method: Int,
  name: String,
) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "fare_detail_recipient",
      "item_id" to method,
      "display_name" to name,
    ),
  )
  // Same two-event sequence as the sender version, ending with the recipient sheet view.
  componentViewTripFareRecipient()
}

fun AppTracker.selectShowCustomerInformationFromDetail() {
  // Opening customer information from order detail and from in-transit shares component_id
  // button_open_cod_info; screen_name separates them.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "button_open_cod_info",
    ),
  )
}

fun AppTracker.selectShowCustomerInformationFromInTrip() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_in_transit",
      "component_id" to "button_open_cod_info",
    ),
  )
}

fun AppTracker.viewCustomerInformation() {
  this.trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "pad_cod_info",
    ),
  )
}

fun AppTracker.inputPhoneNumber() {
  // The continue tap on phone entry, logged with the same screen_name as inputPhoneScreen.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "input_phone_number",
      "component_id" to "button_continue",
    ),
  )
}

fun AppTracker.inputPhoneScreen() {
  this.trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "input_phone_number",
    ),
  )
}

fun AppTracker.selectStartAppCheck() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "app_check",
      "component_id" to "btn_app_check",
    ),
  )
}

fun AppTracker.viewAppCheck() {
  this.trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "app_check",
    ),
  )
}

fun AppTracker.viewAppCheckResult() {
  this.trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "app_check_result",
    ),
  )
}

fun AppTracker.itemViewAppCheckIssue(
  itemId: Int,
  checkingId: String,
) {
  // item_id and source carry the issue id and checking id as given. The resolve, skip and
  // see-detail taps send the same pair, so each tap can be matched to the issue view.
  this.trackEventWithUserInfo(
    "item_view",
    mapOf(
      "screen_name" to "app_check_result",
      "component_id" to "bottom_sheet_issue",
      "item_id" to itemId,
      "source" to checkingId,
    ),
  )
}

fun AppTracker.selectResolveIssue(
  itemId: Int,
  checkingId: String,
  displayName: String,
) {
  // Resolve and skip differ only in component_id; both forward the caller's label as display_name.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "app_check_result",
      "component_id" to "btn_solve_issue",
      "item_id" to itemId,
      "source" to checkingId,
      "display_name" to displayName,
    ),
  )
}

fun AppTracker.selectSkipIssue(
  itemId: Int,
  checkingId: String,
  displayName: String,
) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "app_check_result",
      "component_id" to "btn_close_issue",
      "item_id" to itemId,
      "source" to checkingId,
      "display_name" to displayName,
    ),
  )
}

fun AppTracker.viewSplashScreen() {
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "splash_screen",
    ),
  )
}

fun AppTracker.viewPopUpAccessLocationScreen(isInTrip: Boolean) {
  // The screen name depends on trip state. Outside a trip it is home. In a trip it is
  // pad_in_transit when customerData reports a delivery, and ride_in_transit otherwise, including
  // when customerData is null. Example: isInTrip true with customerData null gives
  // ride_in_transit.
  val screenName =
    if (isInTrip) {
      if (customerData?.isDelivery == true) {
        "pad_in_transit"
      } else {
        "ride_in_transit"
      }
    } else {
      "home"
    }
  trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to screenName,
      "component_id" to "popup_access_location",
    ),
  )
}

fun AppTracker.selectPopUpAccessLocation(
  message: String,
  isInTrip: Boolean,
) {
  // Uses the same screen selection as viewPopUpAccessLocationScreen, so the popup view and the
  // accept tap report the same screen_name.
  val screenName =
    if (isInTrip) {
      if (customerData?.isDelivery == true) {
        "pad_in_transit"
      } else {
        "ride_in_transit"
      }
    } else {
      "home"
    }
  trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to screenName,
      "component_id" to "button_accept_access_location",
      "display_name" to message,
    ),
  )
}

fun AppTracker.showSurgeNotification(
  isAppInForeGround: Boolean,
  inArea: Boolean,
  message: String,
  surge: Double,
) {
  // index is 1 when inArea is true and 2 otherwise.
  val surgeIndex = if (inArea) 1 else 2
  // A mutable map is used because screen_name is optional: it is added only while the app is in
  // the foreground, so background notifications carry none. Its value is the capitalized text
  // Home, whereas other events use lowercase home.
  val params = hashMapOf<String, Any>()
  if (isAppInForeGround) {
    params["screen_name"] = "Home"
  }
  params.run {
    put(
      "component_id",
      "surge_notification",
    )
    put("index", surgeIndex)
    put("vehicle_id", userInfo.vehicleType.value.toString())
    put("display_name", message)
    // surge is sent as a Double here, unlike the String surge_factor in the dispatch events.
    put("surge_factor", surge)
  }
  trackEventWithUserInfo(
    eventName = "surge_notification",
    params = params,
  )
}

fun AppTracker.openSurge(status: Int) {
  // index carries the caller's status value, and source the registered vehicle type as text.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "home",
      "component_id" to "bar_surge",
      "display_name" to "Dịch vụ khác",
      "index" to status,
      "source" to userInfo.vehicleType.value.toString(),
    ),
  )
}

fun AppTracker.viewListServiceSurge() {
  trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "home",
      "component_id" to "service_surge",
    ),
  )
}

fun AppTracker.selectSurgeNotification(
  isAppInForeGround: Boolean,
  inArea: Boolean,
  message: String,
  surge: Double,
) {
  // Builds the same params as showSurgeNotification, including the foreground-only screen_name;
  // only the event name, select, differs.
  val surgeIndex = if (inArea) 1 else 2
  val params = hashMapOf<String, Any>()
  if (isAppInForeGround) {
    params["screen_name"] = "Home"
  }
  params.run {
    put(
      "component_id",
      "surge_notification",
    )
    put("index", surgeIndex)
    put("vehicle_id", userInfo.vehicleType.value.toString())
    put("display_name", message)
    put("surge_factor", surge)
  }
  trackEventWithUserInfo(
    eventName = "select",
    params = params,
  )
}

fun AppTracker.selectServiceSurge(
  itemName: String,
  index: Int,
) {
  // display_name and index describe the tapped service, and vehicle_id is the registered vehicle
  // type as text.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "home",
      "component_id" to "list_services_suge",
      "display_name" to itemName,
      "index" to index,
      "vehicle_id" to userInfo.vehicleType.value.toString(),
    ),
  )
}

fun AppTracker.selectCancelTransportTrip() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_trip_detail",
      "component_id" to "button_cancel_request",
      "display_name" to "Hủy chuyến",
    ),
  )
}

fun AppTracker.viewListOrder2h4hScreen() {
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "pad_list_order",
    ),
  )
}

fun AppTracker.viewPADScreen() {
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "pad_in_transit",
    ),
  )
}

fun AppTracker.viewPopUpOnBoarding() {
  trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "home",
      "component_id" to "popup_onboarding",
    ),
  )
}

fun AppTracker.selectCloseOnBoarding() {
  trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "home",
      "component_id" to "btn_close_onboarding_popup",
      "source" to userInfo.vehicleType.value.toString(),
    ),
  )
}

fun AppTracker.selectReminderNotification(
  title: String,
  eventName: String,
) {
  // item_id holds the caller's eventName argument, not the analytics event name. The analytics
  // name is fixed here to select, and to item_view in showReminderNotification. No screen_name is
  // sent.
  val params = hashMapOf<String, Any>()
  params.run {
    put(
      "component_id",
      "notification_remind_register",
    )
    put("display_name", title)
    put("item_id", eventName)
  }
  trackEventWithUserInfo(
    eventName = "select",
    params = params,
  )
}

fun AppTracker.showReminderNotification(
  title: String,
  eventName: String,
) {
  // Same params as selectReminderNotification, sent as a view instead of a tap.
  val params = hashMapOf<String, Any>()
  params.run {
    put(
      "component_id",
      "notification_remind_register",
    )
    put("display_name", title)
    put("item_id", eventName)
  }
  trackEventWithUserInfo(
    eventName = "item_view",
    params = params,
  )
}

fun AppTracker.selectButtonEndTrip(
  serviceId: Int,
  engagementId: Int,
) {
  // In these ride_in_transit taps item_id is the service id and source the engagement id, whereas
  // the dispatch events put the service id in source.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "button_end_trip",
      "display_name" to "Trả khách",
      "item_id" to serviceId,
      "source" to engagementId,
    ),
  )
}

fun AppTracker.selectButtonArrivedStop(
  serviceId: Int,
  engagementId: Int,
) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "button_arrived_stop",
      "display_name" to "Đã đến điểm dừng",
      "item_id" to serviceId,
      "source" to engagementId,
    ),
  )
}

fun AppTracker.selectConfirmEndTrip(
  serviceId: Int,
  engagementId: Int,
) {
  // Confirm and cancel on the end trip popup differ only in component_id; neither sends a label.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "button_confirm_end_trip",
      "item_id" to serviceId,
      "source" to engagementId,
    ),
  )
}

fun AppTracker.selectCancelEndTrip(
  serviceId: Int,
  engagementId: Int,
) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "button_cancel_end_trip",
      "item_id" to serviceId,
      "source" to engagementId,
    ),
  )
}

fun AppTracker.selectStartInTransitScreen(engagementId: Int) {
  // item_id here is the trip vehicle type read from customerData as text, not a caller argument;
  // with no trip data it becomes the text null.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "button_start_trip",
      "display_name" to "Bắt đầu chuyến",
      "item_id" to customerData?.vehicleType?.value.toString(),
      "source" to engagementId,
    ),
  )
}

fun AppTracker.viewRideReceiptScreen() {
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "ride_receipt",
    ),
  )
}

fun AppTracker.selectArrivedInTransitScreen(engagementId: Int) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "button_arrived",
      "display_name" to "Đã đến điểm đón",
      "item_id" to customerData?.vehicleType?.value.toString(),
      "source" to engagementId,
    ),
  )
}

fun AppTracker.selectEndInTransitScreen(engagementId: Int) {
  // Shares component_id button_end_trip with selectButtonEndTrip, but its fixed label differs and
  // its item_id comes from customerData rather than from a parameter.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "button_end_trip",
      "display_name" to "Kết thúc chuyến",
      "item_id" to customerData?.vehicleType?.value.toString(),
      "source" to engagementId,
    ),
  )
}

fun AppTracker.selectOpenTripDetail(
  serviceId: Int,
  engagementId: Int,
) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "button_trip_detail",
      "item_id" to serviceId,
      "source" to engagementId,
    ),
  )
}

fun AppTracker.selectOpenMenu(
  serviceId: Int,
  engagementId: Int,
) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "button_menu",
      "item_id" to serviceId,
      "source" to engagementId,
    ),
  )
}

fun AppTracker.selectOpenChat(
  serviceId: Int,
  engagementId: Int,
) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "button_chat",
      "item_id" to serviceId,
      "source" to engagementId,
    ),
  )
}

fun AppTracker.selectFreeCall(
  serviceId: Int,
  engagementId: Int,
) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "button_free_call",
      "item_id" to serviceId,
      "source" to engagementId,
    ),
  )
}

fun AppTracker.selectNormalCall(
  serviceId: Int,
  engagementId: Int,
) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "button_normal_call",
      "item_id" to serviceId,
      "source" to engagementId,
    ),
  )
}

fun AppTracker.selectAdjustSize(
  serviceId: Int,
  engagementId: Int,
  expand: Boolean,
) {
  // display_name is one of two fixed labels picked by expand. item_id and source follow the
  // in-transit order: service id first, then engagement id.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "button_adjust_size",
      "display_name" to
        if (expand) {
          "Thu gọn"
        } else {
          "Mở rộng"
        },
      "item_id" to serviceId,
      "source" to engagementId,
    ),
  )
}

fun AppTracker.selectOpenExam() {
  // Sent with the component_view event name, and the registered vehicle type as text in source,
  // the same shape as selectOpenDocuments.
  this.trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "home",
      "component_id" to "btn_my_open_exam",
      "source" to userInfo.vehicleType.value.toString(),
    ),
  )
}

fun AppTracker.selectOpenDocuments() {
  this.trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "home",
      "component_id" to "btn_open_documents",
      "source" to userInfo.vehicleType.value.toString(),
    ),
  )
}

fun AppTracker.viewRideInTransitScreen() {
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "ride_in_transit",
    ),
  )
}

fun AppTracker.showInAppReview() {
  // Has its own event name, call_api_review, and carries only the home screen_name.
  trackEventWithUserInfo(
    "call_api_review",
    mapOf(
      "screen_name" to "home",
    ),
  )
}

fun AppTracker.viewPADInTransitDetailScreen() {
  trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "pad_in_transit",
      "component_id" to "card_trip_detail",
    ),
  )
}

fun AppTracker.viewPADReceiptScreen() {
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "pad_receipt",
    ),
  )
}

fun AppTracker.selectConfirmDeliverySuccessPADScreen(engagementId: Int) {
  // item_id is the trip vehicle type as text from customerData, as in the ride in-transit taps,
  // and source is the caller's engagement id.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_in_transit",
      "component_id" to "button_deliver_success",
      "display_name" to "Xác nhận giao hàng",
      "item_id" to customerData?.vehicleType?.value.toString(),
      "source" to engagementId,
    ),
  )
}

fun AppTracker.selectOpenListPointScreen() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_in_transit",
      "component_id" to "button_list_point",
    ),
  )
}

fun AppTracker.selectOpenListOrderScreen() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_in_transit",
      "component_id" to "button_list_order",
    ),
  )
}

fun AppTracker.selectTakePhotosPADScreen() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_in_transit",
      "component_id" to "button_take_up",
      "display_name" to "Chụp ảnh lấy hàng",
    ),
  )
}

fun AppTracker.selectStartPADScreen() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_in_transit",
      "component_id" to "button_start_trip",
      "display_name" to "Bắt đầu giao hàng",
    ),
  )
}

fun AppTracker.selectArrivedPADScreen() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_in_transit",
      "component_id" to "button_arrived",
      "display_name" to "Đã đến điểm lấy hàng",
    ),
  )
}

fun AppTracker.selectClosePickUpError(
  serviceId: Int,
  engagementId: Int,
) {
  // Pairs with componentViewPickUpError and follows the in-transit item_id and source order.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "button_close_cannot_pickup",
      "item_id" to serviceId,
      "source" to engagementId,
    ),
  )
}

fun AppTracker.selectCloseStartError(
  serviceId: Int,
  engagementId: Int,
) {
  // Pairs with componentViewStartError in the same way that the pickup close pairs with its popup
  // view.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "button_close_cannot_start",
      "item_id" to serviceId,
      "source" to engagementId,
    ),
  )
}

fun AppTracker.selectEndPADScreen() {
  // Sends the same fixed display_name as selectConfirmDeliverySuccessPADScreen, but with
  // component_id button_delivered and no item_id or source.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_in_transit",
      "component_id" to "button_delivered",
      "display_name" to "Xác nhận giao hàng",
    ),
  )
}

fun AppTracker.viewRideInTransitDetailScreen() {
  trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "card_trip_detail",
    ),
  )
}

fun AppTracker.selectPopUpDetectFakeLocation(textButton: String) {
  // textButton is forwarded as display_name, so the event records whichever button label the
  // caller passes.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "home",
      "component_id" to "btn_detect_location",
      "display_name" to textButton,
    ),
  )
}

fun AppTracker.showPopUpDetectFakeLocation() {
  trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "home",
      "component_id" to "popup_detect_fake_location",
    ),
  )
}

fun AppTracker.detectFakeLocation(
  id: Int,
  lat: Double,
  lng: Double,
  timestamp: Long,
) {
  // driver_id and timestamp here are the caller's values and are added after the base keys of the
  // same names. fake_location joins the coordinates as lat/lng text.
  trackEventWithUserInfo(
    "detect_fake_location",
    mapOf(
      "driver_id" to id,
      "fake_location" to "$lat/$lng",
      "timestamp" to timestamp,
    ),
  )
}

fun AppTracker.googleMapNavigation(customerInformation: CustomerInformation) {
  // The screen name follows the engagement status. A match with ARRIVED's value gives ride_pickup,
  // a match with STARTED's value gives ride_in_transit, and every other status, including unknown
  // ones, gives ride_arriving. The comparison uses each enum entry's value, so engagementStatus
  // holds the raw value, not the enum.
  val screenName =
    customerInformation.engagementStatus.let {
      if (it == EngagementStatus.ARRIVED.value) {
        "ride_pickup"
      } else if (it == EngagementStatus.STARTED.value) {
        "ride_in_transit"
      } else {
        "ride_arriving"
      }
    }
  // source is the vehicle type from the tracker's current customerData, not from the
  // customerInformation argument.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to screenName,
      "component_id" to "button_navigation",
      "source" to customerData?.vehicleType?.value.toString(),
    ),
  )
}

fun AppTracker.viewPayByCustomer() {
  // The pay-by events send a fixed label and the trip vehicle type as text in vehicle_id;
  // screen_name separates the ride end trip, in-trip and end trip cases.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_endtrip",
      "component_id" to "pay_by_customer",
      "display_name" to "Khách trả",
      "vehicle_id" to customerData?.vehicleType?.value.toString(),
    ),
  )
}

fun AppTracker.viewPayByRecipient() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_in_trip",
      "component_id" to "pay_by_recipient",
      "display_name" to "Người nhận trả",
      "vehicle_id" to customerData?.vehicleType?.value.toString(),
    ),
  )
}

fun AppTracker.viewPayBySender() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_in_trip",
      "component_id" to "pay_by_sender",
      "display_name" to "Người gửi trả",
      "vehicle_id" to customerData?.vehicleType?.value.toString(),
    ),
  )
}

fun AppTracker.viewPayByRecipientEndTrip() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_endtrip",
      "component_id" to "pay_by_recipient",
      "display_name" to "Người nhận trả",
      "vehicle_id" to customerData?.vehicleType?.value.toString(),
    ),
  )
}

fun AppTracker.viewDropDownCashSender(
  displayName: String,
  expand: Int,
) {
  // expand is sent unchanged as an Int item_id, so its encoding is up to the caller, while
  // display_name comes from the caller too.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_in_trip",
      "component_id" to "dropdown_collect_cash_sender",
      "display_name" to displayName,
      "item_id" to expand,
      "vehicle_id" to customerData?.vehicleType?.value.toString(),
    ),
  )
}

fun AppTracker.viewDropDownCashRecipient(expand: Int) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_in_trip",
      "component_id" to "dropdown_collect_cash_recipient",
      "display_name" to "Thu tiền mặt",
      "item_id" to expand,
      "vehicle_id" to customerData?.vehicleType?.value.toString(),
    ),
  )
}

fun AppTracker.selectViewAppCheckIssue(
  itemId: Int,
  checkingId: String,
) {
  // Sends the same item_id and source pair as itemViewAppCheckIssue, under component
  // btn_see_detail.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "app_check_result",
      "component_id" to "btn_see_detail",
      "item_id" to itemId,
      "source" to checkingId,
    ),
  )
}

fun AppTracker.switchBottomBar(
  tabName: String,
  index: Int,
) {
  // display_name and index describe the tapped tab, and source is the registered vehicle type as
  // text.
  trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "home",
      "component_id" to "bottom_bar",
      "display_name" to tabName,
      "index" to index,
      "source" to userInfo.vehicleType.value.toString(),
    ),
  )
}

fun AppTracker.enableTraffic(
  itemId: Int,
  status: Int,
) {
  // The home toolbar taps send the caller's status as index, and the registered vehicle type as
  // text in source; only this one also sends item_id.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "home",
      "component_id" to "btn_traffic_light",
      "index" to status,
      "item_id" to itemId,
      "source" to userInfo.vehicleType.value.toString(),
    ),
  )
}

fun AppTracker.findLocation(status: Int) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "home",
      "component_id" to "btn_find_location",
      "index" to status,
      "source" to userInfo.vehicleType.value.toString(),
    ),
  )
}

fun AppTracker.openSchedule(status: Int) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "home",
      "component_id" to "btn_schedule",
      "index" to status,
      "source" to userInfo.vehicleType.value.toString(),
    ),
  )
}

fun AppTracker.openConfigurationService(status: Int) {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "home",
      "component_id" to "btn_config_service",
      "index" to status,
      "source" to userInfo.vehicleType.value.toString(),
    ),
  )
}

fun AppTracker.openBalance(balance: Int? = null) {
  // balance is optional. When it is null, display_name is left out entirely. When present it is
  // sent as an Int, so openBalance(1500) adds display_name 1500.
  val params = hashMapOf<String, Any>()
  if (balance != null) {
    params["display_name"] = balance
  }
  params.run {
    put("screen_name", "home")
    put("component_id", "btn_balance")
    put("source", userInfo.vehicleType.value.toString())
  }
  trackEventWithUserInfo(
    eventName = "select",
    params = params,
  )
}

fun AppTracker.componentViewStartError() {
  trackEventWithUserInfo(
    "component_view",
    mapOf(
      "screen_name" to "ride_in_transit",
      "component_id" to "popup_cannot_start",
    ),
  )
}

fun AppTracker.expandPriceDetail(expand: Int) {
  // Uses screen_name ride_in_trip and component dropdown_collect_cash, separate from the sender
  // and recipient dropdowns; item_id is the expand value as given.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "ride_in_trip",
      "component_id" to "dropdown_collect_cash",
      "item_id" to expand,
      "vehicle_id" to customerData?.vehicleType?.value.toString(),
    ),
  )
}

fun AppTracker.screenViewInTripTransport() {
  // Sends the same screen_view as viewRideInTransitScreen, with screen_name ride_in_transit and no
  // other param.
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "ride_in_transit",
    ),
  )
}

fun AppTracker.screenViewListPoint() {
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "pad_list_point",
    ),
  )
}

fun AppTracker.screenViewOrderDetail() {
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "pad_order_detail",
    ),
  )
}

fun AppTracker.screenViewPayment() {
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "payment",
    ),
  )
}

fun AppTracker.screenViewTripDetailTransport() {
  trackEventWithUserInfo(
    "screen_view",
    mapOf(
      "screen_name" to "ride_trip_detail",
    ),
  )
}

fun AppTracker.selectCancelOrder() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "button_cancel_order",
      "display_name" to "Huỷ chuyến",
    ),
  )
}

fun AppTracker.selectChangeDeliveryPoint() {
  // Fixed labels for the change actions on the list point and list order screens, each with its
  // own component_id.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_list_point",
      "component_id" to "button_change_point",
      "display_name" to "Giao điểm này trước",
    ),
  )
}

fun AppTracker.selectDeliveryOrder4h() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_list_order",
      "component_id" to "button_change_order",
      "display_name" to "Thực hiện đơn này",
    ),
  )
}

fun AppTracker.selectPADCloseScreen() {
  // Closing and support taps on order detail carry only component_id beyond the base keys.
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "button_close",
    ),
  )
}

fun AppTracker.selectPADSupportButton() {
  this.trackEventWithUserInfo(
    "select",
    mapOf(
      "screen_name" to "pad_order_detail",
      "component_id" to "button_support",
    ),
  )
}
