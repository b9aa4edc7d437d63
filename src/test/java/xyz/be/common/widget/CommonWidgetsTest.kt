/*
 * Checks two shared widgets. The time-out alert shows its texts, reports OK and dismisses itself.
 * The swipe button fires its end callback only for a drag past two thirds, and then returns its
 * thumb to the start. Each swipe case builds its own activity and button, so no state carries
 * between the two drags.
 */
package xyz.be.common.widget

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.be.common.R

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CommonWidgetsTest {

    @Test
    fun timeOutAlertShowsItsTextsAndAnswersOk() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var answered = false
        AlertTimeOutDialog.newInstance("Trip timed out", "Keep waiting for the customer?", "Wait", "Leave")
            .show(host.supportFragmentManager, object : AlertTimeOutDialog.OnCLickListener {
                override fun onOkClick() { answered = true }
                override fun onCancelCLick() = Unit
            })
        // Fragment transactions commit on the main looper, so idling is needed before the dialog's
        // view exists.
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found under its class name as the tag.
        val tag = AlertTimeOutDialog::class.java.name
        val view = host.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        assertEquals("Trip timed out", view.findViewById<TextView>(R.id.tvTitleResponse)!!.text.toString())
        assertEquals("Wait", view.findViewById<TextView>(R.id.btnOkResponse)!!.text.toString())
        view.findViewById<View>(R.id.btnOkResponse)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(answered)
        // Clicking OK also dismisses the dialog, so no fragment remains under that tag.
        assertNull(host.supportFragmentManager.findFragmentByTag(tag))
    }

    /** Drags a fresh swipe button's thumb from its start to toX and lets go. */
    private fun swipedTimes(toX: Float): Int {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = SwipeButton(activity)
        activity.setContentView(button)
        // Idling lets layout run, so the button has a size before touch events are sent; the
        // events use its height for their y.
        shadowOf(Looper.getMainLooper()).idle()
        var swiped = 0
        button.setOnSwipeEnd { swiped++ }
        val time = SystemClock.uptimeMillis()
        // Down at x 5, a move to 40 to start the drag, a move to toX, then up at toX, all at the
        // vertical middle.
        listOf(MotionEvent.ACTION_DOWN to 5f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX).forEach { (action, x) ->
            button.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, button.height / 2f, 0))
        }
        // One second lets the thumb settle; it must be back at x 0 whether or not the swipe
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0f, button.slidingButton.x)
        return swiped
    }

    @Test
    fun swipeButtonActsOnlyOnASwipePastTwoThirds() {
        // A drag to 150 falls short and fires nothing; a drag to 399 goes past the threshold and
        // fires exactly once.
        assertEquals(0, swipedTimes(150f))
        assertEquals(1, swipedTimes(399f))
    }
}
