package unnamed

import android.view.View
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.driver.databinding.ActivityItemDetailBinding

// Shows the new-price editor and hides the current price views and the edit button.
class ItemDetailPriceVisibility(val binding: ActivityItemDetailBinding) : (View) -> Unit {
  /**
   * The clicked view is ignored, and every call sets the same visibility, so a repeated click
   * changes nothing.
   */
  override fun invoke(view: View) {
    binding.viewNewPrice.beVisible()
    binding.tvPrice.beGone()
    binding.tvOldPrice.beGone()
    binding.btnEdit.beGone()
  }
}
