/*
 * Renders BeButton inside a Robolectric activity with native graphics, checks the pixels for a
 * yellow surface and dark label ink, then sends a tap and checks that the click callback ran once.
 * render idles the main looper so Compose can lay out and draw, then copies the decor view into a
 * bitmap. count scans that bitmap with a colour test. The first render must come before the touch
 * events, because the view has no size until a layout pass has run.
 */
package xyz.be.new_core_ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.ComposeView
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonUiState

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BeButtonComposeViewTest {

    /**
     * Idling the main looper first runs the pending Compose frame and layout. Without it the decor
     * view can still be zero by zero, and Bitmap.createBitmap rejects a zero width or height.
     */
    private fun render(activity: Activity): Bitmap {
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        return Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
    }

    /**
     * Copies every pixel into one ARGB int array, using the bitmap width as the row stride, and
     * counts the pixels that pass the test.
     */
    private fun Bitmap.count(test: (Int) -> Boolean): Int {
        val pixels = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
        return pixels.count(test)
    }

    @Test
    fun primaryButtonShowsItsLabelAndTakesTaps() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var clicks = 0
        activity.setContentView(ComposeView(activity).apply {
            setContent { BeButton(ButtonUiState(label = "Accept trip", size = ButtonSize.LARGE)) { clicks++ } }
        })
        val bitmap = render(activity)
        // The PNG is written only so the rendering can be looked at by eye. Nothing reads it back,
        // and the path is relative to the working directory.
        File("target/be-button.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // A pixel counts as button yellow when red is above 0xF0, green is between 0xC0 and 0xE0,
        // and blue is below 0x40. More than 5000 such pixels must be found.
        val yellow = bitmap.count { Color.red(it) > 0xF0 && Color.green(it) in 0xC0..0xE0 && Color.blue(it) < 0x40 }
        // Label ink means fully opaque pixels with every channel below 0x60. This catches the
        // solid centres of the glyphs rather than their anti-aliased edges.
        val labelInk = bitmap.count { Color.alpha(it) == 0xFF && Color.red(it) < 0x60 && Color.green(it) < 0x60 && Color.blue(it) < 0x60 }
        assertTrue("button surface drawn: $yellow", yellow > 5000)
        assertTrue("label drawn: $labelInk", labelInk > 50)

        // The ComposeView is the first child of android.R.id.content, because setContentView
        // placed it there.
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val time = SystemClock.uptimeMillis()
        // The down and up events share one down time and are 50 ms apart at the same point (100,
        // 20), so they read as a tap. That point must lie inside the button's bounds.
        content.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 20f, 0))
        content.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100f, 20f, 0))
        // Rendering again idles the looper, which lets the pending click be delivered before the
        // counter is checked.
        render(activity)
        assertTrue("tap reached onClick", clicks == 1)
    }
}
