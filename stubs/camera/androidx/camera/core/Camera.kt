// Stand-in for CameraX's Camera (camera-core): the lens a set of use cases was bound to.
package androidx.camera.core

interface Camera {
    val selector: CameraSelector
}
