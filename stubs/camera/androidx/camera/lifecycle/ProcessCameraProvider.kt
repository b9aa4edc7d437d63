// Stand-in for CameraX's ProcessCameraProvider (camera-lifecycle): a device with a front and a back lens; binds use cases until the lifecycle is destroyed.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {

    private val bound = LinkedHashSet<UseCase>()

    /**
     * True for any selector, unlike CameraX, which returns false when no camera matches.
     */
    fun hasCamera(cameraSelector: CameraSelector): Boolean = true

    /**
     * Unlike CameraX, it neither checks for the main thread nor rejects use cases bound to another
     * lifecycle.
     */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera {
        check(lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            "Trying to create use case with a destroyed lifecycle"
        }
        for (useCase in useCases) {
            useCase.boundSelector = cameraSelector
            bound.add(useCase)
        }
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) unbind(*useCases)
        })
        return object : Camera {
            override val selector: CameraSelector = cameraSelector
        }
    }

    fun isBound(useCase: UseCase): Boolean = useCase in bound

    fun unbind(vararg useCases: UseCase) {
        for (useCase in useCases) {
            useCase.boundSelector = null
            bound.remove(useCase)
        }
    }

    fun unbindAll() = unbind(*bound.toTypedArray())

    companion object {
        private val instance by lazy { ProcessCameraProvider() }

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }
}
