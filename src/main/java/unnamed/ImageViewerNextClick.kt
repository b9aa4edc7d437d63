/*
 * Click handler that moves the image viewer pager forward one page.
 */
package unnamed

import android.view.View
import xyz.be.driver.databinding.DialogImageViewerBinding

class ImageViewerNextClick(
    private val binding: DialogImageViewerBinding,
    private val itemCount: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val next = binding.vpImageViewerDialog.currentItem + 1
        // On the last page, e.g. current item 2 with itemCount 3, next is 3 and nothing changes.
        if (next < itemCount) {
            binding.vpImageViewerDialog.currentItem = next
        }
    }
}
