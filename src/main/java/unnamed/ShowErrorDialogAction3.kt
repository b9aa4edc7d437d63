/*
 * Receives an error message and shows it in an error dialog on the home fragment.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.driver.ui.home.HomeFragment

class ShowErrorDialogAction3(private val fragment: HomeFragment) : (String) -> Unit {
  override fun invoke(message: String) {
    fragment.showErrorDialog(message)
  }
}
