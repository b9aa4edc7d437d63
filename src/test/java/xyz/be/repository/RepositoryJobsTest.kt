package xyz.be.repository

import android.app.Application
import android.location.Location
import backend.BackendServer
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
import xyz.be.model.VehicleType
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
    private val handler = ApiServiceHandler(object : JsonConverter {
        override fun convertToJson(obj: Any): String = Gson().toJson(obj)
        override fun <T> convertToObject(json: String, clazz: Class<T>): T? = Gson().fromJson(json, clazz)
    })
    private val resolver = ResultResolver()

    private inline fun <reified T> service(path: String): T = Retrofit.Builder()
        .baseUrl(backend.url + path)
        .addConverterFactory(BeJsonConverterFactory(clientInfo))
        .build()
        .create(T::class.java)

    @After
    fun stop() = backend.close()

    private fun login(phone: String) = runBlocking {
        val autos = service<AutosService>("api/v1/autos/")
        autos.generateLoginOtp(OtpGeneratorRequest("+84", 0, "10.77", "106.70", "35", phone, "device"))
        val entity = autos.sendLoginOtp(
            OtpLoginRequest(null, null, "VN", "0", "10.77", backend.otpSentTo(phone), "106.70", null, "35", phone, null, null, "device")
        )
        token = entity.accessToken!!
        entity.login!!.userId!!
    }

    private fun <T> Result<T>.data() = (this as Result.Success).data

    @Test
    fun aSearchedPlaceIsPickedAndRoutedTo() {
        login("0901234567")
        val user = UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_CAR_FOUR_SEATS)
        val map = BeMapRepositoryImpl(user, resolver, handler, service("api/v1/map-services/"))

        val found = map.autocomplete("Ben Thanh", 10.77, 106.70).data()
        val place = map.placeDetails(found.first().placeId!!).data()
        val route = map.getDirections(LatLng(10.77, 106.70), LatLng(place.lat!!, place.lng!!)).data()

        assertEquals(3, found.size)
        assertEquals("Ben Thanh", place.name)
        assertTrue(route.size >= 2)
    }

    @Test
    fun theBeNowCodeIsIssuedToTheSignedInDriverOnly() {
        val driverId = login("0901234569")
        val beNow = BeNowRepositoryIml(resolver, handler, service("api/v1/now/"))

        val key = beNow.getBeNowCode(driverId, 10.77, 106.70).data()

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
        val file = File.createTempFile("ride", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        val (photoToken, _) = photos.retrieveExternalToken().data()
        val urls = photos.uploadPhoto(photoToken, "ride", listOf(file)).data()

        assertEquals(1, urls.size)
        assertTrue(urls.single().startsWith(backend.url))
        assertTrue(photos.uploadPhoto("unknown", "ride", listOf(file)) is Result.Error)
    }
}
