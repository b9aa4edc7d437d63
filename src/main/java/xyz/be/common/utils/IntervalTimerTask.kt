/*
 * Adapts a Kotlin function to a Runnable so a Handler can post it.
 */
package xyz.be.common.utils

class IntervalTimerTask(private val function: () -> Unit): Runnable {
    override fun run() {
        function()
    }
}
