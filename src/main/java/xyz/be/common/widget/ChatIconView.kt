/*
 * Inflates a layout into this frame and shows or hides its notification badge image. The starting
 * state comes from the showNotify XML attribute, which defaults to false.
 */
package xyz.be.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

import xyz.be.common.R

class ChatIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up on first use, which is the init call to showNotify after the layout has been
     * inflated.
     */
    private val iconNotify by lazy {
        findViewById<AppCompatImageView>(R.id.icon_notify)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.chat_icon_view, this, true)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.ChatIconView, defStyleAttr, 0)

        showNotify(ta.getBoolean(R.styleable.ChatIconView_showNotify, false))
        ta.recycle()

    }

    fun showNotify(isShown: Boolean){
        iconNotify?.isVisible = isShown
    }
}
