/*
 * Wraps a no-argument callback as an Offset handler; the tap position is discarded.
 */
package xyz.be.driver.ui.app_check

import androidx.compose.ui.geometry.Offset

class OffsetTapAction(private val callback: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        callback()
    }
}
