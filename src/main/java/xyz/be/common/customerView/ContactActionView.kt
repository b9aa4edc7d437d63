package xyz.be.common.customerView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import xyz.be.common.databinding.LayoutContactActionBinding
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.listener.OnContactActionListener
import xyz.be.common.utils.setSafeOnClickListener

/**
 * The call, chat and free-call buttons of a trip's contact; the chat button carries a dot while
 * there are unread messages.
 */
class ContactActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutContactActionBinding.inflate(LayoutInflater.from(context), this, true)

    /** Read at tap time, so it can be set or replaced after the view is built. */
    private var listener: OnContactActionListener? = null

    init {
        binding.btnCall.setSafeOnClickListener { listener?.onCall() }
        binding.btnChat.setSafeOnClickListener { listener?.onChat() }
        binding.btnFreeCall.setSafeOnClickListener { listener?.onFreeCall() }
        setChatCount(0)
    }

    fun setListener(listener: OnContactActionListener?) {
        this.listener = listener
    }

    fun setChatCount(count: Int) {
        binding.viewCountChat.beVisibleIf(count > 0)
    }
}
