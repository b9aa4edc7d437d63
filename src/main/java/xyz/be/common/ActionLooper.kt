/*
 * Runs a block repeatedly on the main thread with a fixed delay, passing it a tick index. start
 * posts one message at once, each handled message runs the block and then reposts itself while
 * running is true, and stop removes any queued message.
 */
package xyz.be.common

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.UUID

class ActionLooper(delay: Long, block: (Int) -> Unit) {
   private val token = UUID.randomUUID().hashCode()
   private val handler = object : Handler(Looper.getMainLooper()) {
      override fun handleMessage(msg: Message) {
         if (msg.what == token) {
            block.invoke(tickCount++)
            if (running) sendMessageDelayed(obtainMessage(token), delay)
         }
      }
   }
   
   /**
    * Never reset, so after stop and start the ticks go on from the last value.
    */
   private var tickCount = 0
   private var running = false
   
   fun start() {
      if (running) return
      handler.sendMessage(handler.obtainMessage(token))
      running = true
   }
   
   fun stop() {
      if (!running) return
      handler.removeMessages(token)
      running = false
   }
}
