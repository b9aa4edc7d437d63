/*
 * Runs the map, chat, contract, heat-map, code, photo, emergency-contact and scheduled-booking
 * repositories against Retrofit services on a local BackendServer, and checks the Result values
 * they return. login fills token, which clientInfo reads on every request, so each test signs in
 * before it builds a repository or makes a call. service builds a new Retrofit instance per path,
 * and all of them share one converter factory and clientInfo. The last two tests use
 * DriverBackend, which owns its own server and signs drivers in through signIn.
 */
package xyz.be.repository

import android.app.Application
import android.location.Location
import backend.BackendServer
import backend.Point
import backend.TripKind
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserInfo
import xyz.be.driver.ui.DriverBackend
import xyz.be.model.ContractStatus
import xyz.be.model.VehicleType
import xyz.be.model.schedule.ScheduleTripDetailStatus
import xyz.be.remote.AutosService
import xyz.be.remote.ClientInfo
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.model.request.OtpGeneratorRequest
import xyz.be.remote.model.request.OtpLoginRequest
import xyz.be.remote.utils.converter.BeJsonConverterFactory
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.JsonConverter
import xyz.be.utils.Result

/** The repositories' calls end to end: repository, Retrofit service and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RepositoryJobsTest {

    private val backend = BackendServer().start()
    private var token = ""
    private val clientInfo = object : ClientInfoFactory {
        override fun create() = ClientInfo(token, "", "", "", "vi", "0", "test", 1, "2.1.53", 695, 35)
    }
    /**
     * The handler's JsonConverter creates a new Gson instance for every conversion.
     */
    private val handler = ApiServiceHandler(object : JsonConverter {
        override fun convertToJson(obj: Any): String = Gson().toJson(obj)
        override fun <T> convertToObject(json: String, clazz: Class<T>): T? = Gson().fromJson(json, clazz)
    })
    private val resolver = ResultResolver()

    /**
     * reified lets T::class.java name the service interface. Retrofit requires a base URL that
     * ends in "/", and every path passed here does.
     */
    private inline fun <reified T> service(path: String): T = Retrofit.Builder()
        .baseUrl(backend.url + path)
        .addConverterFactory(BeJsonConverterFactory(clientInfo))
        .build()
        .create(T::class.java)

    @After
    fun stop() = backend.close()

    /**
     * The block's value is the logged-in user's id, which tests use as driverId.
     */
    private fun login(phone: String) = runBlocking {
        val autos = service<AutosService>("api/v1/autos/")
        autos.generateLoginOtp(OtpGeneratorRequest("+84", 0, "10.77", "106.70", "35", phone, "device"))
        val entity = autos.sendLoginOtp(
            OtpLoginRequest(null, null, "VN", "0", "10.77", backend.otpSentTo(phone), "106.70", null, "35", phone, null, null, "device")
        )
        token = entity.accessToken!!
        entity.login!!.userId!!
    }

    /**
     * Casting to Success means any Error result fails the test with a ClassCastException rather
     * than an assertion message.
     */
    private fun <T> Result<T>.data() = (this as Result.Success).data

    @Test
    fun aSearchedPlaceIsPickedAndRoutedTo() {
        login("0901234567")
        val user = UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_CAR_FOUR_SEATS)
        // The same path is passed twice. Kotlin infers a separate service interface for each
        // argument from the constructor's parameter types.
        val map = BeMapRepositoryImpl(
            user, resolver, handler, service("api/v1/map-services/"), service("api/v1/map-services/"), SessionInfo("", token)
        )

        // Each step feeds the next: the first suggestion's placeId gives the place details, and
        // the place's coordinates become the route's destination.
        val found = map.autocomplete("Ben Thanh", 10.77, 106.70).data()
        val place = map.placeDetails(found.first().placeId!!).data()
        val route = map.getDirections(LatLng(10.77, 106.70), LatLng(place.lat!!, place.lng!!)).data()

        assertEquals(3, found.size)
        assertEquals("Ben Thanh", place.name)
        // The route needs at least two points, a start and an end.
        assertTrue(route.size >= 2)
    }

    @Test
    fun chargingStationsNearTheDriverAreListedNearestFirst() {
        login("0901234570")
        val user = UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_CAR_FOUR_SEATS)
        val map = BeMapRepositoryImpl(
            user, resolver, handler, service("api/v1/map-services/"), service("api/v1/map-services/"), SessionInfo("", token)
        )
        val here = Location("test").apply { latitude = 10.77; longitude = 106.70 }

        // The result is nullable, so !! fails the test when the repository returns null.
        val stations = map.getChargingStations(here)!!

        assertEquals(listOf("Station 1", "Station 2"), stations.map { it.displayName })
        // The nearest station comes first, at 1.5 within 0.1.
        assertEquals(1.5, stations.first().distance, 0.1)
    }

    @Test
    fun aQuickChatMessageReachesTheChat() {
        login("0901234579")
        val chat = SocialChatRepositoryIml(resolver, handler, service("api/v1/social-chat/"), SessionInfo("", token))

        assertTrue(chat.sendQuickMessage("chat-7", "I'm on my way") is Result.Success)
        // The server's own record for the chat is checked, not just the repository's Success.
        assertEquals(listOf("I'm on my way"), backend.chatMessages("chat-7"))
    }

    @Test
    fun theSignedInDriversContractIsListedUnsigned() {
        val driverId = login("0901234571")

        val contract = ContractRepositoryIml(resolver, handler, service("api/v1/e-contracts/")).getListContract().data().single()

        // The contract id is built from the signed-in driver's id, so a contract for another
        // driver would fail here.
        assertEquals("contract-$driverId", contract.id)
        assertEquals(ContractStatus.NOT_SIGNED, contract.statusContract)
        assertTrue(contract.contractUrl.startsWith(backend.url))
    }

    @Test
    fun theDemandHeatMapAroundTheDriverIsDrawnAsColouredAreas() {
        login("0901234572")
        val dp = DPRepositoryIml(resolver, handler, service("api/v1/dp-handler/"))

        // The first argument is 3, followed by a centre point and two corner points. Three areas
        // must come back, each a single ring of six points with a fill colour.
        val heatMap = dp.getHeatMapH3Data(3, 10.77, 106.70, 10.80, 106.67, 10.74, 106.73, null).data()

        assertEquals(3, heatMap.heatMaps.size)
        assertTrue(heatMap.heatMaps.all { it.locations.single().size == 6 && it.fillColor != null })
    }

    @Test
    fun theBeNowCodeIsIssuedToTheSignedInDriverOnly() {
        val driverId = login("0901234569")
        val beNow = BeNowRepositoryIml(resolver, handler, service("api/v1/now/"))

        val key = beNow.getBeNowCode(driverId, 10.77, 106.70).data()

        // The code is six characters long and valid for 60. Asking for driverId + 1 must give
        // Error rather than a code.
        assertEquals(6, key.otp.length)
        assertEquals(60, key.validDuration)
        assertTrue(beNow.getBeNowCode(driverId + 1, 10.77, 106.70) is Result.Error)
    }

    @Test
    fun ridePhotosUploadWithTheGatewaysToken() {
        login("0901234568")
        val photos = PhotoRepositoryImpl(
            SessionInfo("", token), resolver, handler,
            service("api/v1/driver-api-gateway/"), service("photo/prod/")
        )
        // Three bytes are enough, since only the upload path is under test, not the image content.
        val file = File.createTempFile("ride", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        // Only the first half of the returned pair is used, as the upload token.
        val (photoToken, _) = photos.retrieveExternalToken().data()
        val urls = photos.uploadPhoto(photoToken, "ride", listOf(file)).data()

        assertEquals(1, urls.size)
        assertTrue(urls.single().startsWith(backend.url))
        // The same upload with a token the gateway never issued must fail.
        assertTrue(photos.uploadPhoto("unknown", "ride", listOf(file)) is Result.Error)
    }

    @Test
    fun anEmergencyContactIsSavedForTheSignedInDriverOnly() = DriverBackend().use { driver ->
        driver.signIn("0901234573")
        val saved = driver.autos.addEmergencyContact("Lan", "0912345678")
        // A two-digit number must be refused while the valid one is saved.
        val refused = driver.autos.addEmergencyContact("Lan", "12")
        // The list is read before switching drivers. The second driver's empty list shows that
        // contacts are kept per driver.
        val contacts = driver.autos.fetchEmergencyList(10.77, 106.70)
        driver.signIn("0901234574")

        assertTrue(saved.isSuccess && refused.isError)
        assertEquals(listOf("Lan" to "0912345678"), contacts.map { it.name to it.phoneNo })
        assertTrue(driver.autos.fetchEmergencyList(10.77, 106.70).isEmpty())
    }

    @Test
    fun aScheduledBookingGoesToTheFirstDriverWhoAcceptsIt() = DriverBackend().use { driver ->
        val id = driver.server.scheduleTrip(
            TripKind.BE_RIDE, Point(10.77, 106.70, "Ben Thanh"), Point(10.81, 106.66, "Tan Son Nhat"), "2026-12-17 08:00"
        )
        driver.signIn("0901234575")
        val offered = driver.autos.getScheduleTripDetail("10.77", "106.70", id)
        val accepted = driver.autos.acceptScheduleBooking("10.77", "106.70", id)
        val taken = driver.autos.getScheduleTripDetail("10.77", "106.70", id)
        driver.signIn("0901234576")
        // runCatching captures the second driver's refusal, so its exception message can be
        // checked below.
        val late = runCatching { driver.autos.acceptScheduleBooking("10.77", "106.70", id) }

        assertEquals("Ben Thanh", offered.pickupLocationAddressName)
        assertTrue(offered.estimatedLowerFare < offered.estimatedUpperFare)
        assertEquals(ScheduleTripDetailStatus.AvailableOnMarketPlace, offered.getScheduleTripStatus())
        assertEquals("Booking accepted", accepted.scheduleTripPopUp?.title)
        assertEquals(ScheduleTripDetailStatus.Accepted, taken.getScheduleTripStatus())
        assertEquals("This booking is no longer available", late.exceptionOrNull()?.message)
    }
}
