/*
 * Extension functions on Compose Density that convert single values, sizes and rectangles between
 * px, dp and sp. They use the receiver's density (px per dp) and fontScale (sp per dp). The
 * unannotated functions at the end only delegate to the stable ones under other names.
 */
package unnamed

import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

@Stable
fun Density.toRoundedPx(textUnit: TextUnit): Int = textUnit.toPx().roundToInt()

/**
 * Example: 10.dp at density 2.5 gives 25; an infinite result gives Int.MAX_VALUE.
 */
@Stable
fun Density.dpToPxInt(dp: Dp): Int = dp.toPx().let { dpToPxInt ->
    if (dpToPxInt.isInfinite()) Int.MAX_VALUE else dpToPxInt.roundToInt()
}

/**
 * Scales by fontScale only: 10.sp at fontScale 1.3 gives 13.dp. Any non-sp unit throws.
 */
@Stable
fun Density.spToDp(textUnit: TextUnit): Dp = if (textUnit.type == TextUnitType.Sp) Dp(fontScale * textUnit.value)
else throw IllegalStateException("Only Sp can convert to Px")

@Stable
fun Density.pxToDp(px: Float): Dp = Dp(px / density)

/**
 * The division is done in float, so 5 px at density 2 gives 2.5.dp, not 2.
 */
@Stable
fun Density.intPxToDp(px: Int): Dp = Dp(px / density)

/**
 * An unspecified size stays unspecified instead of converting its NaN sides.
 */
@Stable
fun Density.sizeToDpSize(size: Size): DpSize = if (size != Size.Unspecified) {
    DpSize(size.width.toDp(), size.height.toDp())
} else {
    DpSize.Unspecified
}

/**
 * Applies both factors: 10.sp at fontScale 1.5 and density 2 gives 30f.
 */
@Stable
fun Density.spToPx(textUnit: TextUnit): Float = if (textUnit.type == TextUnitType.Sp) {
    density * (fontScale * textUnit.value)
} else {
    throw IllegalStateException("Only Sp can convert to Px")
}

@Stable
fun Density.dpRectToRect(rect: DpRect): Rect = Rect(
    left = rect.left.toPx(),
    top = rect.top.toPx(),
    right = rect.right.toPx(),
    bottom = rect.bottom.toPx()
)

@Stable
fun Density.dpSizeToSize(size: DpSize): Size = if (size != DpSize.Unspecified) {
    Size(size.width.toPx(), size.height.toPx())
} else {
    Size.Unspecified
}

@Stable
fun Density.dpToPx(dp: Dp): Float = density * dp.value

@Stable
fun Density.dpToSp(dp: Dp): TextUnit = (dp.value / fontScale).sp

/**
 * Divides by density times fontScale: 30f px at density 2 and fontScale 1.5 gives 10.sp.
 */
@Stable
fun Density.pxToSp(px: Float): TextUnit = (px / (density * fontScale)).sp

@Stable
fun Density.intPxToSp(px: Int): TextUnit = (px / (density * fontScale)).sp

fun Density.toRoundedPxInt(textUnit: TextUnit): Int = toRoundedPx(textUnit)

fun Density.dpToPxRounded(dp: Dp): Int = dpToPxInt(dp)

fun Density.spToDpFloat(textUnit: TextUnit): Dp = spToDp(textUnit)

fun Density.pxToDpFloat(px: Float): Dp = pxToDp(px)

fun Density.intPxToDpFloat(px: Int): Dp = intPxToDp(px)

fun Density.sizeToDpSizeLong(size: Size): DpSize = sizeToDpSize(size)

fun Density.spToPxFloat(textUnit: TextUnit): Float = spToPx(textUnit)

fun Density.dpToPxFloat(dp: Dp): Float = dpToPx(dp)

fun Density.dpRectToRectValue(rect: DpRect): Rect = dpRectToRect(rect)

fun Density.dpSizeToSizeLong(size: DpSize): Size = dpSizeToSize(size)

fun Density.dpToSpLong(dp: Dp): TextUnit = dpToSp(dp)

fun Density.pxToSpLong(px: Float): TextUnit = pxToSp(px)

fun Density.intPxToSpLong(px: Int): TextUnit = intPxToSp(px)
