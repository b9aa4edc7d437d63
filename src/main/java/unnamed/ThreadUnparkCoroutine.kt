/*
 * A coroutine that, when it completes, wakes the given thread if it finished on some other thread.
 */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.timeSource

class ThreadUnparkCoroutine<T>(
    context: CoroutineContext,
    private val thread: Thread,
    private val eventLoop: EventLoop?
) : AbstractCoroutine<T>(context, true, true) {

  override val isScopedCoroutine: Boolean
    get() = true

  override fun afterCompletion(state: Any?) {
    val currentThread = Thread.currentThread()
    // No unpark is needed when completing on the waiting thread itself.
    if (currentThread != thread ) {
      val source = timeSource
      // A registered time source handles the unpark; otherwise LockSupport unparks the thread
      // directly.
      if (source != null) source.unpark(thread)
      else LockSupport.unpark(thread)
    }
  }
}
