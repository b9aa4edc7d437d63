/*
 * Click handler that moves the image viewer's pager back one page. On page 0 it does nothing,
 * because -1 fails the check.
 */
package unnamed

import android.view.View

import xyz.be.driver.databinding.DialogImageViewerBinding

internal class ImageViewerPrevClick(
    private val binding: DialogImageViewerBinding
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        with(binding.vpImageViewerDialog) {
            (currentItem - 1).takeIf { it >= 0 }?.let { currentItem = it }
        }
    }
}
