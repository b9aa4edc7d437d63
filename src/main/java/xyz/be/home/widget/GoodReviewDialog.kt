/*
 * Shows a dialog that cannot be cancelled, with a driver's good-review total, percentage and city
 * name, and keeps the current dialog in a companion field. getInstanceAndShow closes any earlier
 * dialog, builds a new one by chaining setMessage, setClickCancel and setClickOk, stores it and
 * shows it. setMessage reads the shared Data.driverGoodReview and then clears it. Both cancel and
 * dismiss reset the stored field.
 */
package xyz.be.home.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import xyz.be.common.extension.setFormatText
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.home.R
import xyz.be.home.databinding.DialogGoodReviewBinding
import xyz.be.model.Data

class GoodReviewDialog(context: Context) : Dialog(context) {

    companion object {

        @Volatile
        private var instance: GoodReviewDialog? = null

        /**
         * Returns the dialog it just created. An earlier dialog that is still showing is dismissed
         * first, and the overridden dismiss also clears the field.
         */
        fun getInstanceAndShow(context: Context, clickOk: ((dialog: Dialog) -> Unit)? = null): GoodReviewDialog? {
            instance?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
                // Clears the field even when the old dialog was not showing and dismiss was
                // skipped.
                instance = null
            }
            synchronized(this) {
                GoodReviewDialog(context).setMessage().setClickCancel().setClickOk(clickOk).also {
                    instance = it
                }
            }.apply {
                show()
            }
            return instance
        }
    }

    private val binding: DialogGoodReviewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_good_review,
        null,
        false
    )

    /**
     * Runs after binding is set, because that property is declared above this block. Back presses
     * and outside taps are disabled, so only the two buttons close the dialog.
     */
    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun cancel() {
        super.cancel()
        instance = null
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            // nothing
        }
        // Runs whether or not the platform dismiss threw.
        instance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the default window background and stretches the dialog to full width, with its
        // height following the content.
        this.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setClickCancel(): GoodReviewDialog {
        binding.btnClose.setSafeOnClickListener {
            dismiss()
        }
        return this
    }

    fun setClickOk(clickOk: ((dialog: Dialog) -> Unit)?): GoodReviewDialog {
        // With a null callback the OK button only dismisses. The callback runs before dismiss,
        // while the dialog is still showing.
        binding.btnOk.setSafeOnClickListener {
            clickOk?.invoke(this)
            dismiss()
        }
        return this
    }

    /**
     * Clearing Data.driverGoodReview after formatting means each set of review data fills only one
     * dialog. A later dialog built before new data arrives gets null for all three arguments.
     */
    fun setMessage(): GoodReviewDialog {
        binding.tvMessageResponse.setFormatText(
            context.getString(
                R.string.good_review_comment,
                Data.driverGoodReview?.total,
                Data.driverGoodReview?.percentage,
                Data.driverGoodReview?.cityName
            )
        )
        Data.driverGoodReview = null
        return this
    }

    override fun show() {
        try {
            super.show()
        } catch (ignore: Exception) {
            // no-op
        }
    }
}
