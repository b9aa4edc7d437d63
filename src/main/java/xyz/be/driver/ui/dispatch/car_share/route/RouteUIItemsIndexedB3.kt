/*
 * Draws one completed route point row with CompletedItem, putting a spacer before index 0.
 */
package xyz.be.driver.ui.dispatch.car_share.route

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.Spacing
import xyz.be.model.dynamic_service.SharePoint

class RouteUIItemsIndexedB3(val points: List<SharePoint>, val allPoints: List<SharePoint>) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  public override operator fun invoke(lazyItemScope: LazyItemScope, index: Int): Unit {
    val point: SharePoint = points[index]
    val isLast: Boolean = index == allPoints.lastIndex
    if(index == 0) {
      Spacing.Space(16, Modifier)
    }
    // CompletedItem gets false only when index equals allPoints.lastIndex; every other index gets
    // true.
    CompletedItem(point, !isLast)
  }
}
