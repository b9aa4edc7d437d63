// Stand-in for androidx.constraintlayout's ConstraintLayout: places each child by its side constraints to the parent, siblings, guidelines and barriers.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

open class ConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val xs = HashMap<View, IntArray>()
    private val ys = HashMap<View, IntArray>()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val wrapW = widthMode == MeasureSpec.UNSPECIFIED ||
            (widthMode == MeasureSpec.AT_MOST && layoutParams?.width == ViewGroup.LayoutParams.WRAP_CONTENT)
        // As the library does, an offered height at most (a wrap-content window or parent) is wrapped
        // to the content whatever the own height says.
        val wrapH = heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // First pass against the offered size; a wrapped axis is then shrunk to the content.
        solve(width, height, wrapW, wrapH)
        if (wrapW || wrapH) {
            var maxRight = 0
            var maxBottom = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility == View.GONE || child is ConstraintHelper) continue
                val lp = child.layoutParams as LayoutParams
                maxRight = maxOf(maxRight, (xs[child]?.get(1) ?: 0) + lp.rightMargin)
                maxBottom = maxOf(maxBottom, (ys[child]?.get(1) ?: 0) + lp.bottomMargin)
            }
            if (wrapW) width = if (widthMode == MeasureSpec.AT_MOST) minOf(width, maxRight + paddingRight) else maxRight + paddingRight
            if (wrapH) height = if (heightMode == MeasureSpec.AT_MOST) minOf(height, maxBottom + paddingBottom) else maxBottom + paddingBottom
            solve(width, height, false, false)
        }
        setMeasuredDimension(
            maxOf(width, suggestedMinimumWidth),
            maxOf(height, suggestedMinimumHeight)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val x = xs[child] ?: continue
            val y = ys[child] ?: continue
            child.layout(x[0], y[0], x[1], y[1])
        }
    }

    /** Resolves both axes: each child's [start, end] once its anchors are known; repeats until nothing changes. */
    private fun solve(width: Int, height: Int, wrapW: Boolean, wrapH: Boolean) {
        xs.clear()
        ys.clear()
        val pending = ArrayList<View>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ConstraintHelper) child.applyTo(this)
            pending.add(child)
        }
        var progress = true
        while (pending.isNotEmpty() && progress) {
            progress = false
            val it = pending.iterator()
            while (it.hasNext()) {
                val child = it.next()
                if (place(child, width, height, wrapW, wrapH)) {
                    it.remove()
                    progress = true
                }
            }
        }
        // Cycles or missing anchors: place what is left at the parent's start.
        for (child in pending) {
            val lp = child.layoutParams as LayoutParams
            lp.leftToLeft = NONE; lp.leftToRight = NONE; lp.rightToRight = NONE; lp.rightToLeft = NONE
            lp.topToTop = NONE; lp.topToBottom = NONE; lp.bottomToBottom = NONE; lp.bottomToTop = NONE
            place(child, width, height, wrapW, wrapH)
        }
    }

    private fun anchor(target: Int, side: Int, horizontal: Boolean, size: Int): Int? {
        if (target == PARENT_ID) {
            return if (side == 0) (if (horizontal) paddingLeft else paddingTop)
            else size - (if (horizontal) paddingRight else paddingBottom)
        }
        val view = findChild(target) ?: return null
        val range = (if (horizontal) xs[view] else ys[view]) ?: return null
        return range[side]
    }

    internal fun findChild(id: Int): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.id == id) return child
        }
        return null
    }

    internal fun rangeOf(view: View, horizontal: Boolean): IntArray? = if (horizontal) xs[view] else ys[view]

    private fun place(child: View, width: Int, height: Int, wrapW: Boolean, wrapH: Boolean): Boolean {
        val lp = child.layoutParams as LayoutParams
        if (child is Guideline) {
            val horizontal = lp.orientation == LayoutParams.VERTICAL
            val size = if (horizontal) width else height
            val pos = when {
                lp.guideBegin >= 0 -> lp.guideBegin
                lp.guideEnd >= 0 -> size - lp.guideEnd
                lp.guidePercent >= 0f -> (size * lp.guidePercent).toInt()
                else -> 0
            }
            if (horizontal) { xs[child] = intArrayOf(pos, pos); ys[child] = intArrayOf(0, height) }
            else { ys[child] = intArrayOf(pos, pos); xs[child] = intArrayOf(0, width) }
            return true
        }
        if (child is Barrier) {
            val r = child.resolve(this) ?: return false
            xs[child] = r.first
            ys[child] = r.second
            return true
        }
        if (child is ConstraintHelper) {
            xs[child] = intArrayOf(0, 0); ys[child] = intArrayOf(0, 0)
            return true
        }
        val h = axis(lp, true, width, wrapW) ?: return false
        val v = axis(lp, false, height, wrapH) ?: return false
        val (startTarget, startSide, endTarget, endSide) = h
        val (topTarget, topSide, bottomTarget, bottomSide) = v
        val left = startTarget?.let { anchor(it, startSide!!, true, width) ?: return false }
        val right = endTarget?.let { anchor(it, endSide!!, true, width) ?: return false }
        val top = topTarget?.let { anchor(it, topSide!!, false, height) ?: return false }
        val bottom = bottomTarget?.let { anchor(it, bottomSide!!, false, height) ?: return false }
        val goneMargin = child.visibility == View.GONE
        val ml = if (goneMargin) 0 else lp.leftMargin
        val mr = if (goneMargin) 0 else lp.rightMargin
        val mt = if (goneMargin) 0 else lp.topMargin
        val mb = if (goneMargin) 0 else lp.bottomMargin

        val spanW = if (left != null && right != null) (right - mr) - (left + ml) else -1
        val spanH = if (top != null && bottom != null) (bottom - mb) - (top + mt) else -1
        val childW = when {
            lp.width == ViewGroup.LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(maxOf(0, width - paddingLeft - paddingRight - ml - mr), MeasureSpec.EXACTLY)
            lp.width == MATCH_CONSTRAINT && spanW >= 0 -> MeasureSpec.makeMeasureSpec(maxOf(0, spanW), MeasureSpec.EXACTLY)
            lp.width > 0 -> MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
            // The ratio gives a width only from a fixed height. A height that comes from the
            // constraints is not used here, though the library uses it.
            lp.width == MATCH_CONSTRAINT && lp.dimensionRatio > 0f && lp.height > 0 ->
                MeasureSpec.makeMeasureSpec((lp.height * lp.dimensionRatio).toInt(), MeasureSpec.EXACTLY)
            else -> if (wrapW) MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            else MeasureSpec.makeMeasureSpec(maxOf(0, width - paddingLeft - paddingRight), MeasureSpec.AT_MOST)
        }
        val childH = when {
            lp.height == ViewGroup.LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(maxOf(0, height - paddingTop - paddingBottom - mt - mb), MeasureSpec.EXACTLY)
            lp.height == MATCH_CONSTRAINT && spanH >= 0 -> MeasureSpec.makeMeasureSpec(maxOf(0, spanH), MeasureSpec.EXACTLY)
            lp.height > 0 -> MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
            lp.height == MATCH_CONSTRAINT && lp.dimensionRatio > 0f && MeasureSpec.getMode(childW) == MeasureSpec.EXACTLY ->
                MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(childW) / lp.dimensionRatio).toInt(), MeasureSpec.EXACTLY)
            else -> if (wrapH) MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            else MeasureSpec.makeMeasureSpec(maxOf(0, height - paddingTop - paddingBottom), MeasureSpec.AT_MOST)
        }
        if (child.visibility == View.GONE) {
            val x = left ?: right ?: paddingLeft
            val y = top ?: bottom ?: paddingTop
            xs[child] = intArrayOf(x, x)
            ys[child] = intArrayOf(y, y)
            return true
        }
        child.measure(childW, childH)
        val w = child.measuredWidth
        val hgt = child.measuredHeight
        val x = position(left, right, ml, mr, w, lp.horizontalBias, paddingLeft)
        val y = position(top, bottom, mt, mb, hgt, lp.verticalBias, paddingTop)
        xs[child] = intArrayOf(x, x + w)
        ys[child] = intArrayOf(y, y + hgt)
        return true
    }

    private fun position(start: Int?, end: Int?, ms: Int, me: Int, size: Int, bias: Float, padding: Int): Int = when {
        start != null && end != null -> {
            val from = start + ms
            val room = (end - me) - from - size
            from + (room * bias).toInt()
        }
        start != null -> start + ms
        end != null -> end - me - size
        else -> padding + ms
    }

    /** The start and end anchors of one axis: (startTarget, startSide, endTarget, endSide), side 0 = start edge, 1 = end edge. */
    private fun axis(lp: LayoutParams, horizontal: Boolean, size: Int, wrap: Boolean): List<Int?>? {
        val startTo = if (horizontal) lp.leftToLeft else lp.topToTop
        val startToEnd = if (horizontal) lp.leftToRight else lp.topToBottom
        val endTo = if (horizontal) lp.rightToRight else lp.bottomToBottom
        val endToStart = if (horizontal) lp.rightToLeft else lp.bottomToTop
        val startTarget = if (startTo != NONE) startTo else if (startToEnd != NONE) startToEnd else null
        val startSide = if (startTo != NONE) 0 else if (startToEnd != NONE) 1 else null
        var endTarget = if (endTo != NONE) endTo else if (endToStart != NONE) endToStart else null
        var endSide = if (endTo != NONE) 1 else if (endToStart != NONE) 0 else null
        // While wrapping, an end anchored to the parent would depend on the size being computed.
        if (wrap && endTarget == PARENT_ID && startTarget != null) { endTarget = null; endSide = null }
        return listOf(startTarget, startSide, endTarget, endSide)
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams = when (p) {
        null -> generateDefaultLayoutParams()
        is MarginLayoutParams -> LayoutParams(p)
        else -> LayoutParams(p)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    open class LayoutParams : MarginLayoutParams {
        @JvmField var leftToLeft = NONE
        @JvmField var leftToRight = NONE
        @JvmField var rightToRight = NONE
        @JvmField var rightToLeft = NONE
        @JvmField var topToTop = NONE
        @JvmField var topToBottom = NONE
        @JvmField var bottomToBottom = NONE
        @JvmField var bottomToTop = NONE
        @JvmField var horizontalBias = 0.5f
        @JvmField var verticalBias = 0.5f
        @JvmField var dimensionRatio = 0f
        @JvmField var guideBegin = -1
        @JvmField var guideEnd = -1
        @JvmField var guidePercent = -1f
        @JvmField var orientation = -1

        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: MarginLayoutParams) : super(source) { copyFrom(source) }
        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            if (attrs == null) return
            for (i in 0 until attrs.attributeCount) {
                val target = attrs.getAttributeResourceValue(i, PARENT_ID)
                // Start and End are stored as Left and Right without regard to layout direction.
                // Attributes not listed here are ignored, such as baseline, chain, circle, min,
                // max and percent sizes, and gone margins, whereas the library applies them.
                when (attrs.getAttributeName(i)) {
                    "layout_constraintLeft_toLeftOf", "layout_constraintStart_toStartOf" -> leftToLeft = target
                    "layout_constraintLeft_toRightOf", "layout_constraintStart_toEndOf" -> leftToRight = target
                    "layout_constraintRight_toRightOf", "layout_constraintEnd_toEndOf" -> rightToRight = target
                    "layout_constraintRight_toLeftOf", "layout_constraintEnd_toStartOf" -> rightToLeft = target
                    "layout_constraintTop_toTopOf" -> topToTop = target
                    "layout_constraintTop_toBottomOf" -> topToBottom = target
                    "layout_constraintBottom_toBottomOf" -> bottomToBottom = target
                    "layout_constraintBottom_toTopOf" -> bottomToTop = target
                    "layout_constraintHorizontal_bias" -> horizontalBias = attrs.getAttributeFloatValue(i, 0.5f)
                    "layout_constraintVertical_bias" -> verticalBias = attrs.getAttributeFloatValue(i, 0.5f)
                    "layout_constraintDimensionRatio" -> dimensionRatio = parseRatio(attrs.getAttributeValue(i))
                    "layout_constraintGuide_begin" -> guideBegin = dimension(context, attrs, i)
                    "layout_constraintGuide_end" -> guideEnd = dimension(context, attrs, i)
                    "layout_constraintGuide_percent" -> guidePercent = attrs.getAttributeFloatValue(i, -1f)
                    "orientation" -> orientation = attrs.getAttributeIntValue(i, -1)
                }
            }
        }

        private fun copyFrom(source: MarginLayoutParams) {
            if (source !is LayoutParams) return
            leftToLeft = source.leftToLeft; leftToRight = source.leftToRight
            rightToRight = source.rightToRight; rightToLeft = source.rightToLeft
            topToTop = source.topToTop; topToBottom = source.topToBottom
            bottomToBottom = source.bottomToBottom; bottomToTop = source.bottomToTop
            horizontalBias = source.horizontalBias; verticalBias = source.verticalBias
            dimensionRatio = source.dimensionRatio
            guideBegin = source.guideBegin; guideEnd = source.guideEnd; guidePercent = source.guidePercent
            orientation = source.orientation
        }

        companion object {
            const val PARENT_ID = 0
            const val UNSET = -1
            const val MATCH_CONSTRAINT = 0
            const val HORIZONTAL = 0
            const val VERTICAL = 1

            private fun dimension(context: Context, attrs: AttributeSet, i: Int): Int {
                val value = attrs.getAttributeValue(i) ?: return -1
                val res = attrs.getAttributeResourceValue(i, 0)
                if (res != 0) return context.resources.getDimensionPixelSize(res)
                val number = value.takeWhile { it.isDigit() || it == '.' || it == '-' }.toFloatOrNull() ?: return -1
                // Any unit other than px, sp included, is scaled by density alone, unlike
                // Android's resources, which also apply the font scale to sp.
                return (number * (if (value.endsWith("px")) 1f else context.resources.displayMetrics.density)).toInt()
            }

            /** "W,16:9", "16:9" or "1.5" as width / height. */
            private fun parseRatio(value: String?): Float {
                // The W or H prefix is dropped, so the ratio is always width over height. Which
                // side is derived then follows only from which one is fixed, whereas the library
                // uses the prefix to choose the side.
                val ratio = value?.substringAfter(',') ?: return 0f
                val parts = ratio.split(':')
                return if (parts.size == 2) {
                    val w = parts[0].trim().toFloatOrNull() ?: return 0f
                    val h = parts[1].trim().toFloatOrNull() ?: return 0f
                    if (h == 0f) 0f else w / h
                } else ratio.trim().toFloatOrNull() ?: 0f
            }
        }
    }

    companion object {
        private const val NONE = LayoutParams.UNSET
        private const val PARENT_ID = LayoutParams.PARENT_ID
        private const val MATCH_CONSTRAINT = LayoutParams.MATCH_CONSTRAINT
    }
}
