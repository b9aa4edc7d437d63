// Stand-in for CameraX camera2 interop (camera hardware Robolectric lacks): capture request options apply at once.
package androidx.camera.camera2.interop

import androidx.concurrent.futures.CallbackToFutureAdapter

class Camera2CameraControl {
    companion object {
        /** Applies the pending capture request options: with no camera device they take effect at once. */
        @JvmStatic
        fun f(control: Camera2CameraControl, completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
            completer.set(null)
            return "setCaptureRequestOptions"
        }
    }
}
