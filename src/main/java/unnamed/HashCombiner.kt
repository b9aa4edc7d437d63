/*
 * Static helpers callable from Java that reach the Koin container and its root scope through any
 * ComponentCallbacks, and log a stack trace.
 */
package unnamed

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.scope.Scope
import xyz.be.common.utils.Log

object HashCombiner {
    @JvmStatic
    fun getKoin(callbacks: ComponentCallbacks): Koin = callbacks.getKoin()

    @JvmStatic
    fun getKoinScope(callbacks: ComponentCallbacks): Scope = callbacks.getKoin()._scopeRegistry.rootScope

    @JvmStatic
    fun logException(throwable: Throwable, cause: Throwable) {
        // The tag is the throwable's class name and the message comes from cause, while the trace
        // printed is the throwable's own.
        Log.stacktrace(throwable.javaClass.simpleName, cause.message, throwable)
    }
}
