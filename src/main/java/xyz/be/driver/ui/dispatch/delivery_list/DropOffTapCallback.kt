/*
 * Adapts a drop-off tap handler to a gesture callback, ignoring the tap position and always
 * passing the stored drop-off.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.ui.geometry.Offset
import xyz.be.model.DropOffInformation

private class DropOffTapCallback(
  private val onTap: (DropOffInformation) -> Unit,
  private val dropOffInfo: DropOffInformation,
) : (Offset) -> Unit {
  override fun invoke(it: Offset) {
    onTap(dropOffInfo)
  }
}
