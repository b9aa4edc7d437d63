/*
 * Base class for camera screens built on CameraX. setUpCamera waits for the process camera
 * provider, picks a lens and calls bindCameraUseCases. That method rebinds a preview and an image
 * capture to this activity's lifecycle. Subclasses supply the viewfinder, resolution, lens
 * preference and UI hooks, and receive each saved photo through onImageSaved. Failures at any step
 * go to handleException. takePhoto needs the capture that a successful bind stores, so it only
 * works after binding.
 */
package xyz.be.driver.ui.takephoto

import android.net.Uri
import android.util.Size
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import java.io.File
import xyz.be.common.base.BaseViewModel

/**
 * A screen with a camera: binds a preview and a capture to the lens of its choice and hands each
 * saved photo to onImageSaved.
 */
abstract class CameraActivity : AppCompatActivity() {

    /**
     * cameraProvider stays null until the provider future completes, and imageCapture stays null
     * until the first successful bind.
     */
    var cameraProvider: ProcessCameraProvider? = null
    var lensFacing: Int? = null
    var imageCapture: ImageCapture? = null

    abstract fun getViewModel(): BaseViewModel

    abstract fun findViewFinder(): PreviewView

    abstract fun updateCameraSwitchButton()

    abstract fun updateCameraUi()

    abstract fun cameraAvailable()

    abstract fun getFrameResolution(): Size

    abstract fun isFrontPriority(): Boolean

    abstract fun getPreviousLensFacing(): Int?

    abstract fun onImageSaved(savedUri: Uri)

    abstract fun handleException()

    /**
     * Returns false while no provider is set.
     */
    fun hasBackCamera(): Boolean = cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false

    fun hasFrontCamera(): Boolean = cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false

    /**
     * A previous lens choice wins; otherwise the back lens unless the screen prefers the front one,
     * falling back to whichever lens exists.
     */
    fun setUpCamera() {
        val providerFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor once the provider future completes.
        providerFuture.addListener({
            try {
                cameraProvider = providerFuture.get()
                // Example: with no previous lens, both lenses present and no front priority, the
                // first branch picks the back lens. If front is preferred but only a back lens
                // exists, the third branch still picks back. If neither lens exists, error()
                // throws and handleException runs.
                lensFacing = getPreviousLensFacing() ?: when {
                    hasBackCamera() && !isFrontPriority() -> CameraSelector.LENS_FACING_BACK
                    hasFrontCamera() && isFrontPriority() -> CameraSelector.LENS_FACING_FRONT
                    hasBackCamera() -> CameraSelector.LENS_FACING_BACK
                    hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
                    else -> error("Back and front camera are unavailable")
                }
                updateCameraSwitchButton()
                bindCameraUseCases()
            } catch (_: Exception) {
                handleException()
            }
        }, mainExecutor)
    }

    fun bindCameraUseCases() {
        // Does nothing until setUpCamera has stored a provider.
        val provider = cameraProvider ?: return
        val selector = CameraSelector.Builder().requireLensFacing(lensFacing ?: CameraSelector.LENS_FACING_BACK).build()
        val preview = Preview.Builder().setTargetResolution(getFrameResolution()).build()
        // The flash mode of the last capture is carried over, so a lens switch keeps it; the first
        // bind uses flash off.
        val capture = ImageCapture.Builder().setFlashMode(imageCapture?.flashMode ?: ImageCapture.FLASH_MODE_OFF).build()
        // Everything is unbound first, so only this preview and capture stay bound to the
        // lifecycle.
        provider.unbindAll()
        try {
            provider.bindToLifecycle(this, selector, preview, capture)
            preview.setSurfaceProvider(findViewFinder().surfaceProvider)
            // The new capture is stored only after the bind succeeds.
            imageCapture = capture
            cameraAvailable()
            updateCameraUi()
        } catch (_: Exception) {
            handleException()
        }
    }

    fun switchCamera() {
        // Any lens other than front, including null, switches to front.
        lensFacing = if (CameraSelector.LENS_FACING_FRONT == lensFacing) {
            CameraSelector.LENS_FACING_BACK
        } else {
            CameraSelector.LENS_FACING_FRONT
        }
        bindCameraUseCases()
    }

    fun takePhoto() {
        // Photos go into a camera folder under cacheDir, named by the current time in
        // milliseconds. mkdirs does nothing if the folder already exists.
        val folder = File(cacheDir, "camera").apply { mkdirs() }
        // With no bound capture, onCapture returns null and the failure is reported.
        if (onCapture(File(folder, "${System.currentTimeMillis()}.jpg")) == null) handleException()
    }

    /**
     * Starts a capture into the given file; null when no camera is bound yet.
     */
    fun onCapture(file: File): ImageCapture? {
        val capture = imageCapture ?: return null
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            mainExecutor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // When CameraX gives no savedUri, the Uri of the target file is used instead.
                    onImageSaved(outputFileResults.savedUri ?: Uri.fromFile(file))
                }

                override fun onError(exception: ImageCaptureException) {
                    handleException()
                }
            }
        )
        return capture
    }
}
