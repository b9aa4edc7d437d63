/*
 * Analytics helpers that each send one event through AppTracker.sendGaEvent. Most go through
 * select or componentView, which send a select or component_view event. Its parameters are
 * screen_name and component_id, followed by any extras. The two screen_view helpers send only a
 * screen name.
 */
package xyz.be.driver.gatracker

import xyz.be.core.tracker.AppTracker

/**
 * Extras are spread after the base keys, and mapOf keeps the last value for a repeated key, so an
 * extra named screen_name or component_id would replace the base value.
 */
private fun AppTracker.select(screenName: String, componentId: String, vararg extras: Pair<String, Any>) =
    sendGaEvent(event = "select", params = mapOf("screen_name" to screenName, "component_id" to componentId, *extras))

private fun AppTracker.componentView(screenName: String, componentId: String, vararg extras: Pair<String, Any>) =
    sendGaEvent(event = "component_view", params = mapOf("screen_name" to screenName, "component_id" to componentId, *extras))

fun AppTracker.componentViewConfirmStartRide() = componentView("in_trip", "confirm_start_ride")

fun AppTracker.selectSwitchTabInboxTotal() = select("inbox", "tab_total")

fun AppTracker.selectSwitchTabInboxWarning() = select("inbox", "tab_warning")

fun AppTracker.selectSwitchTabInboxImportant() = select("inbox", "tab_important")

/**
 * For example, ("Promo", 7, 2) sends select with screen_name inbox, component_id inbox_detail,
 * display_name Promo, inbox_id 7 and label 2.
 */
fun AppTracker.selectViewInboxDetail(title: String, id: Int, label: Int) =
    select("inbox", "inbox_detail", "display_name" to title, "inbox_id" to id, "label" to label)

fun AppTracker.loadAvailScheduleOrderDetail(bookingId: String) =
    componentView("schedule_order_detail", "available_order_detail", "booking_id" to bookingId)

fun AppTracker.loadAcptScheduleOrderDetail(bookingId: String) =
    componentView("schedule_order_detail", "accepted_order_detail", "booking_id" to bookingId)

fun AppTracker.selectAcptOrderBtn(bookingId: String) =
    select("schedule_order_detail", "accept_order", "booking_id" to bookingId)

/**
 * position is passed through as given, with no change to its base.
 */
fun AppTracker.selectAvailableOrder(bookingId: String, position: Int) =
    select("schedule_request", "available_order", "booking_id" to bookingId, "position" to position)

fun AppTracker.selectUpComingOrder(bookingId: String, position: Int) =
    select("schedule_request", "upcoming_order", "booking_id" to bookingId, "position" to position)

fun AppTracker.selectOpenEmergencyContacts() = select("service_config", "emergency_contacts")

fun AppTracker.selectButtonCloseEmergencyContacts() = select("emergency_contacts", "close")

fun AppTracker.selectCall113() = select("emergency_contacts", "call_113")

/**
 * The index is sent under the position key.
 */
fun AppTracker.selectButtonCallSavedContact(index: Int) =
    select("emergency_contacts", "call_saved_contact", "position" to index)

fun AppTracker.selectButtonAddContacts() = select("emergency_contact_list", "add_contact")

fun AppTracker.selectButtonRemoveContacts() = select("emergency_contact_list", "remove_contact")

fun AppTracker.selectButtonSaveContacts() = select("add_emergency_contact", "save_contact")

fun AppTracker.trackingAddNewContactScreen() =
    sendGaEvent(event = "screen_view", params = mapOf("screen_name" to "add_emergency_contact"))

fun AppTracker.selectRegisterWorkingLocationServiceConfig() = select("service_config", "register_working_location")

/**
 * A plain function that takes the tracker as an argument rather than an extension, so callers pass
 * the tracker explicitly.
 */
fun viewWorkingLocationHome(appTracker: AppTracker) =
    appTracker.sendGaEvent(event = "screen_view", params = mapOf("screen_name" to "working_location"))
