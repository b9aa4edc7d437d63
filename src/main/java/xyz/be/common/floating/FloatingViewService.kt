/*
 * A started service that owns one overlay view. onCreate builds the layout params and adds the
 * bubble; the touch listener moves the bubble by changing those same params; onDestroy removes it.
 * The window manager and the view are kept in fields so that onDestroy can remove what onCreate
 * added.
 */
package xyz.be.common.floating

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import xyz.be.common.R

/**
 * Shows the app's bubble over other apps while the driver is away from it (the screens start it
 * when the app goes to the background and stop it on return). The bubble can be dragged; a tap
 * brings the app back to the front.
 */
class FloatingViewService : Service() {

    private var windowManager: WindowManager? = null
    private var floatingView: View? = null

    /**
     * Not bindable; the service is only started and stopped.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(WINDOW_SERVICE) as WindowManager
        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission. FLAG_NOT_FOCUSABLE
        // lets key input reach the app underneath.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            // With TOP|START gravity, x and y are offsets from the top-left corner, so the bubble
            // starts 100 px down the left edge.
            gravity = Gravity.TOP or Gravity.START
            x = 0
            y = 100
        }
        val view = AppCompatImageView(this).apply { setImageResource(R.mipmap.ic_launcher) }
        // The drag state lives in this listener: the window position and the finger's raw
        // position, both taken at ACTION_DOWN.
        view.setOnTouchListener(object : View.OnTouchListener {
            private var initialX = 0
            private var initialY = 0
            private var touchX = 0f
            private var touchY = 0f

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = params.x
                        initialY = params.y
                        touchX = event.rawX
                        touchY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // The window moves by the finger's travel since ACTION_DOWN. For example,
                        // a start at x 0 and a down at raw x 50, then a move to raw x 80, give x =
                        // 30.
                        params.x = initialX + (event.rawX - touchX).toInt()
                        params.y = initialY + (event.rawY - touchY).toInt()
                        manager.updateViewLayout(v, params)
                    }
                    MotionEvent.ACTION_UP -> {
                        // A touch that hardly moved is a tap.
                        if (abs(event.rawX - touchX) < CLICK_SLOP && abs(event.rawY - touchY) < CLICK_SLOP) {
                            openApp()
                        }
                    }
                }
                // Consuming every event keeps the MOVE and UP events of the gesture coming to this
                // listener.
                return true
            }
        })
        manager.addView(view, params)
        windowManager = manager
        floatingView = view
    }

    private fun openApp() {
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(it)
        }
        // The service stops after a tap even when no launch intent is found.
        stopSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The overlay is removed here so it does not outlive the service.
        floatingView?.let { windowManager?.removeView(it) }
        floatingView = null
    }

    companion object {
        /**
         * Raw-pixel movement, on each axis, below which a release counts as a tap.
         */
        private const val CLICK_SLOP = 10
    }
}
