/*
 * Click listener that forwards any click to the fee drop-down image by calling its performClick.
 */
package unnamed

import android.view.View
import xyz.be.driver.databinding.DetailFoodBinding

class DropDownFeeClickListener(val binding: DetailFoodBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.imgDropDownFee.performClick()
    }
}
