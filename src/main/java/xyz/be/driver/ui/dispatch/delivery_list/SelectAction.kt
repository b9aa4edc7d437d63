/*
 * Tap handler that marks one list slot as selected and ignores the tap position.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset

class SelectAction(
    private val selected: SnapshotStateList<Boolean>,
    private val index: Int,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        selected[index] = true
    }
}
