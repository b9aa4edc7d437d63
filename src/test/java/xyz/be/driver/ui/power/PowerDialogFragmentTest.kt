/*
 * Builds PowerViewModel from real repository code that talks over Retrofit to a local
 * BackendServer, then shows PowerDialogFragment in a bare activity whose Koin modules hand out
 * this test's own instances. login must run first: it stores the access token in `token`, which
 * clientInfo reads on every create(), so later requests carry it. showDialog starts Koin and
 * commits the dialog. awaitValue then polls LiveData, toggles or shown dialogs while idling the
 * main looper. Each test instance owns a backend, which stop closes after clearing the URL
 * property and stopping Koin.
 */
package xyz.be.driver.ui.power

import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import co.hyperverge.hypersnapsdk.objects.HVError
import co.hyperverge.hypersnapsdk.objects.HVResponse
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import unnamed.FaceCaptureResultHandler
import xyz.be.common.AppDispatchers
import xyz.be.core.config.UserConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.location.AppLocationUpdateListener
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.dao.UserDao
import xyz.be.driver.R
import xyz.be.model.User
import xyz.be.driver.ui.favor_destination.FavorDestinationHomeViewModel
import xyz.be.driver.ui.power.dialog.FaceSuccessDialog
import xyz.be.driver.ui.power.dialog.RequestFaceDialog
import xyz.be.model.VehicleType
import xyz.be.remote.AutosService
import xyz.be.remote.ClientInfo
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.model.request.OtpGeneratorRequest
import xyz.be.remote.model.request.OtpLoginRequest
import xyz.be.remote.utils.converter.BeJsonConverterFactory
import xyz.be.repository.AutosRepositoryImpl
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPref
import xyz.be.share.CommonSharedPrefIml
import xyz.be.utils.JsonConverter

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PowerDialogFragmentTest {
    /**
     * A new backend per test instance, started at construction and closed in stop.
     */
    private val backend = BackendServer().start()
    private var token = ""
    private val clientInfo = object : ClientInfoFactory {
        // Reads `token` on each call, so requests made after login carry the token it fetched.
        override fun create() = ClientInfo(token, "", "", "", "vi", "0", "test", 1, "2.1.53", 695, 35)
    }
    private val json = object : JsonConverter {
        override fun convertToJson(obj: Any): String = Gson().toJson(obj)
        override fun <T> convertToObject(json: String, clazz: Class<T>): T? = Gson().fromJson(json, clazz)
    }
    /**
     * Points the autos API at this instance's backend; the converter is given clientInfo.
     */
    private val autos = Retrofit.Builder().baseUrl(backend.url + "api/v1/autos/")
        .addConverterFactory(BeJsonConverterFactory(clientInfo)).build().create(AutosService::class.java)
    private val context = RuntimeEnvironment.getApplication()
    private val userConfig = UserConfig(
        1, 1, 1, 1, 1, 1, 1, 3, 1, 3, 1, 1, 1, 0, 300_000L, 1.0, "km", "+84", "1900000000",
        false, false, false, false, false, false, false, false, false, false, false, false, false, false
    )
    private val toggles = UserToggles()
    private val userInfo = UserInfo(1001, "Driver", "0901234567", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.values().first())
    private val tracker = object : InternalTracker {
        override fun trackEvent(eventName: String, params: Map<String, String>, level: TrackLevel) {}
    }
    /**
     * Lazy, so the repository is built on first use. Its UserDao holds no user and ignores every
     * write.
     */
    private val repository by lazy {
        AutosRepositoryImpl(
            ResultResolver(), ApiServiceHandler(json), autos,
            object : UserDao() {
                override fun getUser(): User? = null
                override fun delete() {}
                override fun update(user: User) {}
                override fun insert(user: User) {}
                override fun insert(users: List<User>) {}
            },
            userConfig, json
        )
    }
    private val sharedPref by lazy { CommonSharedPrefIml(BeEncryptSharedPreferences.EncryptedPreferences(context, "power-test")) }
    /**
     * The same instance Koin hands the dialog, so the tests can assert on its LiveData directly.
     */
    private val powerViewModel by lazy {
        PowerViewModel(userInfo, userConfig, toggles, repository, sharedPref, clientInfo, tracker)
    }

    @After
    fun stop() {
        System.clearProperty("be.backend.url")
        stopKoin()
        backend.close()
    }

    /**
     * Two steps: request a login code, read it back from backend.otpSentTo, then exchange it for
     * an access token. The !! fails the test if none comes back.
     */
    private fun login(phone: String) = runBlocking {
        autos.generateLoginOtp(OtpGeneratorRequest("+84", 0, "10.77", "106.70", "35", phone, "device"))
        token = autos.sendLoginOtp(
            OtpLoginRequest(null, null, "VN", "0", "10.77", backend.otpSentTo(phone), "106.70", null, "35", phone, null, null, "device")
        ).accessToken!!
    }

    /**
     * Up to 100 rounds: idle the looper, compare, sleep 50 ms. A value that appears on the third
     * round returns after about 100 ms of sleep; one that never appears fails with assertEquals
     * showing the last value read.
     */
    private fun <T> awaitValue(read: () -> T, expected: T) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (read() == expected) return
            Thread.sleep(50)
        }
        assertEquals(expected, read())
    }

    private fun showDialog(): PowerDialogFragment {
        val driverLocation = Location("gps").apply { latitude = 10.77; longitude = 106.70 }
        // Koin starts here rather than at construction; stop ends it after each test.
        startKoin {
            modules(module {
                viewModel { powerViewModel }
                viewModel { FavorDestinationHomeViewModel(repository, tracker) }
                single { userConfig }
                single { userInfo }
                single<CommonSharedPref> { sharedPref }
                single<InternalTracker> { tracker }
                single<AppLocationProvider> {
                    object : AppLocationProvider {
                        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
                        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
                        override val lastLocation: Location get() = driverLocation
                        override val mockLocation: Location? get() = null
                        override suspend fun getHighAccuracyLocation(): Location = driverLocation
                        override suspend fun getLowAccuracyLocation(): Location = driverLocation
                    }
                }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = PowerDialogFragment.getInstanceAndShow(activity.supportFragmentManager)
        // Idling commits the show transaction, so the dialog's mBinding is usable on return.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun driverGoesOnlineFromThePowerDialogAndBackOffline() {
        // Dispatchers are set up before anything in the test launches work on them.
        AppDispatchers.initialize()
        login("0901234567")
        val dialog = showDialog()
        // Waits until the remaining home dispatch text has been laid out with a height, meaning
        // the dialog has drawn its content.
        awaitValue({ dialog.mBinding.tvRemainingHomeDispatch.height > 0 }, true)

        dialog.mBinding.switchOnOffLine.performClick()
        awaitValue({ powerViewModel.getOnline().value }, true)
        // Both the shared toggles and the switch must agree that the driver is online.
        assertTrue(toggles.isDriverOnline && dialog.mBinding.switchOnOffLine.isChecked)

        dialog.mBinding.switchOnOffLine.performClick()
        awaitValue({ powerViewModel.getOnline().value }, false)
        assertFalse(toggles.isDriverOnline || dialog.mBinding.switchOnOffLine.isChecked)
    }

    @Test
    fun aDriverWhoseWalletIsBelowTheMinimumIsRefusedGoingOnline() {
        AppDispatchers.initialize()
        login("0901234567")
        // The wallet charge on the backend should make the next going-online attempt fail with
        // alert_min_balance.
        backend.charge("0901234567", 20_000.0)
        shadowOf(context.getSystemService(android.telephony.TelephonyManager::class.java)).setSimOperatorName("test")
        xyz.be.common.utils.AppEnvironment.init(context, "REL", 35, "test", "2.1.53", 695, false)
        val dialog = showDialog()

        dialog.mBinding.switchOnOffLine.performClick()
        awaitValue({ powerViewModel.getShowBalanceError().value }, R.string.alert_min_balance)
        // After the refusal, neither the toggles nor the switch show the driver as online.
        assertFalse(toggles.isDriverOnline || dialog.mBinding.switchOnOffLine.isChecked)
    }

    @Test
    fun aDriverAskedForAFaceCheckGetsItsRequestInsteadOfGoingOnline() {
        AppDispatchers.initialize()
        login("0901234567")
        // The backend is told to demand a face check from this driver before the switch is
        // pressed.
        backend.askFaceCheck("0901234567")
        val dialog = showDialog()

        dialog.mBinding.switchOnOffLine.performClick()
        awaitValue({ ShadowDialog.getLatestDialog() is RequestFaceDialog }, true)
        assertFalse(toggles.isDriverOnline || dialog.mBinding.switchOnOffLine.isChecked)
    }

    @Test
    fun faceCaptureResultReachesTheFaceCheckDialogs() {
        AppDispatchers.initialize()
        login("0901234567")
        // Only this test publishes the backend URL as a system property; stop clears it again.
        System.setProperty("be.backend.url", backend.url)
        val dialog = showDialog()
        val history = { powerViewModel.getFaceRecognizeHistory().value?.peekContent() }

        // A capture error is reported as a failed check with its code.
        FaceCaptureResultHandler(dialog).onResult(HVError(2, "Face not detected"), HVResponse(null, null, "", null))
        // The history must carry code 2, the same code as the HVError handed to the handler.
        awaitValue({ history()?.errorCode }, 2)
        assertTrue(history()?.isSuccess == false && dialog.faceFailedDialog!!.isShowing)

        // A live selfie is matched against the stored driver photo; the same face passes.
        val face = byteArrayOf(1, 2, 3)
        // The stored photo's file name carries userInfo's id 1001, and the selfie holds the same
        // bytes.
        File(context.getDir("profile", Context.MODE_PRIVATE), "driver_1001.png").writeBytes(face)
        val selfie = File(context.cacheDir, "selfie.jpg").apply { writeBytes(face) }
        // Liveness result marked "yes", so only the face comparison decides the outcome.
        val live = JSONObject("{\"result\":{\"liveFace\":{\"value\":\"yes\"}}}")
        FaceCaptureResultHandler(dialog).onResult(null, HVResponse(live, JSONObject(), selfie.path, "pass"))
        awaitValue({ history()?.isSuccess }, true)
        assertTrue(ShadowDialog.getLatestDialog() is FaceSuccessDialog)
    }

    @Test
    fun aDriverWithNoFavouriteDestinationIsToldToAddOneFirstAndClosesTheNote() {
        AppDispatchers.initialize()
        login("0901234567")
        val dialog = showDialog()
        awaitValue({ dialog.mBinding.tvRemainingHomeDispatch.height > 0 }, true)

        dialog.mBinding.switchFavorDestination.performClick()
        awaitValue({ ShadowDialog.getLatestDialog() is EmptyDestinationDialog }, true)
        val note = ShadowDialog.getLatestDialog()
        // The switch must not stay on when there is no destination to use.
        assertFalse(dialog.mBinding.switchFavorDestination.isChecked)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        note.findViewById<android.view.View>(R.id.btnOkResponse)!!.performClick()
        assertFalse(note.isShowing)
    }

    @Test
    fun autoAcceptFollowsTheServersAnswer() {
        AppDispatchers.initialize()
        login("0907654321")

        // No dialog is shown here; the view model is driven directly, with a driver logged in
        // under another phone number.
        powerViewModel.updateAutoAcceptRide(true)
        awaitValue({ powerViewModel.getAutoAccept().value }, true)
        assertTrue(toggles.isAutoAcceptRide)
    }
}
