/*
 * Wraps Android's CountDownTimer with chainable tick, finish and after-start callbacks plus a
 * running flag. The callbacks are set first, since each setter returns the timer, and then
 * startTimer runs. By default the countdown length is Long.MAX_VALUE, so the timer effectively
 * ticks until stopTimer is called. Starting twice has no effect, and stopTimer cancels without
 * calling the finish callback.
 */
package xyz.be.common.utils

import android.os.CountDownTimer

class CommonTimer(countDownInterval: Long, millisInFuture: Long = Long.MAX_VALUE) :
    CountDownTimer(millisInFuture, countDownInterval) {
    private var tickCallback: ((Long) -> Unit)? = null
    private var finishCallback: (() -> Unit)? = null
    private var startCallback: (() -> Unit)? = null
    private var running = false

    override fun onFinish() {
        running = false
        finishCallback?.invoke()
    }

    override fun onTick(time: Long) {
        tickCallback?.invoke(time)
    }

    fun afterStart(callback: () -> Unit): CommonTimer {
        startCallback = callback
        return this
    }

    fun finish(callback: () -> Unit): CommonTimer {
        finishCallback = callback
        return this
    }

    fun startTimer() {
        if (!running) {
            running = true
            start()
            // Runs after start() has been called, so the callback sees isRunning() as true.
            startCallback?.invoke()
        }
    }

    fun stopTimer() {
        if (running) {
            running = false
            cancel()
        }
    }

    fun tick(callback: (Long) -> Unit): CommonTimer {
        tickCallback = callback
        return this
    }

    fun isRunning(): Boolean {
        return running
    }
}
