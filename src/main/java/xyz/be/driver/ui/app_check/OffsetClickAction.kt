/*
 * Adapts a no-argument callback to an Offset handler, ignoring the position.
 */
package xyz.be.driver.ui.app_check

import androidx.compose.ui.geometry.Offset

class OffsetClickAction(private val callback: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        callback()
    }
}
