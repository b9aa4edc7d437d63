// Stand-in for CameraX extensions (camera hardware Robolectric lacks): a device with no vendor extensions.
package androidx.camera.extensions

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter

class ExtensionsManager private constructor(val context: Context) {
    companion object {
        /** Initializes the extensions for the context and hands the manager to the completer. */
        @JvmStatic
        fun b(context: Context, completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
            completer.set(ExtensionsManager(context))
            return "Initialize extensions"
        }
    }
}
