package xyz.be.amp.view

import ampdevice.AmpDevice
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone
import xyz.be.amp.R
import xyz.be.amp.controller.AMPController
import xyz.be.amp.controller.CommandSelection
import xyz.be.amp.di.featureAmpModule
import xyz.be.amp.service.AMPService
import xyz.be.model.Data
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.AmpRepository
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPref
import xyz.be.share.CommonSharedPrefIml

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AMPActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private val prefs = CommonSharedPrefIml(BeEncryptSharedPreferences.PlainPreferences(app, "amp"))

    @Before
    fun start() {
        // Opening the screen and connecting download nothing, so the firmware repository is not asked.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AmpRepository::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as AmpRepository
        startKoin {
            androidContext(app)
            modules(listOf(featureAmpModule, module {
                single<CommonSharedPref> { prefs }
                single { AppDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined) }
                single { repository }
            }))
        }
    }

    @After
    fun stop() {
        stopKoin()
        Data.amp = null
        // The service keeps its connection state across instances, as the app process does.
        AMPService.isDeviceConnected = false
    }

    @Test
    fun theScreenInflatesThroughItsBindingAndShowsTheFirstStep() {
        prefs.lastAMPVersion = 3
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)

        val activity = Robolectric.buildActivity(AMPActivity::class.java).setup().get()

        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.amp_step_1)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.amp_step_5)!!.visibility)
        assertEquals("AMP version: 3", activity.findViewById<TextView>(R.id.tvVersionName)!!.text.toString())
    }

    @Test
    fun connectingFindsTheDriversAmpInRangeAndTheControllersCommandsReachIt() {
        Data.amp = "beamp_0001"
        val device = AmpDevice("beamp_0001")
        val phone = Phone(app)
        phone.hardware(device)
        val activity = Robolectric.buildActivity(AMPActivity::class.java).setup().get()

        // A second passes before the tap, as the screen's click guard expects of a person.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.btn_connect_amp_now)!!.performClick()
        // The scan runs 3 s, then the device found under the driver's AMP name is connected.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            phone.runServices()
        }
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.amp_step_4)!!.visibility)
        assertEquals("AMP version: 0", activity.findViewById<TextView>(R.id.tvVersionName)!!.text.toString())

        AMPController.getInstance(activity).doBusinessCommand(CommandSelection.CMD_FREE)
        val end = System.currentTimeMillis() + 5_000
        while (device.received.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(listOf("SET_TEXT Khong trong chuyen | HAY DI CHUYEN DEN KHU VUC CAO DIEM", "SET_RGB FFBB00"), device.received)
    }
}
