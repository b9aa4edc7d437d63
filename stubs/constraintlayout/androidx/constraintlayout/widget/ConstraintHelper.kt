// Stand-in for androidx.constraintlayout's ConstraintHelper: an invisible child that refers to other children by id (constraint_referenced_ids).
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class ConstraintHelper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var referencedNames: List<String> = emptyList()
    private var ids: IntArray? = null

    init {
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                if (attrs.getAttributeName(i) == "constraint_referenced_ids") {
                    // Only constraint_referenced_ids is read; the library's
                    // constraint_referenced_tags attribute is ignored.
                    referencedNames = attrs.getAttributeValue(i).orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
                }
            }
        }
    }

    var referencedIds: IntArray
        get() = ids ?: referencedNames.map { context.resources.getIdentifier(it, "id", context.packageName) }
            .filter { it != 0 }.toIntArray().also { ids = it }
        set(value) {
            ids = value.copyOf()
            requestLayout()
        }

    internal fun referencedViews(parent: ConstraintLayout): List<View> = referencedIds.toList().mapNotNull { parent.findChild(it) }

    internal open fun applyTo(parent: ConstraintLayout) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(0, 0)
}
