/*
 * The callback CameraAdapter uses to hand on the photo whose delete icon was tapped.
 */
package xyz.be.driver.ui.takephoto

interface CameraItemDeleteListener {
    fun onDelete(item: PhotoItem)
}
