/*
 * Shows tips one at a time in a full-screen dialog that back presses and outside touches cannot
 * cancel, and reports which tips were seen to a listener. setTips loads the list and renders the
 * first tip, so it must come before show and needs a non-empty list. Each showTip call rebinds the
 * skip and next buttons for its index. Skip, OK on the last tip, or a tap on the outSide view
 * builds a TipStatus list in submitTipStatuses and then dismisses. The companion keeps at most one
 * dialog in currentDialog, closing any earlier one first.
 */
package xyz.be.home.tips

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import xyz.be.common.extension.setFormatText
import xyz.be.common.ga.AnalyticsTrackers
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.home.R
import xyz.be.home.databinding.DialogTipsBinding
import xyz.be.model.Data
import xyz.be.model.Tip
import xyz.be.model.TipStatus

class TipsDialog(context: Context) : Dialog(context) {

    val binding: DialogTipsBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.dialog_tips, null, false
    )

    private var currentIndex = 0
    private var tips = mutableListOf<Tip>()
    private var listener: ((List<TipStatus>) -> Unit)? = null

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Since the dialog itself ignores outside touches, a tap on this view is handled as a
        // cancel.
        binding.outSide.setSafeOnClickListener {
            touchOutside()
        }
        binding.progressView.setOnTouchListener(ConsumeTouchListener.instance)
    }

    override fun cancel() {
        super.cancel()
        currentDialog = null
    }

    /**
     * Failures from the platform dismiss are swallowed so that currentDialog is cleared in every
     * case.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ex: Exception) {
        }
        currentDialog = null
    }

    private fun showTip(index: Int) {
        val tip = tips[index]
        binding.tvTitleTips.text = tip.tittle
        binding.tvMessageTips.setFormatText(tip.content)
        binding.tvCurrentTips.text = (index + 1).toString()
        binding.tvTotalTips.text = context.getString(R.string.tips_count_format, tips.size.toString())
        binding.btnSkip.setSafeOnClickListener {
            submitTipStatuses(ACTION_SKIP)
            AnalyticsTrackers.getInstance()?.run {
                trackEvent("show_lesson_passed", Bundle().apply {
                    putString("user_id", Data.driverId.toString())
                })
            }
        }
        // With 3 tips, index 2 sets canFinish, so the button reads OK and submits every tip as
        // seen instead of advancing.
        val canFinish = index == tips.size - 1
        binding.btnNext.text = context.getString(if (canFinish) android.R.string.ok else R.string.next)
        binding.btnNext.setSafeOnClickListener {
            if (canFinish) {
                submitTipStatuses(ACTION_PASS_ALL)
            } else {
                currentIndex++
                showTip(currentIndex)
                AnalyticsTrackers.getInstance()?.run {
                    trackEvent("show_lesson_seen", Bundle().apply {
                        putString("user_id", Data.driverId.toString())
                    })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Example with 5 tips and currentIndex 2: cancel marks tips 0 and 1 as seen; skip adds those
     * plus tip 2 as not seen; pass-all marks all 5 as seen. Cancel on the first tip yields an
     * empty list, so the listener is not called, yet the dialog still closes.
     */
    private fun submitTipStatuses(action: Int) {
        val statuses = mutableListOf<TipStatus>()
        when (action) {
            ACTION_CANCEL -> {
                repeat(currentIndex) {
                    statuses.add(TipStatus(true, tips[it].id))
                }
            }
            ACTION_SKIP -> {
                (0..currentIndex).forEach { index ->
                    statuses.add(TipStatus(index < currentIndex, tips[index].id))
                }
            }
            ACTION_PASS_ALL -> {
                tips.forEach {
                    statuses.add(TipStatus(true, it.id))
                }
            }
        }
        if (statuses.isNotEmpty()) {
            listener?.invoke(statuses)
        }
        dismiss()
    }

    fun setListener(listener: ((List<TipStatus>) -> Unit)?): TipsDialog {
        this.listener = listener
        return this
    }

    fun setTips(tips: List<Tip>): TipsDialog {
        // Starting at -1 makes the pre-increment show index 0; tips[0] throws on an empty list.
        currentIndex = -1
        this.tips.clear()
        this.tips.addAll(tips)
        showTip(++currentIndex)
        return this
    }

    override fun show() {
        try {
            // Exceptions from showing are swallowed, leaving the dialog unshown while it is still
            // recorded in currentDialog.
            super.show()
        } catch (ex: Exception) {
        }
    }

    fun touchOutside() {
        submitTipStatuses(ACTION_CANCEL)
    }

    companion object {
        private const val ACTION_CANCEL = 2
        private const val ACTION_SKIP = 1
        private const val ACTION_PASS_ALL = 0

        @Volatile
        var currentDialog: TipsDialog? = null

        fun getInstanceAndShow(
            context: Context, tips: List<Tip>, listener: ((List<TipStatus>) -> Unit)? = null
        ): TipsDialog? {
            currentDialog?.apply {
                if (isShowing) {
                    dismiss()
                }
                currentDialog = null
            }
            // Creation and assignment happen under the companion lock; dismissing the previous
            // dialog above does not.
            val dialog = synchronized(this@Companion) {
                TipsDialog(context).setTips(tips).setListener(listener).also {
                    currentDialog = it
                }
            }
            dialog.show()
            // Returns the property, not the local, so the result is null if the new dialog was
            // already dismissed.
            return currentDialog
        }
    }

}
