/*
 * Clickable span that runs an optional callback on click and draws its text without an underline;
 * a null action makes clicks do nothing.
 */
package xyz.be.common.extension

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class SpannableListener(val action: (() -> Unit)?) : ClickableSpan() {
    override fun onClick(widget: View) = action?.invoke() ?: Unit
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false // remove underline
    }
}
