/*
 * Observer that copies each emitted progress value straight onto the splash activity's progress
 * bar.
 */
package unnamed

import androidx.lifecycle.Observer

import xyz.be.driver.ui.splash.SplashActivity

class ProgressObserver(private val activity: SplashActivity) : Observer<Int> {
    override fun onChanged(progress: Int) {
        activity.progressBar.progress = progress
    }
}
