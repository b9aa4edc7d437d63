/*
 * Draws one row of a lazy order list from its index, showing that order with OrderItem and passing
 * through the click and action callbacks.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import xyz.be.model.Delivery4hInformation

internal class Screen4ItemsIndexed3(
    private val items: List<Delivery4hInformation>,
    private val onClick: (item: Delivery4hInformation?) -> Unit,
    private val onAction: (item: Delivery4hInformation?, orderStatus: OrderStatus) -> Unit,
    private val changedFlags: Int
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // Unlike Screen2ItemsIndexed3, no row is marked current here, including index 0.
        OrderItem(
            order = item,
            onClick = onClick,
            onAction = onAction,
            isCurrentOrder = false
        )
    }
}
