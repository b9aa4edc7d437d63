/*
 * IO failure callback for an OkHttp DiskLruCache that marks the cache as having journal errors.
 */
package unnamed

import java.io.IOException
import okhttp3.internal.assertionsEnabled
import okhttp3.internal.cache.DiskLruCache

internal class DiskCacheFailureHandler(private val cache: DiskLruCache) : Function1<IOException, Unit> {
    override fun invoke(exception: IOException) {
        // When assertions are enabled, the calling thread must already hold the cache's monitor;
        // otherwise an AssertionError is thrown.
        if (assertionsEnabled && !Thread.holdsLock(cache)) {
            throw AssertionError("Thread " + Thread.currentThread().name + " MUST hold lock on " + cache)
        }
        cache.hasJournalErrors = true
    }
}
