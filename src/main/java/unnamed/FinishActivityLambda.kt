/*
 * A click handler that closes the photo-taking activity and ignores which view was clicked.
 */
package unnamed

import android.view.View

import xyz.be.driver.ui.takephoto.TakePhotosActivity

class FinishActivityLambda(private val target: TakePhotosActivity) : (View) -> Unit {
    override fun invoke(view: View) = target.finish()
}
