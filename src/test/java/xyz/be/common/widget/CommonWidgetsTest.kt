package xyz.be.common.widget

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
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
        shadowOf(Looper.getMainLooper()).idle()
        val tag = AlertTimeOutDialog::class.java.name
        val view = host.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        assertEquals("Trip timed out", view.findViewById<TextView>(R.id.tvTitleResponse)!!.text.toString())
        assertEquals("Wait", view.findViewById<TextView>(R.id.btnOkResponse)!!.text.toString())
        view.findViewById<View>(R.id.btnOkResponse)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(answered)
        assertNull(host.supportFragmentManager.findFragmentByTag(tag))
    }
}
