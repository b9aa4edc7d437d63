/*
 * Computes the intrinsic sizes of a multi-content measure policy by running its normal measure
 * pass on wrapped children. Each of the four functions wraps every child of every content group so
 * that measuring it reports its min or max intrinsic width or height. The wrapped groups are then
 * measured in an IntrinsicsMeasureScope, with one axis bounded by the given size, and the other
 * axis is read from the resulting layout. Groups keep their order and nesting, so the policy sees
 * the same structure it gets in a real measure pass.
 */
package unnamed

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints

internal fun MultiContentMeasurePolicy.maxIntrinsicHeight(
    intrinsicMeasureScope: IntrinsicMeasureScope,
    list: List<List<IntrinsicMeasurable>>,
    i: Int,
): Int {
    // For heights, i is the available width, so it becomes maxWidth and the layout's height is
    // returned; for example, i = 200 measures each child with a width of at most 200.
    val measurables = list.toIntrinsicMeasurables(IntrinsicMinMax.Max, IntrinsicWidthHeight.Height)
    return IntrinsicsMeasureScope(intrinsicMeasureScope, intrinsicMeasureScope.layoutDirection)
        .measure(measurables, Constraints(maxWidth = i)).height
}

internal fun MultiContentMeasurePolicy.maxIntrinsicWidth(
    intrinsicMeasureScope: IntrinsicMeasureScope,
    list: List<List<IntrinsicMeasurable>>,
    i: Int,
): Int {
    // For widths the roles flip: i bounds the height, and the layout's width is the result.
    val measurables = list.toIntrinsicMeasurables(IntrinsicMinMax.Max, IntrinsicWidthHeight.Width)
    return IntrinsicsMeasureScope(intrinsicMeasureScope, intrinsicMeasureScope.layoutDirection)
        .measure(measurables, Constraints(maxHeight = i)).width
}

internal fun MultiContentMeasurePolicy.minIntrinsicHeight(
    intrinsicMeasureScope: IntrinsicMeasureScope,
    list: List<List<IntrinsicMeasurable>>,
    i: Int,
): Int {
    val measurables = list.toIntrinsicMeasurables(IntrinsicMinMax.Min, IntrinsicWidthHeight.Height)
    return IntrinsicsMeasureScope(intrinsicMeasureScope, intrinsicMeasureScope.layoutDirection)
        .measure(measurables, Constraints(maxWidth = i)).height
}

internal fun MultiContentMeasurePolicy.minIntrinsicWidth(
    intrinsicMeasureScope: IntrinsicMeasureScope,
    list: List<List<IntrinsicMeasurable>>,
    i: Int,
): Int {
    val measurables = list.toIntrinsicMeasurables(IntrinsicMinMax.Min, IntrinsicWidthHeight.Width)
    return IntrinsicsMeasureScope(intrinsicMeasureScope, intrinsicMeasureScope.layoutDirection)
        .measure(measurables, Constraints(maxHeight = i)).width
}

// Wraps every measurable of every content group so that measuring it reports the requested intrinsic size.
private fun List<List<IntrinsicMeasurable>>.toIntrinsicMeasurables(
    minMax: IntrinsicMinMax,
    widthHeight: IntrinsicWidthHeight,
): List<List<DefaultIntrinsicMeasurable>> {
    // The outer list is sized to the group count, and groups are added in index order, so each
    // slot still matches its content group.
    val result = ArrayList<List<DefaultIntrinsicMeasurable>>(size)
    for (index in indices) {
        val group = this[index]
        val wrapped = ArrayList<DefaultIntrinsicMeasurable>(group.size)
        for (groupIndex in group.indices) {
            wrapped.add(DefaultIntrinsicMeasurable(group[groupIndex], minMax, widthHeight))
        }
        result.add(wrapped)
    }
    return result
}
