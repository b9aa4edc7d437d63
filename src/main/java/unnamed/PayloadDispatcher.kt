/*
 * Each interface method casts the single stored payload to what its caller needs. The player
 * event, task continuation, message reply and task-completion paths are independent, and a payload
 * of the wrong type fails with ClassCastException at the cast.
 */
package unnamed

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import io.flutter.embedding.engine.systemchannels.KeyEventChannel
import io.flutter.plugin.common.BasicMessageChannel
import xyz.be.common.utils.Log

// One callback object for several interfaces; the payload's type depends on which callback is used
class PayloadDispatcher(private val payload: Any, private val kind: Int) : ListenerSet.Event<Any>, SuccessContinuation<Any, Any>, BasicMessageChannel.Reply<Any>, OnCompleteListener<Boolean> {
	override fun invoke(listener: Any) {
		// kind selects which player event is forwarded to the listener
		when (kind) {
			// Kind 1 expects a SimpleBasePlayer.State payload and a Player.Listener. Any other
			// kind expects an EventTime and an AnalyticsListener.
			1 -> {
				listener as Player.Listener
				listener.onSeekBackIncrementChanged((payload as SimpleBasePlayer.State).seekBackIncrementMs)
			}
			else -> {
				listener as AnalyticsListener
				listener.onSeekStarted(payload as AnalyticsListener.EventTime)
			}
		}
	}

	/**
	 * The incoming result is ignored, and payload is returned as an already completed task.
	 */
	override fun then(p1: Any?): Task<Any> = Tasks.forResult(payload)

	override fun reply(reply: Any?) {
		KeyEventChannel.a(payload as KeyEventChannel.EventResponseHandler, reply)
	}

	/**
	 * The payload function runs whether or not the task succeeded; a failure is only logged.
	 */
	override fun onComplete(task: Task<Boolean>) {
		payload as () -> Unit
		if (!task.isSuccessful) {
			Log.e("SplashActivity", "Failed to fetch remote config: " + task.exception)
		}
		payload()
	}
}
