/*
 * Click listener that ignores its own view and passes the click on by calling performClick on
 * btnFinished.
 */
package unnamed

import android.view.View
import xyz.be.driver.databinding.ActivityTakePhotosMultipleBinding

internal class FinishButtonClickAction(private val binding: ActivityTakePhotosMultipleBinding) :
    (View) -> Unit {
    override fun invoke(v: View) {
        binding.btnFinished.performClick()
    }
}
