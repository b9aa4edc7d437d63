/*
 * Lists the driver's contracts and opens the detail screen for a tapped contract that has a URL.
 * The list comes from the navigation argument and is pushed once into the shared
 * ContractViewModel. ContractsObserver and LoadingObserver then react to that view model's
 * contracts and loading, while ProfileViewModel's loading drives a LoadingDialog. The binding
 * outlives view recreation, so one-time set-up is guarded by whether the binding already has a
 * view model, while observers are attached again for every new view.
 */
package xyz.be.driver.profile.contract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlin.LazyThreadSafetyMode
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import unnamed.ContractsObserver
import unnamed.LoadingObserver
import xyz.be.common.widget.LoadingDialog
import xyz.be.driver.profile.ProfileViewModel
import xyz.be.driver.profile.R
import xyz.be.driver.profile.databinding.ContractFragmentBinding
import xyz.be.model.DriverContract

class ContractFragment : Fragment() {
    private lateinit var mBinding: ContractFragmentBinding

    /**
     * Koin's getSharedViewModel scopes the instance to the host activity, so other screens that
     * use it share this state.
     */
    private val contractViewModel: ContractViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<ContractViewModel>() }
    private val profileViewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<ProfileViewModel>() }
    private val navController: NavController by lazy { findNavController() }
    private val args: ContractFragmentArgs by navArgs()

    // Opens the contract detail only for contracts that have a URL
    private val contractAdapter =
        ContractAdapter {
            // A blank or whitespace-only URL makes the tap do nothing.
            if (it.contractUrl.isNotBlank()) {
                navController.navigate(
                    ContractFragmentDirections.actionContractFragmentToContractDetailFragment(
                        it.contractUrl,
                        it.id,
                        it.cookieName,
                        it.cookieValue
                    )
                )
            }
        }

    /**
     * Read lazily, because navArgs can resolve only after the fragment's arguments are set.
     */
    private val contracts : Array<DriverContract> by lazy { args.contracts }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the view is recreated, the existing binding and root view are returned instead of
        // inflating new ones.
        if (!this::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.contract_fragment,
                container,
                false
            )
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null viewModel means this binding has not been set up yet. On later views the view
        // model keeps its current contracts instead of being reset to the argument array.
        if (mBinding.viewModel == null) {
            mBinding.lifecycleOwner = this
            mBinding.viewModel = contractViewModel
            contractViewModel.contracts.value = contracts
            mBinding.rvContract.adapter = contractAdapter
        }

        contractViewModel.run {
            // These are bound to viewLifecycleOwner, so each new view adds a fresh pair and the
            // old pair is dropped when its view is destroyed.
            contracts.observe(viewLifecycleOwner, ContractsObserver(this@ContractFragment))
            loading.observe(viewLifecycleOwner, LoadingObserver(this@ContractFragment))
        }

        // context is null while the fragment is detached, and in that case the update is skipped.
        profileViewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            context?.let { LoadingDialog.getInstanceAndShow(it, loading) }
        })
    }

    /**
     * Only the base behaviour runs here; mBinding stays set, so the next onCreateView reuses it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
