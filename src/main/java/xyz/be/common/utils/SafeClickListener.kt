/*
 * Drops any click that arrives within defaultInterval ms of the last accepted click.
 */
package xyz.be.common.utils

import android.os.SystemClock
import android.view.View

open class SafeClickListener(
    private val defaultInterval: Int = 900,
    private val onSafeCLick: ((View) -> Unit)
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // lastClickTime starts at 0, so the first click passes; with 900, a click accepted at 5000
        // makes 5600 dropped and 5900 accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < defaultInterval) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
