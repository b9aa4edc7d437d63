package xyz.be.driver.ui.main_dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.be.driver.R
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReminderDialogsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val manager = activity.supportFragmentManager

    @Test
    fun favouriteDestinationReminderRunsItsActionOnOkAndOnlyClosesOnCancel() {
        var confirmed = 0
        val reminder = ReminderFavorDestinationDialog.newInstance("Turn on your destination?", "Turn on")
        reminder.show(manager) { confirmed++ }
        shadowOf(Looper.getMainLooper()).idle()
        val view = reminder.requireView()
        assertEquals("Turn on your destination?", view.findViewById<TextView>(R.id.tvMessage)!!.text.toString())

        view.findViewById<TextView>(R.id.btnOk)!!.performClick()
        assertEquals(1, confirmed)
        view.findViewById<TextView>(R.id.btnCancel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirmed)
        assertNull(manager.findFragmentByTag(ReminderFavorDestinationDialog::class.java.name))
    }
}
