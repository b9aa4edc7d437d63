/*
 * Suspending extension that forwards to kotlinx filterNotNullTo, collecting a channel's non-null
 * elements into destination.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.filterNotNullTo

suspend fun <E: Any> ReceiveChannel<E?>.filterNotNullTo(destination: MutableCollection<in E>) = filterNotNullTo(destination)
