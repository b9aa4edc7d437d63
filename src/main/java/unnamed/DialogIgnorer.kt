/*
 * Singleton dialog callback that accepts any Dialog and does nothing with it.
 */
package unnamed

import android.app.Dialog

object DialogIgnorer : (Dialog) -> Unit {
	override fun invoke(dialog: Dialog) {}
}
