/*
 * Writes ride path points into DriverDatabase through LocationServiceRepositoryIml, reads back the
 * latest point for one trip, then uploads the path to AutosService. The whole test runs on a
 * worker thread through offMain. Points for trip 7 are interleaved with one point for trip 8, to
 * show that the lookups filter by trip. sendLogOnGoingRide uploads from a given point id and
 * returns the last id it sent. Sending again from that id must give Error.
 */
package xyz.be.repository

import android.app.Application
import backend.BackendServer
import com.google.gson.Gson
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import xyz.be.DriverDatabase
import xyz.be.remote.AutosService
import xyz.be.remote.ClientInfo
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.model.request.OtpGeneratorRequest
import xyz.be.remote.model.request.OtpLoginRequest
import xyz.be.remote.utils.converter.BeJsonConverterFactory
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPrefIml
import xyz.be.utils.JsonConverter
import xyz.be.utils.Result

/** The trip's ride path: kept in the app's database while driving, then uploaded to the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RidePathUploadTest {

    private val backend = BackendServer().start()
    private var token = ""
    private val autos = Retrofit.Builder()
        .baseUrl(backend.url + "api/v1/autos/")
        .addConverterFactory(BeJsonConverterFactory(object : ClientInfoFactory {
            override fun create() = ClientInfo(token, "", "", "", "vi", "0", "test", 1, "2.1.53", 695, 35)
        }))
        .build()
        .create(AutosService::class.java)

    @After
    fun stop() = backend.close()

    /** The database refuses the main thread, as the app's location service never uses it. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun <T> Result<T>.data() = (this as Result.Success).data

    @Test
    fun aTripsPathIsStoredThenUploadedFromTheLastUploadedPoint() = offMain {
        // Logs in inline; the converter above reads token for every later upload.
        runBlocking {
            autos.generateLoginOtp(OtpGeneratorRequest("+84", 0, "10.77", "106.70", "35", "0901234569", "device"))
            token = autos.sendLoginOtp(
                OtpLoginRequest(null, null, "VN", "0", "10.77", backend.otpSentTo("0901234569"), "106.70", null, "35", "0901234569", null, null, "device")
            ).accessToken!!
        }
        val context = RuntimeEnvironment.getApplication()
        // A named plain preferences file backs both the database builder and the repository.
        val prefs = CommonSharedPrefIml(BeEncryptSharedPreferences.PlainPreferences(context, "ride-path-test"))
        val db = DriverDatabase.buildDatabase(context, prefs)
        val json = object : JsonConverter {
            override fun convertToJson(obj: Any): String = Gson().toJson(obj)
            override fun <T> convertToObject(json: String, clazz: Class<T>): T? = Gson().fromJson(json, clazz)
        }
        val locations = LocationServiceRepositoryIml(
            ResultResolver(), ApiServiceHandler(json), db.ridePathDao(), db.uslLogDao(), prefs, autos, db.apiLogDao()
        )

        // Trip 7 gets two points, at times 1_000 and 2_000, with trip 8's point between them. The
        // last point for trip 7 must be the one at 2_000, latitude 10.775.
        locations.insertRidePathData(7, 10.770, 106.700, 0.0, 1_000)
        locations.insertRidePathData(8, 10.500, 106.500, 0.0, 1_500)
        locations.insertRidePathData(7, 10.775, 106.705, 0.8, 2_000)
        val last = locations.lastRidePathData(7).data()

        assertEquals(10.775, last.lat, 0.0)
        // Uploading from id 0 covers every trip 7 point and returns the last point's id.
        assertEquals(last.id, locations.sendLogOnGoingRide(0, 7, 10.775, 106.705).data())
        // Starting from the last uploaded id leaves nothing new to send, which gives Error.
        assertTrue(locations.sendLogOnGoingRide(last.id, 7, 10.775, 106.705) is Result.Error)
        // The end-ride log is sent for trip 7 after the ongoing path upload.
        assertTrue(locations.sendLogEndRide(10.775, 106.705, 7) is Result.Success)
    }
}
