/*
 * Forwards a click from any view to the binding's finish button, which runs that button's own
 * click listener.
 */
package unnamed

import android.view.View
import xyz.be.driver.databinding.ActivityTakePhotosMultipleBinding

class FinishedClickHandler(private val binding: ActivityTakePhotosMultipleBinding) : (View) -> Unit {

    override fun invoke(view: View) {
        binding.btnFinished.performClick()
    }
}
