/*
 * IOException handler that only marks the disk cache as having journal errors.
 */
package unnamed

import coil.disk.DiskLruCache
import java.io.IOException

class ErrorFlagLambda(private val cache: DiskLruCache) : (IOException) -> Unit {
    override fun invoke(exception: IOException) {
        cache.hasJournalErrors = true
    }
}
