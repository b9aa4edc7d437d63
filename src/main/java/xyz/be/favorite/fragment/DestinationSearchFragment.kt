/*
 * Drives the destination search screen: text typed into the query field is sent, with the device's
 * current location, to the view model's autocomplete call, and the list it publishes through
 * querySearch fills the RecyclerView. Tapping a row and receiving a retrieveDetail result both
 * lead to actionNext, which hands over the choice and leaves the screen. The view model comes from
 * Koin's sharedViewModel, so it is the activity-scoped instance the other favorite screens also
 * use.
 */
package xyz.be.favorite.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import org.koin.android.viewmodel.ext.android.sharedViewModel
import xyz.be.common.base.BaseFragment
import xyz.be.common.extension.hideKeyboard
import xyz.be.common.extension.showKeyboard
import xyz.be.common.utils.Event
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.favorite.FavoriteDestinationViewModel
import xyz.be.favorite.R
import xyz.be.favorite.adapter.DestinationAdapter
import xyz.be.favorite.databinding.DestinationSearchFragmentBinding
import xyz.be.locationService.manager.LocationUpdateManager
import xyz.be.model.DestinationDisplay

class DestinationSearchFragment: BaseFragment() {
    private lateinit var mBinding: DestinationSearchFragmentBinding
    private val mViewModel by sharedViewModel<FavoriteDestinationViewModel>()
    private lateinit var mAdapter: DestinationAdapter
    override fun getViewModel() = mViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated only on the first call, and later view recreations reuse the
        // same view tree; lifecycleOwner is set on every call because each new view has its own
        // viewLifecycleOwner.
        if (!::mBinding.isInitialized) {
            mBinding = DestinationSearchFragmentBinding.inflate(inflater, container, false)
            mBinding.viewModel = mViewModel
        }
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onDestroyView() {
        // Closes the keyboard that onViewCreated opened, while the binding's field can still be
        // reached.
        hideKeyboard(requireContext(), mBinding.etQuerySearch)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showKeyboard(requireContext(), mBinding.etQuerySearch)
        mBinding.etQuerySearch.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                // Blank text hides the loading indicator and the clear button instead of querying,
                // and so does the empty string that btnDelete sets.
                if (editable.isNullOrBlank()) {
                    mViewModel.loading.postValue(View.INVISIBLE)
                    mViewModel.showClearText.value = View.INVISIBLE
                } else {
                    mViewModel.apply {
                        // When no location is available, the search is skipped and the clear
                        // button keeps its previous visibility.
                        LocationUpdateManager.getMyLocation(commonSharedPref)?.let {
                            callAutocompleteApi(editable.toString(), it)
                            showClearText.value = View.VISIBLE
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        mBinding.btnDelete.setSafeOnClickListener {
            mBinding.etQuerySearch.setText("")
        }
        // A tapped row goes straight to actionNext, the same path a retrieveDetail result takes.
        mAdapter = DestinationAdapter(viewLifecycleOwner) { actionNext(it) }
        mBinding.rvDestination.adapter = mAdapter

        mViewModel.apply {
            querySearch.observe(viewLifecycleOwner, Observer { mAdapter.submitList(it) })
            retrieveDetail.observe(viewLifecycleOwner, Observer { actionNext(it) })
        }
    }

    // Hands the chosen destination to the shared view model, then returns to the editor or goes on to create a new one
    private fun actionNext(display: DestinationDisplay) {
        hideKeyboard(requireContext(), mBinding.etQuerySearch)
        mViewModel.currentDestination.postValue(Event(display))
        // When the screen is opened with no bundle, arguments is null and the check is false, so
        // the flow goes on to the create screen.
        if (arguments?.getBoolean("fromEdit") == true) {
            findNavController().navigateUp()
        } else {
            findNavController().navigate(R.id.action_destinationSearchFragment_to_createNewFragment)
        }
    }
}
