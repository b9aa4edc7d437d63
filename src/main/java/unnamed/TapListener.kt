/*
 * Touch listener that builds a new TapGestureDetector for each touch event and returns its
 * single-tap-confirmed result as the consumed flag.
 */
package unnamed

import android.util.Size
import android.view.MotionEvent
import android.view.View
import xyz.be.driver.ui.takephoto.CameraActivity

class TapListener(
    private val size: Size,
    private val view: CameraActivity
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return CameraActivity.TapGestureDetector(
            size,
            view
        ).onSingleTapConfirmed(
            event
        )
    }
}
