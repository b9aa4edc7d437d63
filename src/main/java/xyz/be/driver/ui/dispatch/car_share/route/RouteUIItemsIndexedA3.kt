/*
 * Draws one route point row inside a lazy list. The row at index 0 gets a leading spacer first. A
 * point whose inProgress is set is drawn by InProgressItem with the four action callbacks. Any
 * other point is drawn by NormalItem, which is clickable and sends taps to onClick.
 */
package xyz.be.driver.ui.dispatch.car_share.route

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import unnamed.Spacing
import xyz.be.model.dynamic_service.SharePoint

class RouteUIItemsIndexedA3(
  val points: List<SharePoint>,
  val allPoints: List<SharePoint>,
  val onCancel: (SharePoint) -> Unit,
  val onStart: (SharePoint) -> Unit,
  val onFinish: (SharePoint) -> Unit,
  val onReport: (SharePoint) -> Unit,
  val onClick: (SharePoint) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  public override operator fun invoke(lazyItemScope: LazyItemScope, index: Int): Unit {
    val point: SharePoint = points[index]
    // This checks the index against allPoints, not points, so the result depends on the size of
    // the full list.
    val isLast: Boolean = index == allPoints.lastIndex
    if(index == 0) {
      Spacing.Space(16, Modifier)
    }
    if(point.inProgress) {
      InProgressItem(point, onCancel, onStart, onFinish, onReport)
    } else {
      val isNotLast: Boolean = !isLast
      // remember keeps one interaction source per row across recompositions; clickable gets it
      // with a null indication.
      val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
      val modifier: Modifier = Modifier.clickable(interactionSource, null, onClick = { onClick(point) })
      NormalItem(point, modifier, isNotLast, onCancel, onStart, onFinish, onReport)
    }
  }
}
