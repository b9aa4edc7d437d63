/*
 * Composable wrapper that renders DropOffSession with the given customer information and passes
 * the drop-off callback through unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable
import xyz.sytera.ui.dispatch.ui.DropOffSession
import xyz.be.model.CustomerInformation

class DropOffSessionComposable(
	val information: CustomerInformation,
	val onDropOff: () -> Unit
) {
	@Composable
	operator fun invoke() {
		DropOffSession(information, onDropOff)
	}
}
