/*
 * Adapts a drop-off click callback to an Offset-taking tap handler, ignoring the tap position.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.ui.geometry.Offset
import xyz.be.model.DropOffInformation

class DropOffTapCallback(
    private val onDropOffClick: (dropOff: DropOffInformation) -> Unit,
    private val dropOff: DropOffInformation
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        onDropOffClick(dropOff)
    }
}
