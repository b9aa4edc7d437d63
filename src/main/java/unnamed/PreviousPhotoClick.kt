/*
 * Click handler that moves the photo-review pager back one page and ignores clicks on the first
 * page.
 */
package unnamed

import android.view.View
import xyz.be.driver.databinding.DialogPhotoReviewBinding

internal class PreviousPhotoClick(
    private val binding: DialogPhotoReviewBinding,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val previousPosition = binding.vpImageViewerDialog.currentItem - 1
        // On page 0 the target is -1, so nothing changes; from page 3 it moves to 2.
        if (previousPosition >= 0) {
            binding.vpImageViewerDialog.currentItem = previousPosition
        }
    }
}
