/*
 * One object serves two roles: a ListenerSet event that calls a listener method chosen by kind,
 * and a task completion listener that runs extra.
 */
package unnamed

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Shared player event / task completion callback: [kind] picks the event, [extra] carries its data.
 */
class ListenerEventDispatcher(
    val extra: Any?,
    val kind: Int,
) : ListenerSet.Event<Any>, OnCompleteListener<Void> {
    /**
     * When kind is 2, the state's shuffle flag is sent to a Player.Listener. Any other kind
     * reports DRM key removal to an AnalyticsListener, and a mismatched listener or extra makes
     * the cast throw.
     */
    override fun invoke(listener: Any) = when (kind) {
        2 -> (listener as Player.Listener).onShuffleModeEnabledChanged((extra as SimpleBasePlayer.State).shuffleModeEnabled)
        else -> (listener as AnalyticsListener).onDrmKeysRemoved(extra as AnalyticsListener.EventTime)
    }

    /**
     * The task result is ignored, and extra must be a () -> Unit.
     */
    override fun onComplete(task: Task<Void>) = (extra as () -> Unit).invoke()
}
