// Stand-in for CameraX's UseCase (camera-core): a camera output that is bound to a lens for a lifecycle.
package androidx.camera.core

abstract class UseCase {
    var boundSelector: CameraSelector? = null
        internal set
}
