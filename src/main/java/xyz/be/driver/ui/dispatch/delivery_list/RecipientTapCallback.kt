/*
 * Tap handler that fits detectTapGestures' onTap: it ignores the tap offset and passes its stored
 * drop-off to onSelect.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.ui.geometry.Offset
import xyz.be.model.DropOffInformation

class RecipientTapCallback(
    private val onSelect: (DropOffInformation) -> Unit,
    private val dropOffInformation: DropOffInformation,
) : (Offset) -> Unit {

    override operator fun invoke(offset: Offset) {
        onSelect(dropOffInformation)
    }
}
