/*
 * Stateless singleton click handler that hides the soft keyboard for the view.
 */
package unnamed

import android.view.View
import xyz.be.common.extension.hideSoftKeyboard

object HideKeyboardClickListener : (View) -> Unit {
    override fun invoke(view: View) = hideSoftKeyboard(view)
}
