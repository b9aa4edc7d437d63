package xyz.be.common.extension

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import xyz.be.common.R

/**
 * When appending, the keyword is added at the end and bolded. Otherwise only its first existing
 * occurrence is bolded.
 */
fun SpannableStringBuilder.boldOnKeyword(keyWord: String, isAppend: Boolean = true) = apply {
    val at = length
    if (isAppend) {
        append(keyWord)
        setSpan(StyleSpan(Typeface.BOLD), at, at + keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
        with(indexOf(keyWord)) {
            if (this >= 0) setSpan(
                StyleSpan(Typeface.BOLD),
                this,
                this + keyWord.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

/**
 * Same rules as boldOnKeyword, but with italic style.
 */
fun SpannableStringBuilder.italicOnKeyword(keyWord: String, isAppend: Boolean = true) = apply {
    val at = length
    if (isAppend) {
        append(keyWord)
        setSpan(StyleSpan(Typeface.ITALIC), at, at + keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
        with(indexOf(keyWord)) {
            if (this >= 0) setSpan(
                StyleSpan(Typeface.ITALIC),
                this,
                this + keyWord.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

fun SpannableStringBuilder.linkOnKeyword(
    keyWord: String,
    context: Context,
    isAppend: Boolean = true,
    action: (() -> Unit)? = null
) = apply {
    // Start of the keyword: the old end when appending, else its first position
    val at = if (isAppend) {
        val start = length
        append(keyWord)
        start
    } else indexOf(keyWord)
    // Without appending, the click span applies to any found position, including index 0.
    if (isAppend || at >= 0) {
        setSpan(
            SpannableListener { action?.invoke() },
            at,
            at + keyWord.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // The color applies to any found position, including index 0.
    if (at >= 0) {
        setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_havelock_blue)),
            at,
            at + keyWord.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * Spans only the first occurrence of target, and nothing when target is absent. Example: "Pay now"
 * with target "now" gives start=4 and end=7. Flags default to 0.
 */
fun SpannableString.spanWith(target: String, apply: SpannableBuilder.() -> Unit) {
    val builder = SpannableBuilder().apply(apply)
    val start = indexOf(target)
    val end = start + target.length
    if (start >= 0) setSpan(builder.what, start, end, builder.flags)
}
