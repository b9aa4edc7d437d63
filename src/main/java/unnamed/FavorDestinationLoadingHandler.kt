/*
 * Passes each boolean it receives straight to the fragment's loading dialog helper.
 */
package unnamed

import xyz.be.common.extension.showLoadingDialog
import xyz.be.driver.ui.favor_destination.page.FavorDestinationCreateFragment

class FavorDestinationLoadingHandler(
  private val fragment: FavorDestinationCreateFragment
) : (Boolean) -> Unit {
  override fun invoke(show: Boolean) {
    fragment.showLoadingDialog(show)
  }
}
