/*
 * Opens MarkDownActivity through its newIntent factory. It checks that the title goes to the
 * action bar and the markdown content renders as styled text, and that an intent without the
 * content extra makes the activity finish.
 */
package xyz.be.common.ui.markdown

import android.app.Application
import android.text.Spanned
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.be.common.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarkDownActivityTest {

    @Test
    fun thePageShowsItsTitleAndTheMarkdownRendered() {
        val intent = MarkDownActivity.newIntent(RuntimeEnvironment.getApplication(), "Rules", "Keep **calm** and drive")
        val activity = Robolectric.buildActivity(MarkDownActivity::class.java, intent).setup().get()

        val text = activity.findViewById<TextView>(R.id.tvContent)!!.text as Spanned
        assertEquals("Keep calm and drive", text.toString().trim())
        // Characters 5 to 9 are the word calm, which came from the bold markup, so a span must
        // cover them.
        assertTrue(text.getSpans(5, 9, Any::class.java).isNotEmpty())
        assertEquals("Rules", activity.supportActionBar?.title)
    }

    @Test
    fun withoutContentThePageCloses() {
        // Removing the content extra tests the case where it is absent altogether.
        val intent = MarkDownActivity.newIntent(RuntimeEnvironment.getApplication(), "Rules", "").apply { removeExtra("content") }
        val activity = Robolectric.buildActivity(MarkDownActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
    }
}
