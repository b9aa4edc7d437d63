/*
 * Asks the user to confirm an extra fee, showing the fee, a cash value and an optional fare title.
 * All three come from arguments set in newInstance. The show overload removes a previous copy
 * under the class-name tag and stores the OK action. OK dismisses and then runs the action, while
 * cancel only dismisses.
 */
package xyz.be.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.databinding.DialogExtraFeeBinding
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment

class ExtraFeeDialog: SharedDialogFragment() {

    private lateinit var binding: DialogExtraFeeBinding
    var okCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogExtraFeeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            binding.tvExtraFee.text = "${args[KEY_EXTRA_FEE]}"
            binding.tvCash.text = "${args[KEY_CASH_VALUE]}"
            // putString with a null titleFare stores null, so get returns null and the layout's
            // own title text is left unchanged.
            args.get(KEY_FARE_TITLE)?.apply {
                binding.tvTitleFare.text = "$this"
            }
        }
        binding.btnOkResponse.setOnClickListener {
            dismiss()
            okCallback?.invoke()
        }
        binding.btnCancelResponse.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val KEY_EXTRA_FEE = "extra_fee_argument"
        private const val KEY_CASH_VALUE = "cash_value_argument"
        private const val KEY_FARE_TITLE = "fare_title_argument"

        /**
         * The fee and cash values are shown exactly as given, with no formatting applied here.
         */
        fun newInstance(extraFeeValue: String, cashValue: String, titleFare: String? = null): ExtraFeeDialog {
            val args = Bundle()
            args.putString(KEY_EXTRA_FEE, extraFeeValue)
            args.putString(KEY_CASH_VALUE, cashValue)
            args.putString(KEY_FARE_TITLE, titleFare)
            val fragment = ExtraFeeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Same replace-then-show order as the other dialogs. The callback is required here, but it is
     * still lost if the fragment is recreated.
     */
    fun show(manager: FragmentManager, okCallBack: () -> Unit) {
        if (!manager.isDestroyed) {
            val prev = manager.findFragmentByTag(ExtraFeeDialog::class.java.name)
            if (prev != null && prev is ExtraFeeDialog) {
                manager.remove(prev)
            }
        }
        show(manager, ExtraFeeDialog::class.java.name)
        this.okCallback = okCallBack
    }
}
