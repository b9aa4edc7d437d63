/*
 * Wraps a kind and two held values so one object can serve as an option matcher, an analytics
 * event or a task completion listener. The analytics event reports a format change when kind is 1
 * and a DRM error for any other kind.
 */
package unnamed

import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.impl.Config

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.sync.Mutex

// Forwards option matching, analytics events and task completion to the held objects.
class MatchingListener(val kind: Int, val holder: Any, val payload: Any) :
    Config.OptionMatcher,
    ListenerSet.Event<AnalyticsListener>,
    OnCompleteListener<Any?> {
    override fun invoke(listener: AnalyticsListener) {
        when (kind) {
            1 -> listener.onDownstreamFormatChanged(holder as AnalyticsListener.EventTime, payload as MediaLoadData)
            else -> listener.onDrmSessionManagerError(holder as AnalyticsListener.EventTime, payload as Exception)
        }
    }

    override fun onOptionMatched(option: Config.Option<*>): Boolean =
        CaptureRequestOptions.Builder.a(holder as CaptureRequestOptions.Builder, payload as Config, option)

    /**
     * The task is stored in the shared reference before unlocking, so a coroutine waiting on the
     * mutex finds it once it resumes. The isLocked check skips unlock on a free mutex, which would
     * throw IllegalStateException.
     */
    override fun onComplete(task: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        (holder as Ref.ObjectRef<Any?>).element = task
        (payload as Mutex).let { mutex -> if (mutex.isLocked) mutex.unlock() }
    }
}
