/*
 * Shows three in-ride dialogs in a bare activity and checks them through their views. The fare
 * sheet must show the expected total and a visible tip row. The support dialog must run its
 * callback only from OK and must close on either button. The change-pickup dialog must show its
 * address, acknowledge on OK and clear the stored engagement id.
 */
package xyz.be.driver.ui.inride

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.TransportSharedPref
import xyz.be.share.TransportSharedPrefIml

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InRideDialogsTest {
    /**
     * JUnit makes a new test instance for each test, so each test builds its own activity on first
     * use.
     */
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * Runs pending main-looper work, so shown dialogs attach and clicks take effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun fareSheetTotalsTheTemporalFareAndTheTipAndShowsTheTipRows() {
        val sheet = FareBottomSheet.newInstance("Fare", 60000.0, 50000.0, 10000.0, 5000.0)
        sheet.show(activity.supportFragmentManager)
        idle()

        val view = sheet.requireView()
        // 55000 is 50000 plus 5000 from the arguments above. The expected text uses the same
        // formatCurrencyValue, so the check holds whatever that formatting produces.
        assertEquals((55000.0).formatCurrencyValue(), view.findViewById<TextView>(R.id.tv_total_price)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_tip_info)!!.visibility)
    }

    @Test
    fun supportDialogRunsItsCallbackOnlyFromOkAndClosesOnBoth() {
        // Counts callback runs across both dialogs, so the second assertion expects exactly one.
        var called = 0
        val first = CSKHDialog.newInstance("Call support?")
        first.show(activity.supportFragmentManager) { called++ }
        idle()
        assertEquals("Call support?", first.requireView().findViewById<TextView>(R.id.tvMessageResponse)!!.text.toString())
        first.requireView().findViewById<View>(R.id.btnCancelResponse)!!.performClick()
        idle()
        assertEquals(0, called)
        // isAdded being false after the click shows the dialog was dismissed.
        assertFalse(first.isAdded)

        val second = CSKHDialog.newInstance("Call support?")
        second.show(activity.supportFragmentManager) { called++ }
        idle()
        second.requireView().findViewById<View>(R.id.btnOkResponse)!!.performClick()
        idle()
        assertEquals(1, called)
        assertFalse(second.isAdded)
    }

    @Test
    fun changedPickUpIsAcknowledgedAndItsEngagementForgotten() {
        val prefs: TransportSharedPref = TransportSharedPrefIml(
            BeEncryptSharedPreferences.EncryptedPreferences(RuntimeEnvironment.getApplication(), "inride-test")
        )
        // The id is seeded so that clearing it can be observed, and Koin hands these same
        // preferences to the dialog.
        prefs.engagementIdChangePickUp = "42"
        startKoin { modules(module { single { prefs } }) }
        var acknowledged = false
        val dialog = ChangePickUpDialog.newInstance("12 Nguyen Hue")
        dialog.show(activity.supportFragmentManager) { acknowledged = true }
        idle()
        assertEquals("12 Nguyen Hue", dialog.requireView().findViewById<TextView>(R.id.tv_address_name)!!.text.toString())

        dialog.requireView().findViewById<View>(R.id.btn_ok)!!.performClick()
        idle()
        assertTrue(acknowledged)
        // isNullOrEmpty accepts either null or an empty string as cleared.
        assertTrue(prefs.engagementIdChangePickUp.isNullOrEmpty())
    }
}
