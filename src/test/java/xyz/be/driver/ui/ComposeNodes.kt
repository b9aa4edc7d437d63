package xyz.be.driver.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowLooper

/** Draws the screen as a phone does, then gives the nodes its Compose content shows (its dialogs' too). */
fun ComposeView.nodes(): List<SemanticsNode> {
    draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
    ShadowLooper.idleMainLooper()
    return semanticsNodes()
}

/** The texts the Compose content shows. */
fun ComposeView.texts(): List<String> =
    nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Taps, as a finger does, the middle of the node that shows the text [label] or has the test tag [label]. */
fun ComposeView.tap(label: String) {
    val node = nodes().first { node ->
        node.config.getOrNull(SemanticsProperties.TestTag) == label ||
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
    }
    val centre = node.boundsInWindow.center
    val time = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0))
    dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, centre.x, centre.y, 0))
    ShadowLooper.idleMainLooper()
}
