// Stand-in for androidx.constraintlayout's Group: its visibility is given to every view it refers to.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet

open class Group @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintHelper(context, attrs, defStyleAttr) {

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        (parent as? ConstraintLayout)?.let { applyTo(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? ConstraintLayout)?.let { applyTo(it) }
    }

    override fun applyTo(parent: ConstraintLayout) {
        // Only visibility is passed on; the library's Group also passes on its elevation.
        referencedViews(parent).forEach { if (it.visibility != visibility) it.visibility = visibility }
    }
}
