/*
 * Singleton view callback that hides the soft keyboard for whichever view it receives.
 */
package unnamed

import android.view.View
import xyz.be.common.extension.hideSoftKeyboard

object HideKeyboardLambda : (View) -> Unit {
	override fun invoke(v: View) {
		v.hideSoftKeyboard()
	}
}
