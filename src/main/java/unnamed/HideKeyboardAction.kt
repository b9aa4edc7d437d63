/*
 * A stateless function object that hides the soft keyboard for whatever view it is given.
 */
package unnamed

import android.view.View
import xyz.be.common.extension.hideSoftKeyboard

object HideKeyboardAction : (View) -> Unit {
  override fun invoke(view: View) {
    hideSoftKeyboard(view)
  }
}
