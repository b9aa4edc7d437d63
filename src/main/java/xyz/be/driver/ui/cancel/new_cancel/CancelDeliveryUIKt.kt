/*
 * Re-exposes the same icon lambda from CancelDeliveryContent under another object and property
 * name.
 */
package xyz.be.driver.ui.cancel.new_cancel

import androidx.compose.runtime.Composable

internal object CancelDeliveryUIKt {
    val cancelDeliveryContent: @Composable () -> Unit = CancelDeliveryContent.instance
}
