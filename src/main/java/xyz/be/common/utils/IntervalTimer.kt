/*
 * Repeats a task at a fixed rate on a background java.util.Timer and posts each run to the main
 * thread through a Handler. When given a lifecycle, it stops on ON_PAUSE, and start() must then be
 * called again. A positive timeOut, as an absolute epoch time in milliseconds, stops the timer
 * after the last run that comes before it.
 */
package xyz.be.common.utils

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.util.Timer
import java.util.TimerTask

class IntervalTimer(
    private val interval: Long, lifecycle: Lifecycle?,
    private val startImmediately: Boolean? = false,
    private val initDelay: Long? = null,
    private val timerTask: () -> Unit
) : LifecycleObserver {

    private var timer: Timer? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Zero disables the cutoff.
     */
    var timeOut: Long = 0L
    private var running = false

    init {
        lifecycle?.addObserver(this)
    }

    fun cancel() {
        running = false
        timer?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onCancel() {
        running = false
        timer?.cancel()
        timer = null
    }

    fun start() {
        if (running) return
        running = true
        // A cancelled java.util.Timer cannot be scheduled again, so each start creates a fresh
        // one.
        timer?.cancel()
        try {
            // A non-daemon thread is requested by passing false.
            timer = java.util.Timer(IntervalTimer::class.java.name, false)
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    handler.post(IntervalTimerTask(timerTask))
                    if (timeOut > 0) {
                        val tick = System.currentTimeMillis()
                        // Example: with interval 1000 and timeOut 2500 ms after a tick, that tick
                        // posts its run and the timer keeps going. One tick later, the next tick
                        // would pass timeOut, so that run is posted and the timer stops.
                        if (tick + interval >= timeOut) {
                            timer?.cancel()
                            running = false
                        }
                    }
                }
            }, if (startImmediately == true) 0L else initDelay ?: interval, interval)
        } catch (e: Exception) {
            Log.e("TIME-Exception", e.message)
        }
    }
}
