// Stand-in for the dispatch backend: a loopback HTTP server answering the driver API calls and its event stream.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToLong
import kotlin.random.Random
import okhttp3.MultipartReader
import okio.Buffer

/**
 * Paths are the app's service paths (base URL path + method path). The app's base URLs reach it
 * through the "be.backend.url" setting; [url] gives the value to set.
 */
class BackendServer : AutoCloseable {

    class Driver(val id: Int, val phone: String) {
        var token = UUID.randomUUID().toString()
        var online = false
        var autoAccept = false
        var location = Point(10.7769, 106.7009, "")
        var trip: Trip? = null
        /** A second trip taken during a started one (a perfect ride): it follows when that one ends. */
        var perfectRide: Trip? = null
        var ended: Trip? = null
        var wallet = 0.0
        val destinations = mutableListOf<MutableMap<String, Any?>>()
        val inbox = mutableListOf<Map<String, Any?>>()
        val emergencyContacts = mutableListOf<Map<String, Any?>>()
        val workLocationIds = mutableListOf<Int>()
        val weeklyShifts = mutableListOf<Map<String, Any?>>()
        val vehicleSets = VEHICLE_SETS.map { it.toMutableMap() }
        val addOns = ADD_ONS.map { it.toMutableMap() }
        var capCod = CAP_COD_SUGGESTIONS.first()
        var contractSignature: String? = null
        val faceChecks = mutableListOf<String>()
        val ratings = mutableListOf<Int>()
        var faceCheckDue = false
        var blocked = false
        var referralLink: String? = null
        /** The app's analytics events, as its tracking upload sends them. */
        val trackedEvents = mutableListOf<String>()
        /** The name of the AMP device registered to the driver, sent at login. */
        var amp: String? = null
    }

    private class Call(val exchange: HttpExchange, val body: JsonObject, val driver: Driver?) {
        fun str(key: String): String? = body.get(key)?.takeUnless { it.isJsonNull }?.asString
        fun int(key: String): Int = body.get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0
        fun dbl(key: String): Double = body.get(key)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
        val me get() = driver!!
    }

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val gson = Gson()
    private val ids = AtomicInteger(1000)
    private val drivers = ConcurrentHashMap<String, Driver>()
    private val otps = ConcurrentHashMap<String, String>()
    private val streams = ConcurrentHashMap<Int, LinkedBlockingQueue<String>>()
    private val photos = ConcurrentHashMap<String, ByteArray>()
    private val scheduled = ConcurrentHashMap<Int, MutableMap<String, Any?>>()
    private val chats = ConcurrentHashMap<String, MutableList<String>>()
    /** The app version drivers are asked to update to (`requireUpdate`), and whether they must. */
    private var latestVersion: String? = null
    private var forceUpdate = false
    /** The amount of the last VNPay QR code issued for each engagement, and the engagements whose customer paid it. */
    private val qrAmounts = ConcurrentHashMap<Int, Double>()
    private val qrPaid = ConcurrentHashMap.newKeySet<Int>()
    private val timer = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "backend-timer").apply { isDaemon = true } }
    private val open = setOf(AUTOS + "v2/generate_login_otp", AUTOS + "driver_send_otp_via_call", AUTOS + "driver/login")

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    private val routes: Map<String, Call.() -> Map<String, Any?>> = listOf(
        route("v2/generate_login_otp") { sendOtp() },
        route("driver_send_otp_via_call") { sendOtp() },
        route("driver/login") { loginByOtp() },
        route("login_using_access_token") { login(me, LOGIN_SUCCESSFUL) },
        route("change_availability") { changeAvailability() },
        route("toggle_super_driver_enabled") {
            me.autoAccept = !me.autoAccept
            done("super_driver_enabled" to if (me.autoAccept) 1 else 0)
        },
        route("update_driver_location") { locate(); done() },
        route("driver/fetch_wallet_balance") {
            done("wallet_balance" to me.wallet, "currency" to "VND", "data" to mapOf("driver_id" to me.id, "deposit_balance" to me.wallet,
                "min_deposit_balance" to MIN_DEPOSIT_BALANCE, "balance_status" to mapOf("alert_min_balance" to (me.wallet < MIN_DEPOSIT_BALANCE))))
        },
        route("get_current_user_status") { currentStatus() },
        route("acknowledge_request") { acknowledge() },
        route("accept_a_request") { accept(trip()) },
        route("reject_a_request") { trip()?.status = Trip.STATUS_REJECTED; done() },
        route("mark_arrived") { move(Trip.STATUS_ACCEPTED, Trip.STATUS_ARRIVED, ACTION_COMPLETE) },
        route("start_ride") { startRide() },
        route("end_going_forth_ride") { far(0, 1, END_GOING_FORTH_SUCCESS) },
        route("start_going_back_ride") { far(1, 2, START_GOING_BACK_SUCCESS) },
        route("driver/calculate_trip_fare") { fare() },
        route("driver/calculate_trip_fare_v2") { fare() },
        route("smart_logistic/calculate_trip_fare") { fare4h() },
        route("share_service/trip_fare_detail") { subTripFare() },
        route("drivers/get_vnpay_qr_code") { vnpayQr() },
        // A QR-paid trip's fare as cash (asked before the driver confirms), then the switch itself.
        route("drivers/switch_payment_qrcode_to_cash_v2") { fare(Trip.PAYMENT_CASH) },
        route("drivers/confirm_payment_qrcode_to_cash_v2") { trip()?.paymentMode = Trip.PAYMENT_CASH; fare() },
        route("customer/query_payment", USER_PAYMENT) { queryPayment() },
        route("driver/get_cancellation_reasons") { cancelReasons() },
        route("check_delivery_action_status") {
            trip()?.takeIf { it.isDelivery } ?: return@route refuse("Unknown trip")
            done("reasons_when_driver_failed_delivery" to listOf(
                mapOf("id" to 1, "reason" to "The recipient can't be reached", "is_require_photo" to true, "min_photo" to 1, "max_photo" to 3),
                mapOf("id" to 2, "reason" to "The address is wrong", "is_require_photo" to false)
            ))
        },
        route("delivery/fetch-kyc") { customerKyc() },
        route("delivery/driver-verify-user") { me.trip?.customerVerified = int("is_verified"); customerKyc() },
        route("driver/fetch_customer_location") {
            val trip = trip() ?: return@route refuse("Unknown trip")
            done("booking_location" to mapOf("customer_current_latitude" to trip.pickup.lat, "customer_current_longitude" to trip.pickup.lng))
        },
        route("end_ride") { end() },
        route("end_be_clean") { end() },
        route("end_delivery") { end() },
        route("food/end_delivery") { end() },
        route("cancel_the_ride") { cancel() },
        route("cancel_delivery") {
            val trip = trip()?.takeIf { it.isDelivery && it.status == Trip.STATUS_STARTED } ?: return@route refuse("The delivery can't be marked failed")
            trip.status = Trip.STATUS_REJECTED
            me.ended = trip
            me.trip = null
            done()
        },
        route("driver/get_destinations") { destinations() },
        route("driver/create_destination") { saveDestination(mutableMapOf("destination_id" to ids.incrementAndGet(), "driver_id" to me.id, "status" to 0)) },
        route("driver/update_destination") { destination()?.let { saveDestination(it) } ?: refuse("Unknown destination") },
        route("driver/delete_destination") {
            if (me.destinations.remove(destination())) done() else refuse("Unknown destination")
        },
        route("driver/toggle_destination") { toggleDestination() },
        route("fetch_pushes_for_user") {
            // A message without a label is a general one (1): only the TOTAL tab (7) shows it.
            val pushes = me.inbox.map { it + mapOf("label" to (it["label"] ?: 1), "campaign_id" to (it["campaign_id"] ?: it["id"])) }
                .filter { body.has("label").not() || ((it["label"] as Int) and int("label")) != 0 }
            val limit = if (body.has("limit")) int("limit") else pushes.size
            done("total" to me.inbox.size, "unread_count" to me.inbox.count { it["is_read"] == 0 },
                "pushes" to pushes.drop(int("offset")).take(limit))
        },
        route("read_push") {
            val index = me.inbox.indexOfFirst { it["id"] == int("push_id") }
            if (index < 0) return@route refuse("Unknown message")
            me.inbox[index] = me.inbox[index] + ("is_read" to 1)
            done()
        },
        route("driver/inbox_detail") {
            val campaign = me.inbox.firstOrNull { (it["campaign_id"] ?: it["id"]).toString() == str("campaign_id") }
            done("driver_inbox_key" to mapOf("campaign" to campaign?.let { it + ("campaign_id" to (it["campaign_id"] ?: it["id"])) }))
        },
        route("get_information") { done("data" to url + "help/" + int("section")) },
        route("driver_mobile_version") {
            // An app older than the version required (`requireUpdate`) is asked to update, forced or not.
            val latest = latestVersion?.takeIf { olderThan(str("version").orEmpty(), it) } ?: return@route done("is_update" to false)
            done("is_update" to true, "popup" to mapOf("is_update" to true, "is_force" to forceUpdate, "title" to "Update to $latest",
                "message" to "Version $latest is out; this phone has ${str("version")?.ifEmpty { null } ?: "an older one"}", "url" to "market://details?id=xyz.be.driver"))
        },
        route("driver/check_driver_app", "/api/v1/driver/") {
            // Each condition the phone reports comes back as one item, failed when it reported false.
            val items = body.getAsJsonObject("items")?.entrySet().orEmpty().mapIndexed { index, (key, value) ->
                mapOf("id" to index + 1, "key" to key, "value" to value.asBoolean,
                    "success_message" to "$key: ready", "failed_message" to "$key: needs fixing", "description" to "Open the settings for $key")
            }
            done("tracking_id" to "check-${me.id}-${ids.incrementAndGet()}", "data" to items)
        },
        route("get_slide_menu") { done("menu" to menu(), "update_menu" to true, "version" to menu().hashCode()) },
        // The account tab lists every group; its sub-menu item opens the support screen, which shows the third group.
        route("get_group_slide_menu") { done("menu" to listOf(mapOf("items" to menu()), mapOf("items" to listOf(mapOf("id" to 6, "tag" to "support_methods", "type" to "sub_menu", "name" to "Support"))),
            mapOf("items" to supportMethods(), "description_content" to "Choose how to reach driver support"))) },
        route("update_user_profile") {
            val email = str("updated_user_email")
            if (email != null && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) return@route refuse("Invalid email")
            done("message" to "Your profile is updated")
        },
        route("driver_profile") {
            done("driver_id" to me.id, "driver_name" to "Driver ${me.id}", "driver_phone" to me.phone, "currency" to "VND", "driver_earning" to me.wallet,
                "vehicle_type" to 9, "vehicle_sets" to me.vehicleSets, "addon_services" to listOf(mapOf("group" to 1, "title" to "Dịch vụ thêm", "items" to me.addOns)),
                "driver_cap_cod" to mapOf("capacity" to me.capCod, "suggestions" to CAP_COD_SUGGESTIONS.map { mapOf("value" to it, "text" to "%,d đ".format(it)) }))
        },
        route("update_driver_vehicle_sets") { updateVehicleSets() },
        route("update_addon_service") { updateAddOn() },
        route("driver/get_service_test_result") {
            done("result" to mapOf("passed" to (me.vehicleSets.firstOrNull { it["vehicle_type"] == int("vehicle_type") }?.get("is_enabled") == 1)))
        },
        route("driver/get_addon_test_result") {
            done("result" to mapOf("passed" to (me.addOns.firstOrNull { it["test_id"].toString() == str("test_id") }?.get("is_enabled") == true)))
        },
        route("scheduled_bookings/driver/booking_details") {
            scheduled[int("booking_id")]?.let { done("booking" to it) } ?: refuse("Unknown booking")
        },
        route("scheduled_bookings/driver/accept_booking") { acceptBooking() },
        route("scheduled_bookings/driver/cancel_reasons") {
            myBooking() ?: return@route refuse("Unknown booking")
            done("reasons_when_driver_cancel" to SCHEDULE_CANCEL_REASONS)
        },
        route("scheduled_bookings/driver/cancel_booking") { cancelBooking() },
        route("scheduled_bookings/driver/confirm_booking") {
            val booking = myBooking() ?: return@route refuse("Unknown booking")
            booking["confirmed"] = true
            done("bookings" to listOf(booking))
        },
        route("driver/emergency_contacts") { done("emergency_contacts" to me.emergencyContacts) },
        route("driver/add_emergency_contact") { addEmergencyContact() },
        route("driver/remove_emergency_contact") {
            if (me.emergencyContacts.removeIf { it["id"].toString() == str("contact_id") }) done() else refuse("Unknown contact")
        },
        route("v1/driver/work_preferences", LATER) { workPreferences() },
        route("v1/driver/register_working_shift", LATER) { registerWorkPreferences() },
        route("driver_learning_status", TRAINING) { done("contain_courses" to true, "login_url" to url + "training/courses?driver_id=${me.id}") },
        route("scheduled_bookings/driver/available_bookings") { bookingsPage { it["status"] == 0 } },
        route("scheduled_bookings/driver/upcoming_bookings") { bookingsPage { it["status"] == BOOKING_ACCEPTED && it["driver_id"] == me.id } },
        route("scheduled_bookings/driver/clean/available_bookings") { cleanJobs { it["status"] == 0 } },
        route("scheduled_bookings/driver/clean/upcoming_bookings") { cleanJobs { it["status"] == BOOKING_ACCEPTED && it["driver_id"] == me.id } },
        route("v2/drivers/direction", MAP) { direction() },
        route("navigation/direction", MAP) { navigationRoute() },
        route("v1/drivers/places/autocomplete", MAP) { autocomplete() },
        route("v1/drivers/places/details", MAP) { placeDetail() },
        route("v2/drivers/charging-stations", MAP) { chargingStations() },
        route("heat_map_data") { manualHeatMap() },
        route("get-heat-map", "/api/v1/dp-handler/") { heatMap() },
        route("get-available-heat-map", "/api/v1/dp-handler/") {
            // A heat map for each service the driver may switch on, the driver's main one selected.
            done("list" to me.vehicleSets.filter { it["is_enabled"] == 1 }.map {
                mapOf("id" to it["id"], "vehicle_name" to it["vehicle_name"], "vehicle_type" to it["vehicle_type"], "region_id" to 1,
                    "is_selected" to if (it["is_main"] == true) 1 else 0, "is_enabled" to 1)
            })
        },
        route("get-nearby-surge-area", "/api/v1/dp-handler/") { nearbySurge() },
        route("api/v1/fetch-e-contracts", "/api/v1/e-contracts/") {
            val signed = me.contractSignature != null
            done("no_contract_created" to 0, "contracts" to listOf(mapOf(
                "id" to "contract-${me.id}", "type" to "driver", "contract_type" to "Driver service contract",
                "status" to if (signed) "Processing" else "Not signed",
                "background_color" to if (signed) "#E3F2FD" else "#FFF3E0", "text_color" to if (signed) "#1565C0" else "#E65100",
                "driver_signed" to signed, "company_signed" to false,
                "web_view" to mapOf("url" to "${url}contracts/${me.id}", "cookie_name" to "session", "cookie_value" to me.token),
                // Where the driver signs: the lower right of the first page.
                "instruction" to if (signed) null else mapOf("page" to 1, "width_ratio" to 0.3, "height_ratio" to 0.1, "x_ratio" to 0.6, "y_ratio" to 0.8)
            )))
        },
        route("api/v1/sign-e-contract", "/api/v1/e-contracts/") {
            val signature = str("signature")?.takeIf { it.isNotBlank() } ?: return@route refuse("No signature")
            if (str("contract_id")?.let { it != "contract-${me.id}" } == true) return@route refuse("Unknown contract")
            me.contractSignature = signature
            done("success" to true)
        },
        route("driver/status", NOW) { done("settings" to emptyList<Any>()) },
        route("driver/activate", NOW) {
            if (int("driver_id") != me.id) return@route refuse("Unknown driver")
            done("otp" to "%06d".format((me.id * 7919L + ids.incrementAndGet()) % 1_000_000), "valid_duration" to 60, "code" to ids.get())
        },
        route("driver/driver/update_referral_link", "/api/v1/") {
            me.referralLink = str("referral_link")?.takeIf { it.isNotBlank() } ?: return@route refuse("No link")
            done()
        },
        // The chat message the driver sends the trip's customer (the suggested one after an accept), kept by engagement.
        route("chat/v1/post_chat", "/api/v1/chat/") {
            val trip = trip() ?: return@route refuse("Unknown trip")
            val text = str("message")?.takeIf { it.isNotBlank() } ?: return@route refuse("Empty message")
            chats.getOrPut("engagement-${trip.engagementId}") { mutableListOf() }.add(text)
            done()
        },
        // The app's analytics upload (BeTrackingPusher): each event as the JSON text of its fields.
        route("prod/driver/event_tracking", "/be_mobile_tracking/") { trackEvents() },
        route("dev/driver/event_tracking", "/be_mobile_tracking/") { trackEvents() },
        route("quick_message", SOCIAL_CHAT) {
            val chatId = str("to") ?: return@route refuse("No chat")
            val text = str("content")?.takeIf { it.isNotBlank() } ?: return@route refuse("Empty message")
            chats.getOrPut(chatId) { mutableListOf() }.add(text)
            done()
        },
        route("driver/received_call", TELE) { done() },
        route("driver/end_call", TELE) { done() },
        route("driver/end_session") { streams[me.id]?.offer(CLOSE); done() },
        route("logout_driver") { streams[me.id]?.offer(CLOSE); me.token = UUID.randomUUID().toString(); done() }
    ).toMap() + listOf(
        "choose_delivery", "mark_delivered", "upload_ride_data", "log_ongoing_ride_path",
        "driver/log_fraud", "set_agreement_status", "driver/arrive_stop_point", "driver/about_to_come",
        "food/choose_delivery", "food/about_to_deliver", "food/mark_delivered", "food/confirm_order_processed",
        "smart_logistic/choose_pickup", "smart_logistic/choose_delivery", "driver/log_end_trip_failed"
    ).map { route(it) { locate(); done() } } + listOf(
        route("driver/arrive_to_destination", "/api/v1/merchant-gateway/") { locate(); done() },
        route("driver/modify_order", "/api/v1/merchant-gateway/") { modifyOrder() },
        route("driver/order/checkout", "/api/v1/merchant-gateway/") { checkoutOrder() },
        route("restaurant/detail", "/api/v1/marketplace/") { restaurantMenu() },
        route("driver/dish/detail", "/api/v1/marketplace/") { dishDetail() },
        route("driver/face_detection/checking_history") { faceCheck() },
        route("food/get_edit_order_confirmation") { done("content" to "Liên hệ khách hàng trước khi sửa đơn hàng") },
        route("update_in_ride_data") { locate(); trip()?.distanceKm = dbl("distance_travelled"); done() },
        route("upload_ride_images") { ridePhotos() },
        route("food/upload_ride_images") { ridePhotos() }
    )

    private fun route(path: String, base: String = AUTOS, handler: Call.() -> Map<String, Any?>) = base + path to handler

    fun start(): BackendServer {
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, mapOf("error" to e.toString()))
            }
        }
        server.start()
        return this
    }

    override fun close() {
        streams.values.forEach { it.offer(CLOSE) }
        timer.shutdownNow()
        server.stop(0)
    }

    /** The code the driver would read in the SMS sent to [phone]. */
    fun otpSentTo(phone: String): String? = otps[phone]

    /** Registers the AMP device [name] to the driver of [phone]; the next login tells the app. */
    fun registerAmp(phone: String, name: String) {
        drivers.getValue(phone).amp = name
    }

    /** What the backend holds for the driver of [phone] and its trip (the current one, else the last ended one). */
    fun summary(phone: String): String {
        val driver = drivers[phone] ?: return "no driver $phone"
        val trip = driver.trip ?: driver.ended
        return "driver ${driver.id} online=${driver.online} last location=${driver.location.lat},${driver.location.lng}" + (trip?.let {
            "; trip ${it.engagementId} ${it.kind} status=${it.status} fare=${it.fare} payment mode=${it.paymentMode} photos=${it.photos.size}"
        } ?: "; no trip")
    }

    /** The messages the drivers sent into the social chat [chatId], oldest first. */
    fun chatMessages(chatId: String): List<String> = chats[chatId].orEmpty()

    /** The driver of [phone] as the backend keeps them (what the app sent: referral link, tracked events, shifts). */
    fun driver(phone: String): Driver? = drivers[phone]

    /** Whether the driver of [phone] has the event stream open. */
    fun streamOpen(phone: String): Boolean = drivers[phone]?.let { streams.containsKey(it.id) } == true

    /** Offers a new trip of [kind] to the driver of [phone]: a REQUEST push on the driver's event stream; during a started trip, as its perfect ride. */
    @Synchronized
    fun offerTrip(phone: String, kind: TripKind): Trip {
        val driver = drivers.getValue(phone)
        check(driver.online) { "The driver is offline" }
        val started = driver.trip?.status == Trip.STATUS_STARTED
        check(driver.trip?.status !in IN_TRIP || started && driver.perfectRide?.status !in IN_TRIP) { "The driver is on a trip" }
        val id = ids.incrementAndGet()
        val pickup = driver.location.toward(id, 0.6, "Pickup $id")
        val stops = if (kind == TripKind.BE_DELIVERY_MULTIPLE || kind == TripKind.BE_DELIVERY_4H || kind == TripKind.BE_CAR_SHARE) 2 else 1
        val km = if (kind == TripKind.BE_RIDE_FAR_FORTH || kind == TripKind.BE_RIDE_FAR_ROUND) 60.0 else 4.0
        val drops = (1..stops).map { pickup.toward(id + it, km * it, "Drop-off $id-$it") }
            .plus(if (kind == TripKind.BE_RIDE_FAR_ROUND) listOf(Point(pickup.lat, pickup.lng, pickup.name)) else emptyList())
        val trip = Trip(id, ids.incrementAndGet(), kind, pickup, drops)
        if (started) driver.perfectRide = trip else driver.trip = trip.also { driver.perfectRide = null }
        push(driver, trip.offer(UUID.randomUUID().toString()))
        timer.schedule({
            synchronized(this) {
                if (trip.status == Trip.STATUS_OFFERED) {
                    trip.status = Trip.STATUS_REJECTED
                    push(driver, mapOf("flag" to REQUEST_TIMEOUT, "engagement_id" to id, "uuid" to UUID.randomUUID().toString()))
                }
            }
        }, Trip.OFFER_SECONDS, TimeUnit.SECONDS)
        return trip
    }

    /** Puts a customer's ride booked for later on the market (a clean job for [cleanHours]); its fare is estimated from the planned distance. */
    @Synchronized
    fun scheduleTrip(kind: TripKind, pickup: Point, drop: Point, scheduledFor: String, cleanHours: Int = 2): Int {
        val id = ids.incrementAndGet()
        val fare = kind.baseFare + kind.perKm * pickup.km(drop)
        scheduled[id] = mutableMapOf(
            "booking_id" to id, "city_id" to 1, "vehicle_type" to kind.ordinal, "vehicle_name" to kind.serviceName,
            "ride_type" to if (kind.serviceName == "beDelivery") 3 else if (kind == TripKind.BE_CLEAN) 8 else 0,
            "user_id" to id + 1, "user_name" to "Customer ${id + 1}", "phone_no" to "0900${id + 1}", "status" to 0, "discount" to 0.0,
            "request_address" to pickup.name, "pickup_location_address_name" to pickup.name,
            "drop_address" to drop.name, "drop_location_address_name" to drop.name,
            "request_latitude" to pickup.lat, "request_longitude" to pickup.lng, "distance" to pickup.km(drop),
            "scheduled_for" to scheduledFor, "formatted_scheduled_for" to scheduledFor.substring(11, 16) + ", " + scheduledFor.substring(8, 10) + "/" + scheduledFor.substring(5, 7) + "/" + scheduledFor.substring(0, 4),
            "estimated_lower_fare" to fare * 0.9, "estimated_upper_fare" to fare * 1.1
        )
        if (kind.serviceName == "beDelivery") scheduled.getValue(id)["delivery_data"] = listOf(mapOf(
            "delivery_id" to id * 10, "order_id" to id, "priority" to 1, "latitude" to drop.lat, "longitude" to drop.lng,
            "address" to drop.name, "address_name" to drop.name, "name" to "Recipient 1", "phone" to "0900${id + 2}", "status" to 0
        ))
        // A clean booking is a package of the hours the customer booked; the detail shows it and their length as the server words them.
        if (kind == TripKind.BE_CLEAN) scheduled.getValue(id).putAll(("$cleanHours " + if (cleanHours == 1) "hour" else "hours").let {
            mapOf("formatted_total_duration" to it, "package_name" to "Home cleaning, $it")
        })
        return id
    }

    /** The reason the last driver who gave the booking back sent, or null. */
    fun bookingCancelReason(bookingId: Int): String? = scheduled[bookingId]?.get("driver_cancel_reason") as String?

    /** The holder of booking [bookingId] gets its wake-up reminder (SCHEDULE_REMINDER), which the driver confirms. */
    @Synchronized
    fun remindBooking(bookingId: Int) = bookingPush(bookingId, SCHEDULE_REMINDER, "Your booking starts soon")

    /** Whether the holder confirmed the booking's wake-up reminder. */
    fun bookingConfirmed(bookingId: Int): Boolean = scheduled[bookingId]?.get("confirmed") == true

    /** The customer cancels booking [bookingId]; its holder gets a SCHEDULE_CANCEL_BY_CUSTOMER push. */
    @Synchronized
    fun customerCancelsBooking(bookingId: Int) {
        bookingPush(bookingId, SCHEDULE_CANCEL_BY_CUSTOMER, "The customer cancelled the booking")
        scheduled.getValue(bookingId)["status"] = BOOKING_CANCELLED
    }

    private fun bookingPush(bookingId: Int, flag: Int, message: String) {
        val booking = scheduled.getValue(bookingId)
        val driver = drivers.values.first { it.id == booking["driver_id"] }
        push(driver, mapOf("flag" to flag, "booking_id" to bookingId.toString(), "is_delivery" to if (booking["ride_type"] == 3) 1 else 0,
            "scheduled_for" to (booking["scheduled_for"] as String).replace(' ', 'T') + ".000000Z", "message" to message, "uuid" to UUID.randomUUID().toString()))
    }

    /** A customer rates a trip of the driver of [phone]; mostly 5-star ratings earn the driver a congratulation at the next login. */
    fun rate(phone: String, stars: Int) {
        drivers.getValue(phone).ratings += stars
    }

    /** The backend asks the driver of [phone] for a face check at the next going online. */
    fun askFaceCheck(phone: String) {
        drivers.getValue(phone).faceCheckDue = true
    }

    /** Apps older than [version] are asked to update at start, [force]d or not. */
    fun requireUpdate(version: String, force: Boolean) {
        latestVersion = version
        forceUpdate = force
    }

    /** The backend blocks the driver of [phone] for [reason]: an ACCOUNT_BLOCKED push, and the driver can't go online. */
    @Synchronized
    fun block(phone: String, reason: String) {
        val driver = drivers.getValue(phone)
        driver.blocked = true
        driver.online = false
        push(driver, mapOf("flag" to ACCOUNT_BLOCKED, "title" to "Account blocked", "message" to reason,
            "popup" to mapOf("content" to reason, "highlight" to emptyList<Any>()), "uuid" to UUID.randomUUID().toString()))
    }

    /** The backend takes [amount] off the wallet of the driver of [phone] (a fee, a cash trip's commission). */
    fun charge(phone: String, amount: Double) {
        drivers.getValue(phone).wallet -= amount
    }

    /** Sends a message to the driver's inbox and as a DISPLAY_MESSAGE push; returns its id. */
    @Synchronized
    fun message(phone: String, title: String, text: String): Int {
        val driver = drivers.getValue(phone)
        val item = mapOf("id" to ids.incrementAndGet(), "title" to title, "message" to text, "is_read" to 0, "push_type" to 21)
        driver.inbox.add(item)
        push(driver, item + mapOf("flag" to 21, "uuid" to UUID.randomUUID().toString()))
        return item["id"] as Int
    }

    /** The customer of the driver's trip pays the VNPay QR code the driver shows; the driver gets a QR_PAID_SUCCESS push. */
    @Synchronized
    fun payVnPayQr(phone: String) {
        val driver = drivers.getValue(phone)
        val trip = checkNotNull(driver.trip?.takeIf { qrAmounts.containsKey(it.engagementId) }) { "No QR code was shown" }
        qrPaid.add(trip.engagementId)
        push(driver, mapOf("flag" to QR_PAID_PUSH, "engagement_id" to trip.engagementId, "uuid" to UUID.randomUUID().toString()))
    }

    private fun push(driver: Driver, payload: Map<String, Any?>) {
        streams[driver.id]?.offer(gson.toJson(mapOf("data" to gson.toJson(payload))))
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (path == "/fireball/establish") return stream(exchange)
        if (path == "/fireball/terminate") {
            driverOf(exchange.requestHeaders.getFirst("access_token"))?.let { streams[it.id]?.offer(CLOSE) }
            return reply(exchange, 200, mapOf("flag" to ACTION_COMPLETE))
        }
        if (path == "/api/v1/driver-api-gateway/external_token") return photoToken(exchange)
        if (path == PHOTO + "upload") return upload(exchange)
        if (path.startsWith(PHOTO + "files/")) return photo(exchange, path.removePrefix(PHOTO + "files/"))
        if (path.startsWith("/contracts/")) return contractFile(exchange, path.removePrefix("/contracts/"))
        if (path == "/v1/photo/verifyPair") return verifyPair(exchange)
        val route = routes[path] ?: return reply(exchange, 404, mapOf("error" to "No such endpoint: $path"))
        val body = readBody(exchange)
        exchange.requestURI.rawQuery?.split('&')?.map { it.split('=', limit = 2) }?.filter { it.size == 2 }?.forEach { (key, value) ->
            if (!body.has(key)) body.addProperty(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"))
        }
        val token = (body.get("access_token")?.takeUnless { it.isJsonNull }?.asString ?: exchange.requestHeaders.getFirst("access_token") ?: bearer(exchange))
            ?.removePrefix("Bearer ")
        val driver = driverOf(token)
        if (driver == null && path !in open) {
            return reply(exchange, 200, mapOf("flag" to INVALID_ACCESS_TOKEN, "message" to "Invalid access token"))
        }
        reply(exchange, 200, synchronized(this) { route(Call(exchange, body, driver)) })
    }

    private fun driverOf(token: String?) = drivers.values.firstOrNull { token != null && it.token == token }

    private fun reply(exchange: HttpExchange, code: Int, body: Map<String, Any?>) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The event stream: one per driver; a new connection replaces the old one. */
    private fun stream(exchange: HttpExchange) {
        val driver = driverOf(exchange.requestHeaders.getFirst("access_token"))
            ?: return reply(exchange, 401, mapOf("flag" to INVALID_ACCESS_TOKEN))
        val queue = LinkedBlockingQueue<String>()
        streams.put(driver.id, queue)?.offer(CLOSE)
        exchange.responseHeaders.add("Content-Type", "text/event-stream")
        exchange.sendResponseHeaders(200, 0)
        val out = exchange.responseBody
        try {
            out.write(": connected\n\n".toByteArray())
            out.flush()
            while (true) {
                val event = queue.poll(15, TimeUnit.SECONDS)
                if (event == CLOSE) break
                out.write((if (event == null) ":\n\n" else "data: $event\n\n").toByteArray())
                out.flush()
            }
        } catch (e: IOException) {
            // The app closed the stream.
        } finally {
            streams.remove(driver.id, queue)
            exchange.close()
        }
    }

    private fun bearer(exchange: HttpExchange) = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")

    /** The photo service's token for a driver's session. */
    private fun photoToken(exchange: HttpExchange) {
        val driver = driverOf(bearer(exchange)) ?: return reply(exchange, 200, mapOf("flag" to INVALID_ACCESS_TOKEN, "message" to "Invalid access token"))
        reply(exchange, 200, mapOf("flag" to ACTION_COMPLETE, "token" to "photo-" + driver.token, "client_id" to "be-photo"))
    }

    private fun upload(exchange: HttpExchange) {
        driverOf(bearer(exchange)?.removePrefix("photo-")) ?: return reply(exchange, 401, mapOf("flag" to INVALID_ACCESS_TOKEN))
        val form = readBody(exchange)
        val urls = form.getAsJsonArray("files").map { mapOf("urls" to mapOf("original" to it.asString)) }
        reply(exchange, 200, mapOf("flag" to ACTION_COMPLETE, "service" to form.get("service")?.asString, "list_urls" to urls))
    }

    /** A JSON body, or a form whose files are kept and listed by their URLs under "files". */
    private fun readBody(exchange: HttpExchange): JsonObject {
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val bytes = exchange.requestBody.readBytes()
        if (!type.startsWith("multipart/")) {
            val text = bytes.toString(Charsets.UTF_8)
            return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        }
        val form = JsonObject()
        val files = JsonArray()
        MultipartReader(Buffer().write(bytes), type.substringAfter("boundary=").trim('"')).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val content = part.body.readByteArray()
                if ("filename=" in disposition) {
                    val id = ids.incrementAndGet().toString()
                    photos[id] = content
                    files.add(url + PHOTO.removePrefix("/") + "files/" + id)
                } else {
                    form.addProperty(disposition.substringAfter("name=\"").substringBefore('"'), content.toString(Charsets.UTF_8))
                }
            }
        }
        form.add("files", files)
        return form
    }

    private fun photo(exchange: HttpExchange, id: String) {
        val bytes = photos[id] ?: return reply(exchange, 404, mapOf("error" to "No such photo"))
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The face SDK's pair check: the selfie matches the driver's stored photo when both images are the same. */
    private fun verifyPair(exchange: HttpExchange) {
        val images = readBody(exchange).getAsJsonArray("files").map { photos.getValue(it.asString.substringAfterLast('/')) }
        val same = images.size == 2 && images[0].contentEquals(images[1])
        val result = mapOf("match" to if (same) "yes" else "no", "match_score" to if (same) 100 else 0, "conf" to 90)
        reply(exchange, 200, mapOf("status" to "success", "requestId" to "pair-${ids.incrementAndGet()}", "result" to result))
    }

    /** The driver's contract as a one-page PDF, for the holder of the contract's cookie (session=token). */
    private fun contractFile(exchange: HttpExchange, driverId: String) {
        val driver = drivers.values.firstOrNull { it.id.toString() == driverId && exchange.requestHeaders.getFirst("Cookie") == "session=${it.token}" }
            ?: return reply(exchange, 403, mapOf("error" to "No such contract"))
        val text = "(Driver service contract - driver ${driver.id}) Tj"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length + 26} >>\nstream\nBT /F1 12 Tf 20 360 Td $text\nET\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append("%010d 00000 n \n".format(it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        val bytes = pdf.toString().toByteArray(Charsets.ISO_8859_1)
        exchange.responseHeaders.add("Content-Type", "application/pdf")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun Call.point(key: String): Point? = body.getAsJsonObject(key)?.let { Point(it.get("latitude").asDouble, it.get("longitude").asDouble, "") }

    /** A route through the origin, the waypoints and the destination, as an encoded polyline. */
    private fun Call.direction(): Map<String, Any?> {
        val points = listOfNotNull(point("origin")) +
            (body.getAsJsonArray("waypoints")?.map { Point(it.asJsonObject.get("latitude").asDouble, it.asJsonObject.get("longitude").asDouble, "") } ?: emptyList()) +
            listOfNotNull(point("destination"))
        if (points.size < 2) return refuse("Origin and destination are required")
        val routes = listOf(mapOf("overview_polyline" to mapOf("points" to polyline(points))))
        return done("routes" to routes, "direction" to mapOf("routes" to routes))
    }

    /**
     * The in-app navigation's route (directions format: legs of steps, each an encoded polyline and
     * the maneuver that starts it): along the origin's longitude, then a turn along the
     * destination's latitude, then the arrival; 30 km/h.
     */
    private fun Call.navigationRoute(): Map<String, Any?> {
        val origin = point("origin") ?: return refuse("Origin and destination are required")
        val destination = point("destination") ?: return refuse("Origin and destination are required")
        val corner = Point(destination.lat, origin.lng, "")
        val north = destination.lat > origin.lat
        val east = destination.lng > origin.lng
        val turn = if (north == east) "right" else "left"
        val steps = listOf(
            Triple(origin, corner, "Head " + if (north) "north" else "south"),
            Triple(corner, destination, "Turn $turn"),
            Triple(destination, destination, "You have arrived at your destination")
        ).map { (from, to, instruction) ->
            mapOf("distance" to from.km(to) * 1000, "duration" to from.km(to) * 120, "geometry" to polyline(listOf(from, to)),
                "maneuver" to mapOf("instruction" to instruction))
        }
        val distance = steps.sumOf { it["distance"] as Double }
        return mapOf("code" to "Ok", "routes" to listOf(mapOf(
            "distance" to distance, "duration" to distance * 0.12, "legs" to listOf(mapOf("steps" to steps)),
            "voiceLocale" to "en", "routeOptions" to mapOf("voice_units" to "metric")
        )))
    }

    /** Places named by the typed text, near the location sent (this stand-in has no map data): the name, and the description the rows show (the name and where it lies). */
    private fun Call.autocomplete(): Map<String, Any?> {
        val text = str("text_input")?.trim().orEmpty()
        val near = point("location") ?: me.location
        val predictions = if (text.isEmpty()) emptyList() else (0..2).map { i ->
            val place = near.toward(text.hashCode() + i, 1.0 + i, text)
            mapOf("place_id" to "${place.lat},${place.lng},$text", "description" to "$text (${"%.4f %.4f".format(place.lat, place.lng)})",
                "structured_formatting" to mapOf("main_text" to text, "secondary_text" to "%.4f, %.4f".format(place.lat, place.lng)))
        }
        return done("predictions" to predictions)
    }

    /** Three demand areas (hexagons) around the driver's location, busier nearer the driver. */
    private fun Call.heatMap(): Map<String, Any?> {
        val here = point("current_location") ?: return refuse("The current location is required")
        return done("layers" to (0..2).map { ring ->
            val center = here.toward(ring, 1.2 * ring, "")
            mapOf(
                "boundary" to (0..5).map { corner -> center.toward(corner, 0.5, "").let { mapOf("latitude" to it.lat, "longitude" to it.lng) } },
                "color" to listOf("#E53935", "#FB8C00", "#FDD835")[ring], "opacity" to "0.4", "value" to "x${1.5 - 0.2 * ring}"
            )
        })
    }

    /**
     * The nearer of the driver's two manual surge areas (those heat_map_data draws): "available" (200)
     * when it lies within 3 km of the location sent, and "in area" within 0.6 km of its centre.
     */
    private fun Call.nearbySurge(): Map<String, Any?> {
        val here = point("current_location") ?: return refuse("The current location is required")
        val ring = (0..1).minBy { me.location.toward(it, 1.5 * it, "").km(here) }
        val distance = me.location.toward(ring, 1.5 * ring, "").km(here)
        val factor = 1.5 - 0.2 * ring
        return done(
            "custom_flag" to if (distance <= 3.0) 200 else 201, "in_surge_area" to (distance <= 0.6),
            "surges" to listOf(mapOf("region_id" to ring, "surge" to factor)),
            "notification" to mapOf("title" to "Surge x$factor nearby", "message" to "A surge area of x$factor is %.1f km away".format(distance))
        )
    }

    /** The manual surge areas of the vehicle type asked: two squares around the driver's last location, the nearer one busier, and the legend bar's range of their fare factors. */
    private fun Call.manualHeatMap(): Map<String, Any?> {
        val colors = listOf("#E53935", "#FB8C00")
        return done("regions" to (0..1).map { ring ->
            val center = me.location.toward(ring, 1.5 * ring, "")
            mapOf(
                "region_id" to int("vehicle_type") * 10 + ring, "city_id" to 1, "type" to 0,
                "driver_fare_factor" to 1.5 - 0.2 * ring, "color" to colors[ring], "stroke_color" to colors[ring],
                "region" to listOf((0..3).map { corner -> center.toward(corner, 0.6, "").let { mapOf("x" to it.lat, "y" to it.lng) } })
            )
        }, "legend_bar" to mapOf("surge_range" to (1 downTo 0).map { ring ->
            // The legend's range as the app reads it: lowest first, its colour as hex digits after an alpha in hex.
            mapOf("lower" to 1.5 - 0.2 * ring, "upper" to 1.5 - 0.2 * ring, "color" to colors[ring].removePrefix("#"), "opacity" to "66")
        }))
    }

    /** Two stations at growing distances from the location sent (this stand-in has no map data). */
    private fun Call.chargingStations(): Map<String, Any?> {
        val near = Point(dbl("latitude"), dbl("longitude"), "")
        return done("results" to (1..2).map { i ->
            val station = near.toward(i, 1.5 * i, "Station $i")
            mapOf(
                "place_id" to "station-$i", "display_name" to station.name,
                "formatted_address" to "%.4f, %.4f".format(station.lat, station.lng),
                "geometry" to mapOf("location" to mapOf("lat" to station.lat, "lng" to station.lng)),
                "distance" to near.km(station) * 1000, "power_capacity" to "${30 * i} kW", "number_of_charging_connector" to 2 * i
            )
        })
    }

    private fun Call.placeDetail(): Map<String, Any?> {
        val parts = str("place_id")?.split(",", limit = 3)
        val lat = parts?.getOrNull(0)?.toDoubleOrNull()
        val lng = parts?.getOrNull(1)?.toDoubleOrNull()
        if (lat == null || lng == null || parts.size < 3) return refuse("Unknown place")
        return done("result" to mapOf("name" to parts[2], "formatted_address" to "${parts[2]} (%.4f, %.4f)".format(lat, lng), "geometry" to mapOf("location" to mapOf("lat" to lat, "lng" to lng))))
    }

    private fun polyline(points: List<Point>): String = buildString {
        var lastLat = 0L
        var lastLng = 0L
        for (p in points) {
            val lat = Math.round(p.lat * 1e5)
            val lng = Math.round(p.lng * 1e5)
            for (delta in longArrayOf(lat - lastLat, lng - lastLng)) {
                var v = if (delta < 0) (delta shl 1).inv() else delta shl 1
                while (v >= 0x20) {
                    append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
                    v = v shr 5
                }
                append((v + 63).toInt().toChar())
            }
            lastLat = lat
            lastLng = lng
        }
    }

    private fun Call.ridePhotos(): Map<String, Any?> {
        val trip = trip() ?: me.ended?.takeIf { it.engagementId == int("engagement_id") } ?: return refuse("Unknown trip")
        body.getAsJsonArray("files")?.forEach { trip.photos.add(it.asString) }
        return done("images" to trip.photos)
    }

    private fun Call.sendOtp(): Map<String, Any?> {
        val phone = str("phone_no") ?: return refuse("Phone number is required")
        val otp = (1000 + Random.nextInt(9000)).toString()
        otps[phone] = otp
        return done("otp_length" to otp.length, "message" to "OTP sent to $phone")
    }

    private fun Call.loginByOtp(): Map<String, Any?> {
        val phone = str("phone_no") ?: return refuse("Phone number is required")
        if (otps[phone] == null || otps[phone] != str("login_otp")) return refuse("Invalid OTP")
        otps.remove(phone)
        val driver = drivers.getOrPut(phone) { Driver(ids.incrementAndGet(), phone) }
        driver.token = UUID.randomUUID().toString()
        return login(driver, AUTH_LOGIN_SUCCESSFUL)
    }

    private fun Call.login(driver: Driver, flag: Int): Map<String, Any?> = mapOf(
        "flag" to flag,
        "access_token" to driver.token,
        "amp" to driver.amp,
        "login" to mapOf(
            "access_token" to driver.token,
            "user_id" to driver.id,
            "user_name" to "Driver ${driver.id}",
            "phone_no" to driver.phone,
            "autos_available" to if (driver.online) 1 else 0,
            "super_driver_enabled" to if (driver.autoAccept) 1 else 0,
            "current_user_status" to if (driver.trip?.status in IN_TRIP) 2 else 1,
            "currency" to "VND",
            "driver_arrived_distance" to 100,
            "max_destinations_per_driver" to MAX_DESTINATIONS,
            "fireball_enabled" to true,
            "fireball_url" to url + "fireball",
            "driver_rating_congratulation_popup" to driver.ratings.count { it == 5 }.takeIf { it > 0 && it * 10 >= driver.ratings.size * 9 }?.let {
                mapOf("total" to it.toString(), "percentage" to (it * 100 / driver.ratings.size).toString(), "city_name" to "Hồ Chí Minh")
            }
        ),
        "status" to mapOf("flag" to ENGAGEMENT_DATA, "upcoming_scheduled_bookings" to emptyList<Any>()),
        "new_food_cancel_reasons" to FOOD_CANCEL_REASONS,
        "delete_account_reasons" to listOf("I no longer drive", "I drive for another app", "I have another account", "Other")
    )

    private fun Call.locate() {
        // The in-ride data names the fix current_latitude/current_longitude.
        val at = if (body.has("current_latitude")) "current_" else ""
        if (body.has(at + "latitude") && body.has(at + "longitude") && dbl(at + "latitude") != 0.0) me.location = Point(dbl(at + "latitude"), dbl(at + "longitude"), "")
    }

    private fun Call.changeAvailability(): Map<String, Any?> {
        locate()
        // The delivery service's COD cap goes on the same path, told apart by its delivery_flag.
        if (body.has("delivery_flag")) {
            val capCod = body.get("cap_cod")?.takeUnless { it.isJsonNull }?.asLong ?: return done()
            if (capCod !in CAP_COD_SUGGESTIONS) return refuse("Invalid COD limit")
            me.capCod = capCod
            return done("message" to "COD limit updated")
        }
        // A driver asked for a face check goes online only after one passes.
        if (int("flag") == 1 && me.blocked) return refuse("Your account is blocked")
        if (int("flag") == 1 && me.faceCheckDue) return mapOf("flag" to FACE_RECOGNIZE, "title" to "Face check", "message" to "Take a photo of your face to go online",
            "image_note" to "Look straight at the camera", "use_android_kit" to false, "limit_android_kit" to 3)
        me.online = int("flag") == 1
        return done("message" to if (me.online) "You are online" else "You are offline")
    }

    private fun Call.trip(): Trip? = listOfNotNull(me.trip, me.perfectRide).firstOrNull { it.engagementId == int("engagement_id") }

    private fun Call.currentStatus(): Map<String, Any?> {
        val trip = me.trip?.takeIf { it.status in IN_TRIP }
        return mapOf(
            "flag" to ENGAGEMENT_DATA,
            "last_engagement_info" to listOfNotNull(trip?.engagement()),
            "perfect_ride_info" to me.perfectRide?.takeIf { trip != null && it.status in IN_TRIP }?.engagement(),
            "ended_engagement_info" to me.ended?.let { mapOf("engagement_id" to it.engagementId, "driver_id" to me.id, "status" to it.status) }
        )
    }

    private fun Call.acknowledge(): Map<String, Any?> {
        locate()
        val trip = trip() ?: return refuse("This request is no longer available")
        return if (me.autoAccept) accept(trip) else done("engagement_id" to trip.engagementId).plus("flag" to ACK_RECEIVED)
    }

    private fun Call.accept(trip: Trip?): Map<String, Any?> {
        if (trip == null || trip.status != Trip.STATUS_OFFERED) return refuse("This request is no longer available")
        trip.status = Trip.STATUS_ACCEPTED
        return trip.accepted(RIDE_ACCEPTED)
    }

    private fun Call.move(from: Int, to: Int, flag: Int): Map<String, Any?> {
        val trip = trip() ?: return refuse("Unknown trip")
        if (trip.status != from) return refuse("The trip can't change from status ${trip.status} to $to")
        trip.status = to
        return mapOf("flag" to flag, "message" to "Trip ${trip.engagementId}: status $to")
    }

    private fun Call.startRide(): Map<String, Any?> {
        val trip = trip()
        return move(Trip.STATUS_ARRIVED, Trip.STATUS_STARTED, RIDE_STARTED).also {
            if (trip?.status == Trip.STATUS_STARTED) trip.startedAt = System.currentTimeMillis()
        } + (trip?.let {
            mapOf("drop_address" to it.drops.last().name, "op_drop_latitude" to it.drops.last().lat, "op_drop_longitude" to it.drops.last().lng, "currency" to "VND")
        } ?: emptyMap())
    }

    private fun Call.far(from: Int, to: Int, flag: Int): Map<String, Any?> {
        val trip = trip()?.takeIf { it.isFar && it.status == Trip.STATUS_STARTED } ?: return refuse("Unknown trip")
        if (trip.farStep != from) return refuse("The trip is not at step $from")
        trip.farStep = to
        return mapOf("flag" to flag)
    }

    /** distance_travelled is in meters, ride_time in minutes. */
    private fun Call.fareOf(trip: Trip): Double {
        val minutes = if (body.has("ride_time")) dbl("ride_time") else (System.currentTimeMillis() - trip.startedAt) / 60_000.0
        return trip.computeFare(dbl("distance_travelled") / 1000, minutes)
    }

    private fun Call.fare(paymentMode: Int? = null): Map<String, Any?> {
        val trip = trip()?.takeIf { it.status == Trip.STATUS_STARTED } ?: return refuse("Unknown trip")
        val fare = fareOf(trip)
        return done(
            "pool_fare" to mapOf("fare" to fare, "final_fare" to fare, "to_pay" to fare, "distance" to trip.distanceKm, "currency" to "VND"),
            "fare" to fare, "to_pay" to fare, "currency" to "VND",
            "sections" to mapOf("payment" to mapOf(
                "items" to listOf(
                    mapOf("item_key" to "fare", "text" to "Fare", "value" to fare),
                    mapOf("item_key" to "to_pay", "text" to "To pay", "value" to fare)
                ),
                "details" to listOf(
                    mapOf("item_key" to "fare", "text" to "Fare", "value" to fare),
                    mapOf("item_key" to "to_pay", "text" to "Total", "value" to fare)
                ),
                "note" to "", "note_highlight" to "",
                "multiple_order_note" to "", "multiple_order_note_highlight" to "",
                "data" to mapOf("maximum_toll_fee" to 0.0, "fare" to fare, "pool_fare_customer_discount" to 0.0, "pretip_amount" to 0.0, "preferred_payment_mode" to (paymentMode ?: trip.paymentMode))
            ))
        )
    }

    private fun Call.fare4h(): Map<String, Any?> {
        val trip = trip()?.takeIf { it.status == Trip.STATUS_STARTED } ?: return refuse("Unknown trip")
        val fare = fareOf(trip).toLong()
        return done(
            "summary" to mapOf("delivery_charges" to fare, "total_be_earnings" to fare, "total_cash_collected" to fare, "total_driver_reimbursement" to 0, "total_cod_amount" to 0, "total_cod_success" to 0),
            "total_orders" to trip.drops.size, "total_deliveries" to trip.drops.size, "completed_deliveries" to trip.drops.size
        )
    }

    /** The fare of one car-share sub-trip (its engagement id is the trip's plus the sub-trip's index): from its pick-up to its drop-off. */
    private fun Call.subTripFare(): Map<String, Any?> {
        val trip = me.trip?.takeIf { it.kind == TripKind.BE_CAR_SHARE } ?: return refuse("Unknown trip")
        val index = int("engagement_id") - trip.engagementId
        val drop = trip.drops.getOrNull(index) ?: return refuse("Unknown trip")
        val fare = ((trip.kind.baseFare + trip.kind.perKm * trip.pickup.km(drop)) / 1000).roundToLong() * 1000.0
        return done(
            "payment_details" to listOf(
                mapOf("item_key" to "fare", "text" to "Fare", "value" to fare),
                mapOf("item_key" to "to_pay", "text" to "To pay", "value" to fare)
            ),
            "points" to emptyList<Any>()
        )
    }

    /** The code the customer scans to pay the trip's fare and the toll the driver entered; the phone checks the payment every `interval` seconds until `timeout`. */
    private fun Call.vnpayQr(): Map<String, Any?> {
        val trip = trip()?.takeIf { it.status == Trip.STATUS_STARTED } ?: return refuse("Unknown trip")
        val amount = fareOf(trip) + dbl("toll_charge")
        qrAmounts[trip.engagementId] = amount
        return done(
            "interval" to 5, "timeout" to "300", "fare" to amount, "toll_charge" to dbl("toll_charge"),
            "qr_code" to "vnpay://pay?engagement_id=${trip.engagementId}&amount=${amount.toLong()}"
        )
    }

    /** Whether the customer of the driver's trip (`reference_id`) paid the VNPay QR code shown (on the VNPay screen or the end screens' QR dialog): completed with the amount, else not completed. */
    private fun Call.queryPayment(): Map<String, Any?> {
        val engagementId = me.trip?.engagementId?.takeIf { it == int("reference_id") } ?: return refuse("Unknown trip")
        if (engagementId !in qrPaid) return mapOf("flag" to ACTION_FAILED, "message" to "The customer has not paid yet")
        return done("message" to "The customer paid by VNPay QR", "amount" to qrAmounts[engagementId])
    }

    /** Reasons the driver may give at this point of the trip; after arriving, a no-show needs a photo. */
    private fun Call.cancelReasons(): Map<String, Any?> {
        val trip = trip()?.takeIf { it.status == Trip.STATUS_ACCEPTED || it.status == Trip.STATUS_ARRIVED } ?: return refuse("The trip can't be cancelled")
        val reasons = mutableListOf(
            mapOf("id" to 1, "reason" to "The customer asked to cancel", "is_require_photo" to false),
            mapOf("id" to 2, "reason" to "I can't reach the pickup", "is_require_photo" to false)
        )
        if (trip.status == Trip.STATUS_ARRIVED) reasons.add(mapOf("id" to 3, "reason" to "The customer did not come", "is_require_photo" to true, "min_photo" to 1, "max_photo" to 3))
        return done("cancellation_reasons" to reasons.map { it["reason"] }, "reasons_when_driver_cancel" to reasons,
            "cancellation_note" to "Cancelling an accepted trip lowers your acceptance rate")
    }

    /** What the customer of the driver's current delivery verified: the name and the ID photos (none here). */
    private fun Call.customerKyc(): Map<String, Any?> {
        val trip = me.trip?.takeIf { it.isDelivery && it.status in IN_TRIP } ?: return refuse("No delivery in progress")
        return done("kyc" to mapOf(
            "user_id" to trip.customerId.toString(), "user_name" to "Customer ${trip.customerId}", "status" to 1,
            "total_order_completed" to 0, "order_success" to 0, "total_cod" to 0, "total_cod_completed" to 0,
            "is_empty_image" to true, "images" to mapOf("front_id_card" to emptyList<String>(), "face" to emptyList<String>())
        ))
    }

    private fun Call.end(): Map<String, Any?> {
        locate()
        val trip = trip()?.takeIf { it.status == Trip.STATUS_STARTED } ?: return refuse("Unknown trip")
        val fare = fareOf(trip)
        trip.status = Trip.STATUS_ENDED
        me.ended = trip
        me.trip = me.perfectRide?.takeIf { it.status in IN_TRIP }
        me.perfectRide = null
        me.wallet += fare
        me.inbox.add(mapOf("id" to ids.incrementAndGet(), "title" to "Trip ${trip.engagementId}", "message" to "Completed: ${fare.toLong()} VND", "is_read" to 0))
        return done(
            "fare" to fare.toLong(), "to_pay" to fare.toLong(), "currency" to "VND", "distance" to trip.distanceKm,
            "distance_travelled" to trip.distanceKm, "pickup_address" to trip.pickup.name, "drop_address" to trip.drops.last().name,
            "payment_mode" to 1, "preferred_payment_mode" to 1, "rider_id" to trip.customerId
        )
    }

    private fun Call.cancel(): Map<String, Any?> {
        val trip = trip()?.takeIf { it.status in IN_TRIP && it.status != Trip.STATUS_STARTED } ?: return refuse("The trip can't be cancelled")
        trip.status = Trip.STATUS_REJECTED
        me.ended = trip
        me.trip = null
        return done()
    }

    /** A booking goes to the first driver who accepts it; the others are told it is gone. */
    private fun Call.acceptBooking(): Map<String, Any?> {
        val booking = scheduled[int("booking_id")] ?: return refuse("Unknown booking")
        if (booking["status"] == BOOKING_ACCEPTED && booking["driver_id"] != me.id) return refuse("This booking is no longer available")
        booking["status"] = BOOKING_ACCEPTED
        booking["driver_id"] = me.id
        return done("message" to "Booking accepted", "popup" to mapOf("flag" to ACTION_COMPLETE, "title" to "Booking accepted", "message" to "Be at the pick-up by ${booking["scheduled_for"]}"))
    }

    /** A page (skip, limit) of the bookings that pass [keep], of the day asked (date_filter) when one is given. */
    private fun Call.bookingsPage(keep: (Map<String, Any?>) -> Boolean): Map<String, Any?> {
        val day = str("date_filter")
        val bookings = scheduled.values.filter { keep(it) && (day.isNullOrEmpty() || (it["scheduled_for"] as String).startsWith(day)) }
            .sortedBy { it["scheduled_for"] as String }
        val page = bookings.drop(int("skip")).take(int("limit").takeIf { it > 0 } ?: bookings.size)
        return done("bookings" to page, "active_booking_available" to if (bookings.isEmpty()) 0 else 1, "scheduled_booking_enabled" to 1,
            "note" to "Cancelling an accepted booking late counts against you", "content" to "Bookings you accept are kept for you")
    }

    /** A page of the clean bookings (ride type 8) that pass [which]. */
    private fun Call.cleanJobs(which: (Map<String, Any?>) -> Boolean) = bookingsPage { it["ride_type"] == 8 && which(it) }

    /** The booking of the request when the driver holds it. */
    private fun Call.myBooking(): MutableMap<String, Any?>? =
        scheduled[int("booking_id")]?.takeIf { it["status"] == BOOKING_ACCEPTED && it["driver_id"] == me.id }

    /** The driver gives back a booking they hold, with a reason; it goes back on the market. */
    private fun Call.cancelBooking(): Map<String, Any?> {
        val booking = myBooking() ?: return refuse("Unknown booking")
        val reason = str("reason")?.takeIf { it.isNotBlank() } ?: return refuse("A reason is required")
        booking["status"] = 0
        booking.remove("driver_id")
        booking["driver_cancel_reason"] = reason
        return done("message" to "Booking cancelled", "popup" to mapOf("flag" to ACTION_COMPLETE, "title" to "Booking cancelled", "message" to "The booking is back on the market"))
    }

    private fun Call.addEmergencyContact(): Map<String, Any?> {
        val name = str("name")?.takeIf { it.isNotBlank() } ?: return refuse("Name is required")
        val phone = str("phone_no")?.takeIf { it.length >= 9 && it.all(Char::isDigit) } ?: return refuse("Invalid phone number")
        me.emergencyContacts.add(mapOf(
            "id" to ids.incrementAndGet(), "user_id" to me.id, "name" to name, "phone_no" to phone, "country_code" to "+84",
            "email" to "", "requested_on" to java.time.Instant.now().toString(), "verification_status" to 0
        ))
        return done()
    }

    /** The driver's current food order takes the items sent; an unknown order or an empty one is refused. */
    private fun Call.modifyOrder(): Map<String, Any?> {
        val trip = me.trip?.takeIf { it.kind == TripKind.BE_FOOD && it.status in IN_TRIP && it.engagementId == int("order_id") }
            ?: return refuse("Unknown order")
        val items = body.getAsJsonArray("restaurant_items")?.map { it.asJsonObject }?.takeIf { it.isNotEmpty() }
            ?: return refuse("The order has no items")
        trip.orderItems = items.map { item ->
            val itemId = item.get("item_id").asString.toInt()
            val known = trip.orderItems.firstOrNull { it["item_id"] == itemId }
            val quantity = item.get("quantity")?.asInt ?: 0
            val unitPrice = (known?.get("unit_price") as? Double) ?: item.get("price")?.asDouble ?: 0.0
            mapOf("order_item_id" to item.get("order_item_id")?.asInt, "item_id" to itemId, "name" to (known?.get("name") ?: "Item $itemId"),
                "quantity" to quantity, "unit_price" to unitPrice, "price" to unitPrice * quantity,
                "note" to (item.get("note")?.takeUnless { it.isJsonNull }?.asString ?: ""), "custom" to "",
                "modify_status" to (item.get("modify_status")?.asInt ?: 0))
        }
        return done()
    }

    /** The menu of the restaurant of the driver's food order: the order's dishes, in one category. */
    private fun Call.restaurantMenu(): Map<String, Any?> {
        val trip = me.trip?.takeIf { it.kind == TripKind.BE_FOOD && it.status in IN_TRIP } ?: return refuse("Unknown restaurant")
        val dishes = trip.orderItems.map { mapOf("restaurant_item_id" to it["item_id"], "item_name" to it["name"], "price" to it["unit_price"], "is_active" to 1) }
        return done("data" to mapOf(
            "restaurant_info" to mapOf("restaurant_id" to trip.engagementId, "name" to trip.pickup.name, "address" to trip.pickup.name, "is_closed" to false),
            "categories" to listOf(mapOf("category_id" to 1, "category_name" to "Menu", "items" to dishes))
        ))
    }

    /** A dish of the driver's food order (by dish_id, or its order_item_id), as the item detail screen reads it; an unknown dish is refused. */
    private fun Call.dishDetail(): Map<String, Any?> {
        val dish = me.trip?.takeIf { it.kind == TripKind.BE_FOOD && it.status in IN_TRIP }?.orderItems
            ?.firstOrNull { it["item_id"] == int("dish_id") || (int("order_item_id") != 0 && it["order_item_id"] == int("order_item_id")) }
            ?: return refuse("Unknown dish")
        return done("data" to mapOf("restaurant_item_id" to dish["item_id"], "item_name" to dish["name"], "price" to dish["unit_price"],
            "is_active" to 1, "customize_item" to emptyList<Any>()))
    }

    /** The order checked out again with the items sent (taken as modify_order takes them), answered with its items and totals. */
    private fun Call.checkoutOrder(): Map<String, Any?> {
        val answer = modifyOrder()
        if (answer["flag"] != ACTION_COMPLETE) return answer
        val items = me.trip!!.orderItems
        val total = items.sumOf { it["price"] as Double }
        return done("restaurant_items" to items.map { it + ("item_name" to it["name"]) }, "sub_total" to total, "food_total" to total, "driver_pays" to total)
    }

    /** The driver's face photo for the check: kept with the driver's checks; a capture that failed on the phone comes without a photo and is kept as a failed check. */
    private fun Call.faceCheck(): Map<String, Any?> {
        val photo = body.getAsJsonArray("files")?.firstOrNull()?.asString.orEmpty()
        me.faceChecks += photo
        if (photo.isNotEmpty()) me.faceCheckDue = false
        return done("checking_history_id" to me.faceChecks.size, "is_passed" to if (photo.isEmpty()) 0 else 1, "is_limit" to false, "status" to 1)
    }

    /** Switches the driver's sets as sent; a set the driver may not use can't be switched on. */
    private fun Call.updateVehicleSets(): Map<String, Any?> {
        val sent = body.getAsJsonArray("vehicle_sets")?.map { it.asJsonObject } ?: return refuse("No services sent")
        for (item in sent) {
            val set = me.vehicleSets.firstOrNull { it["id"] == item.get("id")?.asInt } ?: return refuse("Unknown service")
            val selected = item.get("is_selected")?.asInt ?: 0
            if (selected == 1 && set["is_enabled"] != 1) return refuse("${set["vehicle_name"]} is not available for you")
        }
        sent.forEach { item -> me.vehicleSets.first { it["id"] == item.get("id").asInt }["is_selected"] = item.get("is_selected")?.asInt ?: 0 }
        return done("message" to "Services updated", "vehicle_type" to 9, "vehicle_sets" to me.vehicleSets)
    }

    private fun Call.updateAddOn(): Map<String, Any?> {
        val item = body.getAsJsonObject("item") ?: return refuse("No service sent")
        val addOn = me.addOns.firstOrNull { it["id"] == item.get("id")?.asInt } ?: return refuse("Unknown service")
        val selected = item.get("is_selected")?.asBoolean ?: false
        if (selected && addOn["is_enabled"] != true) return refuse("${addOn["name"]} is not available for you")
        addOn["is_selected"] = selected
        return done()
    }

    /** The city's working areas and shifts, and the ones the driver registered. */
    private fun Call.workPreferences(): Map<String, Any?> = done(
        "options" to mapOf(
            "locations" to WORK_LOCATIONS.map { (id, name) -> mapOf("id" to id, "name" to name) },
            "shifts" to WORK_SHIFTS
        ),
        "driver_locations" to WORK_LOCATIONS.filter { it.first in me.workLocationIds }.map { (id, name) -> mapOf("id" to id, "name" to name) },
        "weekly_shifts" to me.weeklyShifts
    )

    /** Replaces the driver's areas when location_ids is sent, and the weekly shifts when they are. */
    private fun Call.registerWorkPreferences(): Map<String, Any?> {
        str("location_ids")?.let { ids ->
            val chosen = ids.split(",").mapNotNull { it.trim().toIntOrNull() }
            if (chosen.any { id -> WORK_LOCATIONS.none { it.first == id } }) return refuse("Unknown working area")
            me.workLocationIds.clear()
            me.workLocationIds.addAll(chosen)
        }
        body.getAsJsonArray("weekly_shifts")?.let { days ->
            val sent = days.flatMap { day -> day.asJsonObject.get("shift_ids")?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asInt }.orEmpty() }
            if (sent.any { id -> WORK_SHIFTS.none { it["id"] == id } }) return refuse("Unknown shift")
            me.weeklyShifts.clear()
            days.forEach { day ->
                val entry = day.asJsonObject
                me.weeklyShifts.add(mapOf(
                    "week_day" to entry.get("week_day").asString,
                    "shift_ids" to (entry.get("shift_ids")?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asInt } ?: emptyList())
                ))
            }
        }
        return done()
    }

    private fun Call.menu(): List<Map<String, Any?>> = listOf(
        mapOf("id" to 1, "tag" to "inbox", "type" to "normal", "name" to "Inbox", "count" to me.inbox.count { it["is_read"] == 0 }),
        mapOf("id" to 2, "tag" to "driver_destinations", "type" to "normal", "name" to "Favourite destinations", "count" to me.destinations.size),
        mapOf("id" to 3, "tag" to "wallet", "type" to "normal", "name" to "Wallet"),
        mapOf("id" to 4, "tag" to "history", "type" to "normal", "name" to "History"),
        mapOf("id" to 5, "tag" to "logout", "type" to "normal", "name" to "Log out")
    )

    private fun supportMethods(): List<Map<String, Any?>> = listOf(
        mapOf("id" to 7, "tag" to "call_support", "type" to "normal", "name" to "Call support"),
        mapOf("id" to 8, "tag" to "email_support", "type" to "normal", "name" to "Email support"),
        mapOf("id" to 9, "tag" to "chat_support", "type" to "normal", "name" to "Chat with support")
    )

    private fun Call.destination() = me.destinations.firstOrNull { it["destination_id"] == int("destination_id") }

    private fun Call.destinations(): Map<String, Any?> = done(
        "driver_destinations" to me.destinations,
        "active_destination_sessions" to me.destinations.filter { it["status"] == 1 },
        "home_dispatch_enabled" to 1,
        "max_destinations_per_driver" to MAX_DESTINATIONS,
        "remaining_home_dispatch_trips" to 2 - me.destinations.count { it["status"] == 1 },
        "successful_home_dispatch_trips" to 0
    )

    private fun Call.saveDestination(destination: MutableMap<String, Any?>): Map<String, Any?> {
        if (destination !in me.destinations && me.destinations.size >= MAX_DESTINATIONS) return refuse("At most $MAX_DESTINATIONS destinations")
        destination["type"] = str("type")
        destination["address"] = str("address")
        destination["latitude"] = dbl("destination_latitude")
        destination["longitude"] = dbl("destination_longitude")
        if (destination !in me.destinations) me.destinations.add(destination)
        return done("destination_id" to destination["destination_id"])
    }

    private fun Call.toggleDestination(): Map<String, Any?> {
        val destination = destination() ?: return refuse("Unknown destination")
        destination["status"] = int("status")
        destination["is_active"] = int("status") == 1
        return done(
            "destination" to destination,
            "remaining_home_dispatch_trips" to 2 - me.destinations.count { it["status"] == 1 },
            "successful_home_dispatch_trips" to 0
        )
    }

    private fun Call.trackEvents(): Map<String, Any?> {
        val events = body.getAsJsonArray("events")?.map { it.asString }?.takeIf { it.isNotEmpty() } ?: return refuse("No events")
        me.trackedEvents += events
        return done()
    }

    /** Whether version [sent] (dotted numbers; none counts as 0) is older than [latest]. */
    private fun olderThan(sent: String, latest: String): Boolean {
        val a = sent.split('.').map { it.toIntOrNull() ?: 0 }
        val b = latest.split('.').map { it.toIntOrNull() ?: 0 }
        return (0 until maxOf(a.size, b.size)).map { (a.getOrNull(it) ?: 0).compareTo(b.getOrNull(it) ?: 0) }.firstOrNull { it != 0 } == -1
    }

    private fun done(vararg fields: Pair<String, Any?>): Map<String, Any?> = mapOf("flag" to ACTION_COMPLETE, *fields)

    private fun refuse(message: String): Map<String, Any?> = mapOf("flag" to SHOW_ERROR_MESSAGE, "message" to message, "error" to message)

    companion object {
        const val AUTOS = "/api/v1/autos/"
        private const val NOW = "/api/v1/now/"
        private const val MAP = "/api/v1/map-services/"
        private const val PHOTO = "/photo/prod/"
        private const val TELE = "/api/v1/be-tele/"
        private const val LATER = "/api/v1/be-later/"
        private const val TRAINING = "/api/v1/driver-api-gateway/training/"
        private const val SOCIAL_CHAT = "/api/v1/social-chat/"
        private const val USER_PAYMENT = "/api/v1/user-payment/"
        private val WORK_LOCATIONS = listOf(1 to "Quận 1", 2 to "Quận 3", 3 to "Quận 7", 4 to "Bình Thạnh", 5 to "Thủ Đức")
        /** The city's shifts, keyed by their place in the list, as the app sends a chosen one. */
        private val WORK_SHIFTS = listOf(
            mapOf("id" to 0, "name" to "Ca sáng", "start_time" to "07:00", "end_time" to "12:00"),
            mapOf("id" to 1, "name" to "Ca chiều", "start_time" to "13:00", "end_time" to "18:00")
        )
        private val VEHICLE_SETS = listOf(
            mapOf("id" to 1, "vehicle_name" to "beBike", "vehicle_type" to 9, "is_main" to true, "is_enabled" to 1, "is_selected" to 1),
            mapOf("id" to 2, "vehicle_name" to "beDelivery", "vehicle_type" to 2, "is_beDelivery" to 1, "is_main" to false, "is_enabled" to 1, "is_selected" to 0),
            mapOf("id" to 3, "vehicle_name" to "beFood", "vehicle_type" to 8, "is_main" to false, "is_enabled" to 1, "is_selected" to 0),
            mapOf("id" to 4, "vehicle_name" to "beBike Plus", "vehicle_type" to 37, "is_main" to false, "is_enabled" to 0, "is_selected" to 0,
                "not_allow_config_title" to "beBike Plus", "not_allow_config_message" to "beBike Plus is not available for you")
        )
        private val ADD_ONS = listOf(
            mapOf("id" to 1, "test_id" to 11, "city_service_id" to 1, "is_enabled" to true, "is_selected" to false, "name" to "Chở hàng cồng kềnh", "description" to "Nhận đơn hàng cỡ lớn")
        )
        private val CAP_COD_SUGGESTIONS = listOf(2_000_000L, 5_000_000L, 10_000_000L)
        private const val CLOSE = "\u0000close"
        private const val MAX_DESTINATIONS = 3
        private val IN_TRIP = setOf(Trip.STATUS_ACCEPTED, Trip.STATUS_ARRIVED, Trip.STATUS_STARTED)
        private const val REQUEST_TIMEOUT = 1
        private const val INVALID_ACCESS_TOKEN = 101
        private const val SHOW_ERROR_MESSAGE = 103
        private const val RIDE_ACCEPTED = 107
        private const val RIDE_STARTED = 114
        private const val ENGAGEMENT_DATA = 132
        private const val ACK_RECEIVED = 142
        private const val ACTION_COMPLETE = 143
        private const val ACTION_FAILED = 144
        private const val QR_PAID_PUSH = 146
        private const val BOOKING_ACCEPTED = 1
        private const val BOOKING_CANCELLED = 2
        private const val SCHEDULE_REMINDER = 402
        private const val SCHEDULE_CANCEL_BY_CUSTOMER = 403
        private const val MIN_DEPOSIT_BALANCE = 0.0
        private const val FACE_RECOGNIZE = 198
        private const val ACCOUNT_BLOCKED = 128
        /** A food order's cancel reasons; giving the order back to be dispatched again is not for one the driver modified. */
        private val FOOD_CANCEL_REASONS = listOf(
            mapOf("reason" to "The restaurant is closed", "message" to "", "is_require_photo" to true, "is_retry_dispatch" to false),
            mapOf("reason" to "I can't reach the restaurant", "message" to "", "is_require_photo" to false, "is_retry_dispatch" to true)
        )
        private val SCHEDULE_CANCEL_REASONS = listOf(
            mapOf("id" to 1, "reason" to "I can't make it at that time", "is_require_photo" to false),
            mapOf("id" to 2, "reason" to "Other", "is_require_photo" to false)
        )
        private const val LOGIN_SUCCESSFUL = 150
        private const val AUTH_LOGIN_SUCCESSFUL = 407
        private const val END_GOING_FORTH_SUCCESS = 185
        private const val START_GOING_BACK_SUCCESS = 186
    }
}
