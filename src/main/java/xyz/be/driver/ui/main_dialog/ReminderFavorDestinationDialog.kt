/*
 * A confirmation dialog fragment whose message and OK label come from arguments that newInstance
 * writes. show removes any dialog under the class-name tag, shows this one, and then sets
 * okCallBack. Button handling is passed to OnClickDispatcher and DismissClickListener with this
 * fragment.
 */
package xyz.be.driver.ui.main_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import unnamed.DismissClickListener
import unnamed.OnClickDispatcher
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.databinding.SharedDialogConfirmationBinding

class ReminderFavorDestinationDialog : SharedDialogFragment() {
    private lateinit var binding: SharedDialogConfirmationBinding

    /**
     * This is kept only in memory, so after recreation it is null.
     */
    internal var okCallBack: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SharedDialogConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // toString on a null String? gives the text "null", so a missing argument shows that word
        // instead of a blank.
        val message = arguments?.getString("message_argument").toString()
        binding.tvMessage.text = message
        val positiveButtonLabel =
            arguments?.getString("label_positive_button_argument").toString()
        binding.btnOk.text = positiveButtonLabel
        // OK dismisses and runs the callback. Cancel dismisses without calling anything.
        binding.btnOk.setOnClickListener(OnClickDispatcher(this, 2))
        binding.btnCancel.setOnClickListener(DismissClickListener(this, 2))

    }

    fun show(manage: FragmentManager, okCallBack: () -> Unit) {
        // This step is skipped when the manager is destroyed. Otherwise an instance already under
        // the same tag is removed, so only one is shown.
        if (!manage.isDestroyed) {
            (manage.findFragmentByTag(ReminderFavorDestinationDialog::class.java.name) as? ReminderFavorDestinationDialog)?.let {
                manage.remove(it)
            }
        }
        show(manage, ReminderFavorDestinationDialog::class.java.name)
        // Setting this after show is enough because the commit runs later and clicks come only
        // once the view exists.
        this.okCallBack = okCallBack
    }

    companion object {

        fun newInstance(
            message: String,
            labelPositiveBtn: String
        ): ReminderFavorDestinationDialog {
            val fragment = ReminderFavorDestinationDialog()
            fragment.arguments = Bundle().apply {
                putString("message_argument", message)
                putString("label_positive_button_argument", labelPositiveBtn)
            }
            return fragment
        }
    }
}
