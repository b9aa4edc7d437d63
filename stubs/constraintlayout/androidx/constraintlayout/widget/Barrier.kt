// Stand-in for androidx.constraintlayout's Barrier: a line at the outermost side of the views it refers to.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class Barrier @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintHelper(context, attrs, defStyleAttr) {

    var type: Int = LEFT

    init {
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                // Only barrierDirection is read; barrierMargin is ignored, and START and END act
                // as LEFT and RIGHT regardless of layout direction.
                if (attrs.getAttributeName(i) == "barrierDirection") type = attrs.getAttributeIntValue(i, LEFT)
            }
        }
    }

    /** The barrier's x and y ranges, or null while a referenced view is still unplaced. */
    internal fun resolve(parent: ConstraintLayout): Pair<IntArray, IntArray>? {
        val horizontal = type == LEFT || type == RIGHT || type == START || type == END
        val views = referencedViews(parent)
        var pos: Int? = null
        for (view in views) {
            val range = parent.rangeOf(view, horizontal) ?: return null
            // Gone views are always skipped here, while the library by default
            // (barrierAllowsGoneWidgets) still counts them.
            if (view.visibility == View.GONE) continue
            pos = when (type) {
                LEFT, START, TOP -> minOf(pos ?: Int.MAX_VALUE, range[0])
                else -> maxOf(pos ?: Int.MIN_VALUE, range[1])
            }
        }
        val p = pos ?: 0
        return if (horizontal) intArrayOf(p, p) to intArrayOf(0, parent.height)
        else intArrayOf(0, parent.width) to intArrayOf(p, p)
    }

    companion object {
        const val LEFT = 0
        const val TOP = 2
        const val RIGHT = 1
        const val BOTTOM = 3
        const val START = 5
        const val END = 6
    }
}
