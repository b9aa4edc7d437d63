/*
 * Asks Firebase Messaging for the registration token and then suspends. The wait ends when a mutex
 * shared with the completion listener is released, or when a 30-second timeout releases it. The
 * token task ref is passed to the listener as well.
 */
package unnamed

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class FcmTokenCollector(private val tokenRef: Ref.ObjectRef<Task<String>>) {

    suspend fun collect(coroutineScope: CoroutineScope) {
        val lock = Mutex()

        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            MatchingListener(3, tokenRef, lock)
        )

        // If the mutex cannot be taken immediately, nothing waits and collect returns at once.
        val acquired = lock.tryLock(null)
        if (!acquired) return

        // Releases the wait if the token does not arrive within 30 seconds.
        val timeout = coroutineScope.launch {
            delay(30_000L)
            if (lock.isLocked) lock.unlock()
        }

        // Locking a second time suspends until something else unlocks the mutex, after which the
        // timeout job is no longer needed.
        lock.lock(null)
        try {
            timeout.cancel(null)
        } finally {
            lock.unlock(null)
        }
    }
}
