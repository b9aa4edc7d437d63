/*
 * Runs AMPActivity under Koin with the feature module plus test bindings. It checks the first
 * screen the activity shows, and that back closes the screen once an upgrade has failed. Koin is
 * started in @Before and stopped in @After, so bindings never carry across tests. Both tests
 * enable the Bluetooth and BLE system features before building the activity. The failure case
 * drives the screen only through local broadcasts.
 */
package xyz.be.amp.view

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import xyz.be.amp.R
import xyz.be.amp.di.featureAmpModule
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.AmpRepository
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPref
import xyz.be.share.CommonSharedPrefIml

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AMPActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The same instance is bound into Koin, so values written here in a test are what the activity
     * reads.
     */
    private val prefs = CommonSharedPrefIml(BeEncryptSharedPreferences.PlainPreferences(app, "amp"))

    @Before
    fun start() {
        // Opening the screen and connecting download nothing, so the firmware repository is not asked.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AmpRepository::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as AmpRepository
        // The test module sits alongside featureAmpModule and supplies the preferences,
        // dispatchers and repository. Every repository method throws
        // UnsupportedOperationException, so any repository call on these paths would fail the
        // test.
        startKoin {
            androidContext(app)
            modules(listOf(featureAmpModule, module {
                single<CommonSharedPref> { prefs }
                // Unconfined dispatchers run coroutine work in the caller's thread until its first
                // suspension, so work launched during setup runs before setup returns, up to that
                // point.
                single { AppDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined) }
                single { repository }
            }))
        }
    }

    @After
    fun stop() {
        // Koin's context is global; without stopping it, the next test's startKoin would fail
        // because a context is already started.
        stopKoin()
    }

    @Test
    fun theScreenInflatesThroughItsBindingAndShowsTheFirstStep() {
        // The version label is built from this value: 3 gives "AMP version: 3".
        prefs.lastAMPVersion = 3
        // Both Bluetooth features are reported as present before the activity is created, which
        // the check that it is not finishing relies on.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)

        // setup drives create, start, post-create, resume and visible, so the layout is inflated
        // before the views are read.
        val activity = Robolectric.buildActivity(AMPActivity::class.java).setup().get()

        assertFalse(activity.isFinishing)
        // At start, step 1 is visible and step 5 is hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.amp_step_1)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.amp_step_5)!!.visibility)
        assertEquals("AMP version: 3", activity.findViewById<TextView>(R.id.tvVersionName)!!.text.toString())
    }

    @Test
    fun afterAFailedUpgradeBackClosesTheScreen() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val activity = Robolectric.buildActivity(AMPActivity::class.java).setup().get()

        val broadcasts = LocalBroadcastManager.getInstance(app)
        // A progress report of 42 is sent first, then the failure flag. Action and extra keys are
        // literal strings that must match what the activity registers for.
        broadcasts.sendBroadcast(Intent("intent_amp_upgrade_event").putExtra("intent_amp_progress_firmware", 42))
        broadcasts.sendBroadcast(Intent("intent_amp_upgrade_event").putExtra("intent_amp_progress_failed", true))
        // LocalBroadcastManager delivers through the main looper, so idling lets the activity
        // handle both broadcasts before back is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressed()

        assertTrue(activity.isFinishing)
    }
}
