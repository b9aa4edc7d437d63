// Stand-in for Material's Snackbar: a message bar added at the bottom of the nearest CoordinatorLayout or content frame, removed after its duration.
package com.google.android.material.snackbar

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R

class Snackbar private constructor(private val parent: ViewGroup, text: CharSequence, var duration: Int) {

    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { dismiss() }
    private val textView: TextView
    private val actionView: Button

    val view: View

    init {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        textView = TextView(context).apply {
            id = R.id.snackbar_text
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            this.text = text
        }
        actionView = Button(context).apply {
            visibility = View.GONE
        }
        view = SnackbarLayout(context).apply {
            setBackgroundColor(0xFF323232.toInt())
            val padding = (12 * density).toInt()
            setPadding(padding * 2, padding, padding, padding)
            gravity = Gravity.CENTER_VERTICAL
            addView(textView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(actionView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            layoutParams = if (parent is CoordinatorLayout) {
                CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { gravity = Gravity.BOTTOM }
            } else {
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            }
            elevation = 6 * density
        }
    }

    fun setText(message: CharSequence): Snackbar = apply { textView.text = message }

    fun setAction(text: CharSequence?, listener: View.OnClickListener?): Snackbar = apply {
        if (text.isNullOrEmpty() || listener == null) {
            actionView.visibility = View.GONE
            actionView.setOnClickListener(null)
        } else {
            actionView.visibility = View.VISIBLE
            actionView.text = text
            actionView.setOnClickListener {
                listener.onClick(it)
                dismiss()
            }
        }
    }

    val isShown: Boolean get() = view.parent != null

    fun show() {
        // The bar appears at once and can sit beside another shown one, whereas Material queues
        // snackbars so that one shows at a time and slides each in.
        if (view.parent == null) parent.addView(view)
        handler.removeCallbacks(hideRunnable)
        val millis = when (duration) {
            LENGTH_INDEFINITE -> return
            LENGTH_SHORT -> SHORT_MS
            LENGTH_LONG -> LONG_MS
            else -> duration.toLong()
        }
        handler.postDelayed(hideRunnable, millis)
    }

    fun dismiss() {
        // Removes the view at once, whereas Material animates it out first.
        handler.removeCallbacks(hideRunnable)
        (view.parent as? ViewGroup)?.removeView(view)
    }

    class SnackbarLayout internal constructor(context: android.content.Context) : LinearLayout(context)

    companion object {
        const val LENGTH_INDEFINITE = -2
        const val LENGTH_SHORT = -1
        const val LENGTH_LONG = 0
        private const val SHORT_MS = 1500L
        private const val LONG_MS = 2750L

        @JvmStatic
        fun make(view: View?, text: CharSequence, duration: Int): Snackbar =
            Snackbar(view?.let { findSuitableParent(it) } ?: throw IllegalArgumentException(
                "No suitable parent found from the given view. Please provide a valid view."
            ), text, duration)

        @JvmStatic
        fun make(view: View?, resId: Int, duration: Int): Snackbar =
            make(view, (view ?: throw IllegalArgumentException("No view given")).resources.getText(resId), duration)

        /** The nearest CoordinatorLayout, else the window's content frame, else the outermost FrameLayout. */
        private fun findSuitableParent(start: View): ViewGroup? {
            var fallback: ViewGroup? = null
            var view: View? = start
            while (view != null) {
                if (view is CoordinatorLayout) return view
                if (view is FrameLayout) {
                    if (view.id == android.R.id.content) return view
                    fallback = view
                }
                view = view.parent as? View
            }
            return fallback
        }
    }
}
