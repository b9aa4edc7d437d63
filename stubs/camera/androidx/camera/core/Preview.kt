// Stand-in for CameraX's Preview (camera-core): the live-image use case; the stand-in camera delivers no frames, so the surface provider is only held.
package androidx.camera.core

import android.util.Size

class Preview private constructor(val targetResolution: Size?) : UseCase() {

    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }

    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: Any)
    }

    class Builder {
        private var resolution: Size? = null

        fun setTargetResolution(resolution: Size): Builder = apply { this.resolution = resolution }

        fun build(): Preview = Preview(resolution)
    }
}
