/*
 * A dialog with close and update buttons and an optional online-test button. newInstance stores
 * whether the test button shows in the arguments, and onViewCreated reads it back. Callers open
 * the dialog with show(manager, listener), which first removes any instance already under the same
 * tag. Each button tells the listener, then dismisses.
 */
package xyz.be.driver.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.extension.remove
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.databinding.DialogUpdateProfileBinding

internal class UpdateProfileDialogFragment : SharedDialogFragment() {

    /**
     * Kept only in memory, not in arguments; with no listener a click just dismisses.
     */
    private var listener: OnClickListener? = null
    private lateinit var binding: DialogUpdateProfileBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogUpdateProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // A missing key reads as false and hides the button; with no arguments at all, the
            // layout's own visibility stays.
            binding.btnDoTestOnline.visibility = if (it.getBoolean(ARGUMENT_ENABLE_TESTING_ONLINE)) View.VISIBLE else View.GONE
        }

        binding.btnClose.setSafeOnClickListener {
            listener?.onCloseClick()
            // Allowing state loss keeps a click that arrives after state is saved from throwing.
            dismissAllowingStateLoss()
        }
        binding.btnUpdate.setSafeOnClickListener {
            listener?.onUpdateClick()
            dismissAllowingStateLoss()
        }

        binding.btnDoTestOnline.setSafeOnClickListener {
            listener?.onDoTestOnlineClick()
            dismissAllowingStateLoss()
        }
    }

    fun show(manager: FragmentManager, listener: OnClickListener) {
        // The lookup is skipped when the manager is already destroyed.
        if (!manager.isDestroyed) {
            (manager.findFragmentByTag(UpdateProfileDialogFragment::class.java.name) as? UpdateProfileDialogFragment)
                ?.let(manager::remove)
        }
        // The tag is the class name, the same one the lookup above uses, so a later call finds and
        // replaces this instance.
        show(manager, UpdateProfileDialogFragment::class.java.name)
        this.listener = listener
    }

    interface OnClickListener {
        fun onCloseClick()
        fun onUpdateClick()

        fun onDoTestOnlineClick()
    }

    companion object {

        private const val ARGUMENT_ENABLE_TESTING_ONLINE = "enable_testing_online_argument"

        /**
         * For example, newInstance(true) stores true, and onViewCreated then makes the online-test
         * button visible.
         */
        fun newInstance(enableTestingOnl: Boolean): UpdateProfileDialogFragment {
            val fragment = UpdateProfileDialogFragment()
            val bundle = Bundle()

            bundle.putBoolean(ARGUMENT_ENABLE_TESTING_ONLINE, enableTestingOnl)

            fragment.arguments = bundle
            return fragment
        }
    }
}
