/*
 * Glide target that draws a loaded drawable, requested at size by size, on the left side of a text
 * view.
 */
package xyz.be.driver.ui.dispatch.food

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows the loaded icon as the start compound drawable of a text view.
 */
class RestoIconTarget(private val view: AppCompatTextView, size: Int) : CustomTarget<Drawable>(size, size) {
    override fun onResourceReady(res: Drawable, transition: Transition<in Drawable>?) {
        // Intrinsic bounds are used, so the drawable keeps its own size, and the top, right and
        // bottom drawables are cleared.
        view.setCompoundDrawablesWithIntrinsicBounds(res, null, null, null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Glide calls this when the load is cleared; replacing the old drawable with the
        // placeholder drops it, and a null placeholder removes the icon.
        view.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null)
    }
}
