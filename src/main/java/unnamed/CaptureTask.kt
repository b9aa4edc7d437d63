/*
 * Packs a kind, a target and an argument into a Runnable, so one class can stand for seven
 * different actions run later. Kinds 0, 1, 2 and 5 pass the pair to static helpers. Kind 3 reports
 * a video size to the dispatcher's listener, and kind 4 installs a provider into a deferred
 * provider. Any other kind finishes camera setup for a camera screen. Each branch casts target and
 * argument to the types it expects.
 */
package unnamed

import androidx.camera.core.CameraSelector
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CameraRepository
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.DispatchQueue
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.inject.Provider

import java.util.concurrent.CountDownLatch

import org.webrtc.EglRenderer

import xyz.be.driver.ui.takephoto.CameraActivity

// Runs one of several deferred actions, selected by `kind`.
class CaptureTask(val kind: Int, val target: Any, val argument: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> CameraRepository.b(target as CameraRepository, argument as CameraInternal)
            1 -> DispatchQueue.a(target as DispatchQueue, argument as Runnable)
            2 -> ConstraintTrackingWorker.a(target as ConstraintTrackingWorker, argument as ListenableFuture<*>)
            3 -> (target as VideoRendererEventListener.EventDispatcher).let { receiver ->
                Util.castNonNull(receiver.listener).onVideoSizeChanged(argument as VideoSize)
            }
            4 -> (target as DeferredProvider<Any?>).let { receiver ->
                val provider = argument as Provider<Any?>
                // A second call finds the provider no longer EMPTY_PROVIDER and throws
                // IllegalStateException, so a provider can be set only once.
                check(receiver.provider === DeferredProvider.EMPTY_PROVIDER) { "provide() can be called only once." }
                // The pending handler is taken and cleared, and the provider stored, under the
                // receiver's lock, so code locking the same object never sees one change without
                // the other. The handler then runs outside the lock.
                val deferredHandler = synchronized(receiver) {
                    val handler = receiver.handler
                    receiver.handler = null
                    receiver.provider = provider
                    handler
                }
                deferredHandler!!.handle(provider)
            }
            5 -> EglRenderer.d(target as EglRenderer, argument as CountDownLatch)
            else -> (target as CameraActivity).let { receiver ->
                try {
                    receiver.cameraProvider = (argument as ListenableFuture<ProcessCameraProvider>).get()
                    // A remembered previous lens wins. Otherwise the back camera is used unless
                    // front priority is set, then whichever camera exists, else an
                    // IllegalStateException goes to handleException.
                    receiver.lensFacing = receiver.previousLensFacing ?: when {
                        receiver.hasBackCamera() && !receiver.isFrontPriority() -> CameraSelector.LENS_FACING_BACK
                        receiver.hasFrontCamera() && receiver.isFrontPriority() -> CameraSelector.LENS_FACING_FRONT
                        receiver.hasBackCamera() -> CameraSelector.LENS_FACING_BACK
                        receiver.hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
                        else -> error("Back and front camera are unavailable")
                    }
                    receiver.updateCameraSwitchButton()
                    receiver.bindCameraUseCases()
                } catch (_: Exception) {
                    receiver.handleException()
                }
            }
        }
    }
}
