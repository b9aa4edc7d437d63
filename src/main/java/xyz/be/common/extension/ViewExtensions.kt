/*
 * Provides view extensions: visibility toggles, animated expand and collapse of a view's height,
 * and TextView helpers that render HTML or link phone numbers. Expand and collapse resize layout
 * params on each frame, and each runs one millisecond per dp of height.
 */
package xyz.be.common.extension

import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat
import java.util.regex.Pattern
import xyz.be.common.R

fun View.beGone() {
    this.visibility = View.GONE
}

fun View.beVisible() {
    this.visibility = View.VISIBLE
}

fun View.beVisibleIf(beVisible: Boolean) = if (beVisible) beVisible() else beGone()

/**
 * Inverted form of beVisibleIf, so true gives GONE and false gives VISIBLE.
 */
fun View.beGoneIf(beGone: Boolean) = beVisibleIf(beGone.not())

fun View.beInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.beInvisibleIf(beInvisible: Boolean) = if (beInvisible) beInvisible() else beVisible()

fun View.expandHeight() {
    // Measures at the parent's exact width with unbounded height to get the full wrap-content
    // height; the parent must be a View.
    val matchParentMeasureSpec =
        View.MeasureSpec.makeMeasureSpec((this.parent as View).width, View.MeasureSpec.EXACTLY)
    val wrapContentMeasureSpec =
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    this.measure(matchParentMeasureSpec, wrapContentMeasureSpec)
    val height = this.getMeasuredHeight()
    this.getLayoutParams().height = 1
    this.setVisibility(View.VISIBLE)
    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // The last frame switches to WRAP_CONTENT; earlier frames scale the height, so 200 px
            // at 0.5 gives 100.
            this@expandHeight.getLayoutParams().height =
                if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT
                else (height * interpolatedTime).toInt()
            this@expandHeight.requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    // Duration in ms equals the height in dp; for example, 300 px at density 2.0 lasts 150 ms.
    animation.setDuration((height / context.resources.displayMetrics.density).toLong())
    startAnimation(animation)
}

fun View.collapseHeight() {
    // Uses the last measured height, so the view should already have been laid out.
    val height = this.getMeasuredHeight()
    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // The final frame hides the view and leaves the last shrunk height in its layout
            // params.
            if (interpolatedTime == 1f) {
                setVisibility(View.GONE)
            } else {
                this@collapseHeight.getLayoutParams().height =
                    height - (height * interpolatedTime).toInt()
                this@collapseHeight.requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    animation.setDuration((height / context.resources.displayMetrics.density).toLong())
    startAnimation(animation)
}

fun goneViews(vararg views: View) = views.forEach { it.beGone() }

fun TextView.setFormatText(string: String) {
    this.text = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun TextView.toSpannableLinkifyStyle() {
    if (text.isNullOrBlank()) return
    SpannableString.valueOf(text).apply {
        // Matches an optional country prefix such as +1, (+1) or +(1), then 10 to 15 digits with
        // optional spaces, dots or dashes, bounded by whitespace or the string's ends.
        LinkifyCompat.addLinks(
            this,
            Pattern.compile("(?<=\\s|^)((\\+\\([0-9]{1,3}\\)[\\- \\.]*)|(\\(\\+[0-9]{1,3}\\)[\\- \\.]*)|(\\+[0-9]{1,3}[\\- \\.]*))?([0-9][\\- \\.]*){10,15}(?=\\s|$)"),
            "tel://",
            null,
            null,
            null
        )
        // Colors the links, then sets the linkified copy as the text so its spans take effect.
        setLinkTextColor(ContextCompat.getColor(this@toSpannableLinkifyStyle.context, R.color.color_havelock_blue))
        this@toSpannableLinkifyStyle.text = this
    }
}
