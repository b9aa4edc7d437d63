/*
 * Suspends while jumping the list, without animation, to the last reason's index.
 */
package xyz.be.driver.ui.fail_delivery

import androidx.compose.foundation.lazy.LazyListState
import xyz.be.model.Reason

internal suspend fun scrollToLastReason(listState: LazyListState, reasons: List<Reason>) {
    listState.scrollToItem(reasons.size - 1)
}
