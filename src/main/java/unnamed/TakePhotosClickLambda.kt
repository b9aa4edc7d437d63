/*
 * Forwards a click from any view to the take-photos button, so that button's own click handling
 * runs.
 */
package unnamed

import android.view.View

import xyz.be.driver.databinding.ActivityTakePhotosMultipleBinding

class TakePhotosClickLambda(private val binding: ActivityTakePhotosMultipleBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.btnTakePhotos.performClick()
    }
}
