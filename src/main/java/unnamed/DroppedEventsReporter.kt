package unnamed

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

/**
 * Serves either as a critical section that records dropped events per backend
 * (uploader and counts map), or as a task listener that stores the finished task
 * and releases the mutex (task holder and mutex).
 */
class DroppedEventsReporter<T>(
    private val first: Any?,
    private val second: Any?
) : SynchronizationGuard.CriticalSection<Any?>, OnCompleteListener<T> {

    /**
     * In this role, the casts throw ClassCastException unless first is an Uploader and second maps
     * String backends to Int counts.
     */
    override fun execute(): Any? {
        val uploader = first as Uploader
        val droppedEventsPerBackend = second as Map<*, *>
        for ((key, value) in droppedEventsPerBackend) {
            uploader.clientHealthMetricsStore.recordLogEventDropped(
                (value as Int).toLong(), LogEventDropped.Reason.INVALID_PAYLOD, key as String)
        }
        return null
    }

    /**
     * The task is stored before unlocking so the waiter reads it, and an already unlocked mutex is
     * skipped because unlock would throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<T>) {
        val taskRef = first as Ref.ObjectRef<Any?>
        val mutex = second as Mutex
        taskRef.element = task
        if (mutex.isLocked) {
            mutex.unlock()
        }
    }
}
