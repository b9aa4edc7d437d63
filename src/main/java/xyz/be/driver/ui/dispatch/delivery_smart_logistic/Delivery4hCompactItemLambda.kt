/*
 * Renders one row of the compact delivery list. The item at index p2 is drawn as an unhighlighted
 * OrderItem, and that item's clicks go to onItemClick.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import xyz.be.model.Delivery4hInformation

internal class Delivery4hCompactItemLambda(
    private val `-items`: List<Delivery4hInformation>,
    private val onItemClick: (Delivery4hInformation) -> Unit,
    private val `$changed`: Int,
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        p2: Int,
    ) {
        // p2 is the row index and must lie within the list bounds.
        val `item` = `-items`[p2]
        OrderItem(
              item = item,
              isHighlighted = false,
              onItemClick = onItemClick,
            )
    }
}
