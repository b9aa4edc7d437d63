package unnamed

import android.view.View
import xyz.be.driver.databinding.DialogPhotoReviewBinding

/**
 * Photo review "next" click.
 *
 * Advances the image pager by one page when there is a next page; no-op otherwise.
 */
class PhotoReviewNextClickHandler(
    private val binding: DialogPhotoReviewBinding,
    private val pageCount: Int,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Example: with pageCount 3 and page 2 showing, next is 3, so nothing happens.
        val next = binding.vpImageViewerDialog.currentItem + 1
        if (next < pageCount) {
            binding.vpImageViewerDialog.currentItem = next
        }
    }
}
