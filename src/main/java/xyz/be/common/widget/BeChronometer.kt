/*
 * A text view that counts elapsed time as MM:SS, offset by a start time in milliseconds. start and
 * stop flip the running flag, and window visibility flips windowVisible. updateRunning queues or
 * clears a once-a-second handler message only when both flags are true. Each tick and each base
 * change recompute the text from the elapsed-realtime clock.
 */
package xyz.be.common.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.RemoteViews
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

@RemoteViews.RemoteView
class BeChronometer : AppCompatTextView {
    private var base: Long = 0
    private var running = false
    private var windowVisible = false
    /**
     * Records whether a tick message is queued; updateRunning compares against it so that repeated
     * calls never queue a second message.
     */
    private var ticking = false
    private var startTime: Long = 0
    private val format: String = "%02d:%02d"

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        base = SystemClock.elapsedRealtime()
        updateText(base)
    }

    private fun updateRunning() {
        val running = windowVisible && this.running

        if (running != ticking) {
            if (running) {
                updateText(SystemClock.elapsedRealtime())
                val message = Message.obtain()
                handler.sendMessageDelayed(message, 1000)
            } else {
                handler.removeCallbacksAndMessages(null)
            }
            ticking = running
        }
    }

    private fun updateText(now: Long) {
        // Example: base 10000, now 75500 and startTime 30000 give 95 seconds, shown as 01:35.
        // Minutes are taken within the hour, so 3725 seconds shows 02:05.
        val seconds: Long = (now + startTime - base) / 1000
        val hours = seconds / 3600
        val min = ((seconds % 3600) / 60).toInt()
        val sec = (seconds % 60).toInt()

        val text = String.format(Locale.US, format, min, sec)
        setText(text)
    }

    private val handler: Handler = object : Handler() {
        // Rearms every 1000 ms while running; stopping, hiding or detaching removes the pending tick.
        override fun handleMessage(msg: Message) {
            if (running) {
                updateText(SystemClock.elapsedRealtime())
                sendMessageDelayed(Message.obtain(), 1000)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        windowVisible = false
        updateRunning()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        windowVisible = visibility == VISIBLE
        updateRunning()
    }

    fun getStartTime(): Long {
        return startTime
    }

    /**
     * Does not redraw; the new offset shows on the next tick or base change.
     */
    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    /**
     * startTime is an offset in milliseconds added to the elapsed time, so start(90000) shows
     * 01:30 at once.
     */
    fun start(startTime: Long = 0) {
        setStartTime(startTime)
        running = true
        base = SystemClock.elapsedRealtime()
        updateText(base)
        updateRunning()
    }

    fun stop() {
        running = false
        updateRunning()
        // Moving base to now leaves only startTime in the sum, so after stop the text shows
        // startTime as MM:SS, which is 00:00 for the default.
        val now = SystemClock.elapsedRealtime()
        setBase(now)
        updateText(now)
    }

    fun getBase(): Long {
        return base
    }

    fun setBase(base: Long) {
        this.base = base
        updateText(SystemClock.elapsedRealtime())
    }
}
