/*
 * Applies animateItemPlacement to a lazy grid item's modifier inside the given item scope.
 * defaultMask chooses the spec, and a non-null superCallMarker is rejected.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

// Uses the default placement spring when bit 0 of defaultMask is set, otherwise the given spec.
@OptIn(ExperimentalFoundationApi::class)
fun animateItemPlacementDefault(
  scope: LazyGridItemScope,
  modifier: Modifier,
  animationSpec: FiniteAnimationSpec<IntOffset>?,
  defaultMask: Int,
  superCallMarker: Any?
): Modifier {
  // Any non-null marker throws before the modifier is touched.
  if (superCallMarker != null) {
    throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animateItemPlacement")
  }
  // with(scope) is needed because animateItemPlacement is only reachable as a LazyGridItemScope
  // extension.
  return with(scope) {
    // The mask test looks only at bit 0. For example, a mask of 1 or 3 gives spring stiffness 400,
    // while 0 or 2 uses animationSpec, and `!!` throws if that spec is null.
    modifier.animateItemPlacement(
      if ((defaultMask and 1) != 0) spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold)
      else animationSpec!!
    )
  }
}
