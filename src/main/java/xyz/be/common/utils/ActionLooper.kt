/*
 * Repeats a block on the main thread at a fixed delay. start posts one message at once, and each
 * handled message carrying this instance's id runs the block and then, while running stays true,
 * reposts itself after delayMillis.
 */
package xyz.be.common.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.UUID

class ActionLooper(
    delayMillis: Long,
    private val block: (tick: Int) -> Unit
) {
    val messageId = UUID.randomUUID().hashCode()
    /**
     * Never reset, so after stop and start the ticks go on from the last number.
     */
    private var tickCount = 0
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == messageId) {
                block(tickCount++)

                if (running) {
                    sendMessageDelayed(obtainMessage(messageId), delayMillis)
                }
            }
        }
    }

    private var running = false

    fun start() {
        if (running) {
            return
        }
        handler.sendMessage(handler.obtainMessage(messageId))
        running = true
    }

    fun stop() {
        if (running) {
            handler.removeMessages(messageId)
            running = false
        }
    }
}
