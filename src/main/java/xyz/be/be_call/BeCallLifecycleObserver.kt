/*
 * Keeps a foreground flag in step with the lifecycle. onStart sets it and asks the dispatcher to
 * resume the call service, and onStop clears it. The other callbacks only call super.
 */
package xyz.be.be_call

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// Tracks whether the app is in the foreground.
internal class BeCallLifecycleObserver : DefaultLifecycleObserver {
    /**
     * Stays false until the first onStart arrives.
     */
    var isAppInForeground: Boolean = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        isAppInForeground = true
        // Reached through BeCall.instance, so the dispatcher must exist before the observer
        // receives onStart.
        BeCall.instance.dispatcher.onAppMovesToForeground()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isAppInForeground = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
