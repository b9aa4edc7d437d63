// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process): started while any activity is started, fed by the ComponentActivity stand-in.
package androidx.lifecycle

import android.os.Handler
import android.os.Looper

class ProcessLifecycleOwner private constructor() : LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    private var started = 0
    private var resumed = 0
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val delayedStop = Runnable {
        if (resumed == 0 && registry.currentState.isAtLeast(Lifecycle.State.RESUMED)) registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        if (started == 0 && registry.currentState.isAtLeast(Lifecycle.State.STARTED)) registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    init {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override val lifecycle: Lifecycle get() = registry

    fun activityStarted() {
        started++
        if (started == 1 && !registry.currentState.isAtLeast(Lifecycle.State.STARTED)) registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    fun activityResumed() {
        resumed++
        if (resumed == 1) {
            handler.removeCallbacks(delayedStop)
            if (!registry.currentState.isAtLeast(Lifecycle.State.RESUMED)) registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    fun activityPaused() {
        resumed = maxOf(0, resumed - 1)
        if (resumed == 0) handler.postDelayed(delayedStop, TIMEOUT_MS)
    }

    fun activityStopped() {
        started = maxOf(0, started - 1)
        // ON_STOP always waits for the delayed runnable here. ProcessLifecycleOwner sends ON_STOP
        // at once when the started count reaches zero after ON_PAUSE has already gone out.
        if (started == 0) handler.postDelayed(delayedStop, TIMEOUT_MS)
    }

    companion object {
        private const val TIMEOUT_MS = 700L
        private val instance by lazy { ProcessLifecycleOwner() }

        @JvmStatic
        fun get(): LifecycleOwner = instance

        internal fun process(): ProcessLifecycleOwner = instance
    }
}
