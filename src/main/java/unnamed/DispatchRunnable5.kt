/*
 * Runnable that performs one of four fixed actions on a single untyped target, chosen by an
 * integer code set at construction.
 */
package unnamed

import android.content.Context
import androidx.camera.core.impl.CameraStateRegistry
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.QueryInterceptorStatement
import xyz.be.driver.ui.takephoto.CameraActivity

// Runs one of several actions on the target, selected by code.
class DispatchRunnable5(private val t: Any, private val code: Int) : Runnable {
    override fun run() {
        // The target must have the type its code expects, or the cast throws ClassCastException
        // when the runnable runs.
        when (code) {
            0 -> {
                (t as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            }

            1 -> {
                ProfileInstallerInitializer.b(t as Context)
            }

            2 -> {
                QueryInterceptorStatement.e(t as QueryInterceptorStatement)
            }

            else -> {
                // Any code other than 0, 1 or 2 lands here; a null imageCapture makes the safe
                // call skip the update, and exceptions from setting the flash mode are printed and
                // swallowed.
                val activity = t as CameraActivity
                try {
                    activity.imageCapture?.flashMode = activity.flashMode
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
