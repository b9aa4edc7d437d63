/*
 * Robolectric test that opens the error review screen for a face capture with a retry message. It
 * checks the text the screen shows, and that tapping retake closes the screen with a set result
 * code.
 */
package co.hyperverge.hypersnapsdk.activities

import android.app.Application
import android.content.Intent
import co.hyperverge.hypersnapsdk.objects.HVBaseConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class HVErrorReviewScreenActivityTest {

    @Test
    fun showsTheRetryMessageAndRetakeClosesWithItsResult() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HVErrorReviewScreenActivity::class.java)
            .putExtra("imageUri", "")
            .putExtra("face", true)
            .putExtra("retryMessage", "face not found")
            .putExtra("config", HVBaseConfig())
        val activity = Robolectric.buildActivity(HVErrorReviewScreenActivity::class.java, intent).setup().get()

        // The screen shows the retry message with its first letter capitalised.
        assertEquals("Face not found", activity.descText.text.toString())
        activity.retakeButton.performClick()
        assertTrue(activity.isFinishing)
        // The result code is checked against the value the screen sets when retake is tapped.
        assertEquals(21, shadowOf(activity).resultCode)
    }
}
