/*
 * Shows the driver's profile and keeps one binding across view recreations, so onCreateView
 * inflates it only once and onViewCreated does its one-time setup only while the binding has no
 * view model. That setup attaches the view model, starts a flow collection that requests the
 * profile whenever loading is false, hides or wires the contract section by Data.fptNewContract,
 * and sets navigation and sheet taps. Every view creation then passes the navigation contracts to
 * the view model, observes toasts, loading and the unsigned count through the new view lifecycle,
 * and logs a screen view.
 */
package xyz.be.driver.profile.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beInvisible
import xyz.be.common.extension.beInvisibleIf
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.toast
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.ga.AnalyticsTrackers
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.profile.R
import xyz.be.driver.profile.databinding.ProfileDetailFragmentBinding
import xyz.be.model.Data

class ProfileDetailFragment : Fragment() {
    private val viewModel: ProfileDetailViewModel by viewModel()

    private val flutterEvent : FlutterEvent by inject()

    private lateinit var mBinding : ProfileDetailFragmentBinding

    private val navController by lazy { findNavController() }

    private val args: ProfileDetailFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Later calls return the same root, so the views and their state survive coming back to
        // this fragment.
        if (!::mBinding.isInitialized){
            mBinding = DataBindingUtil.inflate(inflater, R.layout.profile_detail_fragment, container, false)
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set on every view creation because each new view has its own lifecycle owner and the old
        // one is destroyed.
        mBinding.lifecycleOwner = viewLifecycleOwner
        // the binding outlives the view, so one-time setup runs only while no view model is attached
        if (mBinding.viewModel == null){
            mBinding.apply {
                viewModel = this@ProfileDetailFragment.viewModel
            }
            // Runs in the view model's scope, so it outlives the view; each false value collected
            // triggers another getDriverProfile call.
            viewModel.viewModelScope.launch {
                viewModel.isLoadingProfile.collect { isLoading ->
                    if (!isLoading) {
                        viewModel.getDriverProfile()

                    }
                }
            }
            if (!Data.fptNewContract){
                mBinding.groupContract.beGone()
            } else {
                mBinding.titleContract.setSafeOnClickListener {
                    flutterEvent.openContractInfo()
                }
            }
            mBinding.btnEditPhone.setSafeOnClickListener {
                // The phone text currently on screen is passed as the argument, and the email
                // button does the same with its text.
                navController.navigate(ProfileDetailFragmentDirections.toUpdatePhoneNumber(mBinding.tvPhone.text.toString()))
            }
            mBinding.btnEditEmail.setSafeOnClickListener {
                navController.navigate(ProfileDetailFragmentDirections.toUpdateEmailProfile(mBinding.tvEmail.text.toString()))
            }
            mBinding.titleDocument.setSafeOnClickListener {
                flutterEvent.showContractSheetBottom()
            }

            mBinding.titleTest.setSafeOnClickListener {
                navController.navigate(ProfileDetailFragmentDirections.toTestHistory())
            }
        }
        viewModel.apply {
            setContractList(args.contracts)
            updateResult.observe(viewLifecycleOwner){
                toast(it)
            }
            // The scroll view goes invisible, keeping its space, while loading and becomes visible
            // again afterwards.
            updateLoading.observe(
                viewLifecycleOwner,
                Observer<Boolean> { isLoading ->
                    if (isLoading) mBinding.scrollView.beInvisible()
                    else mBinding.scrollView.beVisible()
                }
            )
            numberOfContractUnsigned.observe(viewLifecycleOwner){ unsignedNumber ->
                mBinding.countContract.apply {
                    // The badge caps at two characters: 12 shows 9+, 3 shows 3, and 0 or less
                    // hides it while keeping its space.
                    text = if (unsignedNumber > 9) {
                        "9+"
                    } else {
                        "$unsignedNumber"
                    }
                    beInvisibleIf( unsignedNumber <= 0)
                }
            }
        }

        AnalyticsTrackers.getInstance()?.trackScreenView(requireActivity(), "profile_qr")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
