/*
 * Runs the full-screen account-deletion form. The reason list comes lazily from
 * BehaviorReasonsProvider and is shown through DeleteAccountAdapter, whose checks flow into
 * onItemChecked. That method toggles the free-text box and the confirm button. Confirm computes
 * the reason and opens DeleteAccountDialog, and only its OK button asks the view model to delete.
 * A logout success event from the view model leads to the login screen.
 */
package xyz.be.driver.ui.account

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.DismissKeyboardListener
import unnamed.LoadingObserver
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.remove
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.app.user.BehaviorReasonsProvider
import xyz.be.driver.databinding.FragmentDeleteAccountBinding
import xyz.be.driver.gatracker.selectCancelDeleteAccount
import xyz.be.driver.gatracker.selectConfirmDeleteAccount
import xyz.be.driver.gatracker.selectReasonDeleteAccount

class DeleteAccountFragment : SharedDialogFragment() {

    private lateinit var binding: FragmentDeleteAccountBinding

    private val viewModel: DeleteAccountViewModel by viewModel()

    private val appTracker : AppTracker by inject()

    /**
     * Resolved on first use, which is in onViewCreated when the adapter is built.
     */
    private val reasons : List<String> by lazy {
        getKoin().get<BehaviorReasonsProvider>().deleteAccountReasons
    }

    /**
     * -1 until the adapter reports a check; also read by the text watcher and doDeleteAccount.
     */
    private var selectedPosition = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists, so the form covers the whole screen over
        // a transparent background.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvReasonDeleteAccount.adapter = DeleteAccountAdapter(reasons, ::onItemChecked)

        // Re-running onItemChecked while the "other" reason is selected keeps the confirm button
        // in step with whether text has been entered.
        binding.inputOtherReason.doAfterTextChanged {
            if (selectedPosition >= 0) onItemChecked(selectedPosition)
        }

        binding.btnClose.setSafeOnClickListener {
            dialog?.dismiss()
        }

        binding.btnConfirm.setSafeOnClickListener {
            doDeleteAccount()
        }

        binding.tvDeleteAccount.setSafeOnClickListener(onSafeClick = DismissKeyboardListener(this))

        viewModel.loading.observe(viewLifecycleOwner, LoadingObserver(this))

        viewModel.logoutSuccessEvent.eventObserve(viewLifecycleOwner) {
            requireContext().gotoLoginScreen()
        }
    }

    internal fun onItemChecked(position: Int) {
        selectedPosition = position
        // The last reason is the free-text "other" option
        if (selectedPosition == reasons.size - 1) {
            // For example, with five reasons, position 4 lands here and confirm stays disabled
            // while the text box is empty.
            binding.btnConfirm.isEnabled = binding.inputOtherReason.text?.isEmpty() != true
            if (binding.viewInputEtcReason.visibility == View.GONE) {
                binding.viewInputEtcReason.beVisible()
            }
        } else {
            binding.btnConfirm.isEnabled = true
            if (binding.viewInputEtcReason.visibility == View.VISIBLE) {
                binding.viewInputEtcReason.beGone()
            }
        }
    }

    /**
     * Expects a reason to be checked already, because -1 is not a valid index into reasons.
     */
    internal fun doDeleteAccount() {
        val reason : String = if(selectedPosition == reasons.size-1){
            binding.inputOtherReason.text.toString()
        } else{
            reasons[selectedPosition]
        }
        // The tracker receives a 1-based position, so the third reason (index 2) is sent as 3.
        appTracker.selectReasonDeleteAccount(reason, selectedPosition + 1)
        // The reason is captured before the dialog opens, so edits made afterwards do not change
        // the value sent on OK.
        DeleteAccountDialog.newInstance().show(childFragmentManager, object : DeleteAccountDialog.OnClickListener{
            override fun onOkClick() {
                appTracker.selectConfirmDeleteAccount()
                viewModel.deleteAccount(reason)
            }

            override fun onCancelCLick() {
                appTracker.selectCancelDeleteAccount()
            }
        })
    }


    /**
     * Removes any earlier copy under the class-name tag before showing, so only one form stays
     * open.
     */
    fun show(manager: FragmentManager) {
        if(!manager.isDestroyed){
            val prevFragment = manager.findFragmentByTag(DeleteAccountFragment::class.java.name)
            if (prevFragment != null && prevFragment is DeleteAccountFragment) {
                manager.remove(prevFragment)
            }
        }
        show(manager, DeleteAccountFragment::class.java.name)
    }

    companion object {
        fun newInstance() = DeleteAccountFragment()
    }
}
