/*
 * A click callback that forwards any click to the take-photos button, so both run the same action.
 */
package unnamed

import android.view.View
import xyz.be.driver.databinding.ActivityTakePhotosMultipleBinding

class TakePhotosClickHandler(
  private val binding: ActivityTakePhotosMultipleBinding
) : (View) -> Unit {
  override fun invoke(view: View) {
    binding.btnTakePhotos.performClick()
  }
}
