/*
 * Presents a full-width dialog on a transparent background whose buttons close it, ask the
 * activity-scoped HomeSharedViewModel to update the profile, or switch the online state through
 * FlutterEvent. The binding is created in onCreateView and the click handlers are attached in
 * onViewCreated, so mBinding is set before any handler uses it. The test-online button appears
 * only when Data.enableTestingOnline is true.
 */
package xyz.be.home.profile

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.sharing.HomeSharedViewModel
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.home.R
import xyz.be.home.databinding.DialogUpdateProfileBinding
import xyz.be.model.Data

class UpdateProfileDialogFragment : DialogFragment() {

    lateinit var mBinding: DialogUpdateProfileBinding

    private val profileViewModel by viewModel<UpdateProfileViewModel>()
    private val homeSharedViewModel by sharedViewModel<HomeSharedViewModel>()

    private val flutterEvent: FlutterEvent by inject()

    companion object {

        fun getInstanceAndShow(childFragmentManager: FragmentManager) {
            try {
                // An IllegalStateException from show, such as when the manager has already saved
                // its state, is only printed, so the dialog simply does not appear.
                UpdateProfileDialogFragment()
                    .show(childFragmentManager, UpdateProfileDialogFragment::class.java.simpleName)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(

            inflater, R.layout.dialog_update_profile, container, false)

        // The cast holds only while the layout's generated binding class is
        // DialogUpdateProfileBinding; otherwise it throws a ClassCastException.
        mBinding = dataBinding as DialogUpdateProfileBinding

        dialog?.window?.apply {

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            attributes.width = WindowManager.LayoutParams.MATCH_PARENT

        }

        mBinding.viewModel = profileViewModel

        // Using the view's lifecycle rather than the fragment's lets bound observers stop when the
        // view is destroyed.
        mBinding.lifecycleOwner = viewLifecycleOwner

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.btnClose.setSafeOnClickListener {

            dismiss()

        }

        mBinding.btnUpdate.setSafeOnClickListener {

            // Only hands the request to the shared view model; the dialog stays open.
            homeSharedViewModel.updateProfile()

        }

        mBinding.btnDoTestOnline.apply {

            visibility = if (Data.enableTestingOnline) View.VISIBLE else View.GONE

            setSafeOnClickListener {

                // The action is chosen from the current Data.isOnline value: an online state calls
                // goOffline, and any other state calls goOnline.
                if (Data.isOnline) {

                    flutterEvent.goOffline()

                } else {

                    flutterEvent.goOnline()

                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
