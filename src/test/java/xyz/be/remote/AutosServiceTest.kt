/*
 * Drives AutosService through Retrofit against a local BackendServer. The ride test logs in by
 * OTP, turns availability on, takes a trip offer from a server-sent event stream, then
 * acknowledges, accepts, arrives, starts, prices and ends the ride, checking the status in
 * between. token and eventsUrl are shared mutable state: login fills them, and clientInfo reads
 * token for every request body. Any authorised call must therefore come after login. The second
 * test sets an unknown token directly and expects the invalid-token flag.
 */
package xyz.be.remote

import backend.BackendServer
import backend.TripKind
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import xyz.be.remote.model.entity.CustomerInfoNotificationEntity
import xyz.be.remote.model.request.AcceptRequestRide
import xyz.be.remote.model.request.AcknowledgeRequest
import xyz.be.remote.model.request.CalculateTripFareRequest
import xyz.be.remote.model.request.CurrentStatusRequest
import xyz.be.remote.model.request.EndRideRequest
import xyz.be.remote.model.request.MarkArrivedRequest
import xyz.be.remote.model.request.OtpGeneratorRequest
import xyz.be.remote.model.request.OtpLoginRequest
import xyz.be.remote.model.request.StartRideRequest
import xyz.be.remote.model.request.TurnOnDriverAvailabilityRequest
import xyz.be.remote.model.request.UserRequest
import xyz.be.repository.mapping.mapToDomain
import xyz.be.remote.utils.converter.BeJsonConverterFactory
import xyz.be.repository.utils.ApiResponseFlags

class AutosServiceTest {

    /**
     * The server starts when the instance is built, and JUnit builds a fresh instance for each
     * test method. stop closes it after each test.
     */
    private val backend = BackendServer().start()
    private val gson = Gson()
    private var token = ""
    private var eventsUrl = ""
    private val clientInfo = object : ClientInfoFactory {
        // create is called for every request, so each later assignment to token shows up in the
        // next request.
        override fun create() = ClientInfo(token, "", "", "", "vi", "0", "test", 1, "2.1.53", 695, 35)
    }
    private val autos = Retrofit.Builder()
        .baseUrl(backend.url + "api/v1/autos/")
        .addConverterFactory(BeJsonConverterFactory(clientInfo))
        .build()
        .create(AutosService::class.java)

    @After
    fun stop() = backend.close()

    /**
     * Requests an OTP, reads the code the server recorded for the phone, and sends a wrong code
     * first, expecting an error flag. It then sends the right code and keeps the access token and
     * the event-stream URL.
     */
    private fun login(phone: String) = runBlocking {
        autos.generateLoginOtp(OtpGeneratorRequest("+84", 0, "10.77", "106.70", "35", phone, "device"))
        val otp = backend.otpSentTo(phone)
        fun byOtp(code: String?) = runBlocking {
            autos.sendLoginOtp(OtpLoginRequest(null, null, "VN", "0", "10.77", code, "106.70", null, "35", phone, null, null, "device"))
        }
        // The wrong code is "0000", or "9999" when the real OTP happens to be "0000", so it never
        // equals the OTP.
        assertEquals(ApiResponseFlags.SHOW_ERROR_MESSAGE.flag, byOtp("0000".takeIf { it != otp } ?: "9999").flag)
        val entity = byOtp(otp)
        assertEquals(ApiResponseFlags.AUTH_LOGIN_SUCCESSFUL.flag, entity.flag)
        token = entity.accessToken!!
        eventsUrl = entity.login!!.fireballUrl + "/establish"
    }

    @Test
    fun offeredRideIsAcceptedStartedAndEndedWithAFare() = runBlocking {
        login("0901234567")
        autos.turnOnDriverAvailability(TurnOnDriverAvailabilityRequest(10.77, 106.70, 1))
        val events = LinkedBlockingQueue<String>()
        val stream = EventSources.createFactory(OkHttpClient()).newEventSource(
            Request.Builder().url(eventsUrl).header("access_token", token).build(),
            object : EventSourceListener() {
                // onOpen queues an empty marker, and the first poll waits for it. This way the
                // offer is created only once the stream is connected, so the push is not missed.
                override fun onOpen(eventSource: EventSource, response: okhttp3.Response) { events.put("") }
                override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) { events.put(data) }
            })
        // poll waits up to 5 seconds. It returns null on a timeout, and the test then goes on
        // without the connection being confirmed.
        events.poll(5, TimeUnit.SECONDS)
        backend.offerTrip("0901234567", TripKind.BE_RIDE)
        // The event payload is JSON whose "data" field is a string that holds more JSON. It is
        // parsed once here and again by Gson on the next line.
        val push = JsonParser.parseString(events.poll(5, TimeUnit.SECONDS)).asJsonObject.get("data").asString
        val offer = gson.fromJson(push, CustomerInfoNotificationEntity::class.java)
        // Only the first offer is needed, so the stream is closed before the ride calls.
        stream.cancel()
        val id = offer.engagementId!!
        val customer = offer.userId!!

        val ack = autos.sendAcknowledge(AcknowledgeRequest("now", id, 0, null, null, null, null, 0, 0, 0, null, null, 10.77, 106.70))
        assertEquals(ApiResponseFlags.ACK_RECEIVED.flag, ack.flag)
        val accepted = autos.acceptRequestRide(AcceptRequestRide(customer, id, null, 0, 0, "10.77", "106.70", id, 0, 0))
        assertEquals(ApiResponseFlags.RIDE_ACCEPTED.flag, accepted.flag)
        assertEquals(customer, accepted.userData?.userId)
        val current = autos.getCurrentUserStatus(CurrentStatusRequest(id, null)).lastEngagementInfo!!.single()
        assertEquals(id, current.engagementId)
        // After the accept, the single live engagement must report status 1 and map to an accepted
        // trip that has not started.
        assertEquals(1, current.status)
        val trip = current.mapToDomain(ApiResponseFlags.UNKNOWN.flag, "")
        assertTrue(trip.isAccepted && !trip.isStartedTrip && trip.userId == customer)

        // The arrival result is not checked. The call only moves the ride to the state that
        // startRideV2 needs.
        autos.markArrivedV2(MarkArrivedRequest(customer, "0", id, "10.77", "106.70", id))
        assertEquals(ApiResponseFlags.RIDE_STARTED.flag, autos.startRideV2(StartRideRequest(customer, id, "10.77", "106.70", id)).flag)
        assertTrue(autos.getCurrentUserStatus(CurrentStatusRequest(id, null)).lastEngagementInfo!!.single().mapToDomain(ApiResponseFlags.UNKNOWN.flag, "").isStartedTrip)
        val fare = autos.calculateNewTripFare(CalculateTripFareRequest(5000.0, 5000.0, id, "10.8", "106.7", 10.0, 600.0, 600.0, 0.0)).poolFare!!.fare!!
        // The expected fare is 12,000 + 4,300 × 5 + 300 × 10 = 36,500, with a tolerance of 500
        // either way.
        assertEquals(12_000.0 + 4_300 * 5 + 300 * 10, fare, 500.0)
        val ended = autos.endRide(EndRideRequest(1, customer, 5000.0, 5000.0, id, 0, 0, null, null, "10.8", "106.7", id, 5000.0, 10.0, 600.0, 600.0, 0.0, 0.0, 0.0, 0.0))
        // The ended ride's fare is an Int and must equal the calculated fare truncated.
        assertEquals(fare.toInt(), ended.fare)
        val after = autos.getCurrentUserStatus(CurrentStatusRequest(id, null))
        // Once ended, the engagement leaves the live list and comes back as the ended engagement
        // with the same id.
        assertTrue(after.lastEngagementInfo!!.isEmpty())
        assertEquals(id, after.endedEngagementInfo?.engagementId)
    }

    @Test
    fun unknownTokenIsRefusedAsInvalid() = runBlocking {
        // No login happens here, so the converter sends "unknown" as the access token.
        token = "unknown"
        val entity = autos.fetchUserInformation(UserRequest("10.77", "106.70"))
        assertTrue(ApiResponseFlags.isInvalidAccessToken(entity.flag!!))
    }
}
