/*
 * Renders one row of the delivery screen list and picks its layout from the row index. Row 0 is
 * wrapped in CurrentOrderBox, with onItemClick and the `$changed` value passed on as `$dirty`.
 * Every later row becomes an unhighlighted OrderItem followed by a ChooseOrderButton. That
 * button's handler is built from onChooseClick and the same row's item.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import xyz.be.model.Delivery4hInformation

internal class Delivery4hScreenItemLambda(
    private val `-items`: List<Delivery4hInformation>,
    private val onItemClick: (Delivery4hInformation) -> Unit,
    private val `$changed`: Int,
    private val onChooseClick: (Delivery4hInformation) -> Unit,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) {
        val `item` = `-items`[p2]

        // The first entry is the current order; the rest can be chosen
        if (p2 == 0) {
            CurrentOrderBox(content = Delivery4hOrderItemContent(
                  item = item,
                  onItemClick = onItemClick,
                  `$dirty` = `$changed`
                ))
        } else {
            OrderItem(
              item = item,
              isHighlighted = false,
              onItemClick = onItemClick
            )

            ChooseOrderButton(onChooseClick = Delivery4hItemClick(
                  onChooseClick = onChooseClick,
                  deliveryInfo = item
                ))
        }
    }
}
