/*
 * Draws one row of a lazy order list from its index. The order at that index is shown with
 * OrderItem, and the click and action callbacks are passed through unchanged. Only the first row
 * is wrapped in CurrentOrderBox and flagged as the current order.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import xyz.be.model.Delivery4hInformation

internal class Screen2ItemsIndexed3(
    private val items: List<Delivery4hInformation>,
    private val onClick: (item: Delivery4hInformation?) -> Unit,
    private val onAction: (item: Delivery4hInformation?, orderStatus: OrderStatus) -> Unit,
    private val changedFlags: Int
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // Index 0 counts as the order in progress, so the order of items decides which order is
        // highlighted.
        if (index == 0) {
            CurrentOrderBox {
                OrderItem(
                    order = item,
                    onClick = onClick,
                    onAction = onAction,
                    isCurrentOrder = true
                )
            }
        } else {
            OrderItem(
                order = item,
                onClick = onClick,
                onAction = onAction,
                isCurrentOrder = false
            )
        }
    }
}
