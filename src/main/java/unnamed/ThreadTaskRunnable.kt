/*
 * Runnable whose type code picks the work; types above 0 show the loading dialog over the face
 * detection or photo activity, passing false or true.
 */
package unnamed

import androidx.activity.ComponentDialog
import xyz.be.common.widget.LoadingDialog
import xyz.be.driver.ui.power.FaceDetectionActivity
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity

internal class ThreadTaskRunnable(private val target: Any?, private val type: Int) : Runnable {
  override fun run() {
    when (type) {
      0 -> ComponentDialog.a(target as ComponentDialog)
      1 -> LoadingDialog.Companion.getInstanceAndShow((target as FaceDetectionActivity), false)
      else -> LoadingDialog.Companion.getInstanceAndShow((target as TakePhotosV2Activity), true)
    }
  }
}
