/*
 * Shows the empty favorites state: a message stating the per-driver destination limit and an add
 * button that opens the search screen. It holds the same activity-shared
 * FavoriteDestinationViewModel as the search screen and exposes it only through getViewModel.
 */
package xyz.be.favorite.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import org.koin.android.viewmodel.ext.android.sharedViewModel
import xyz.be.common.base.BaseFragment
import xyz.be.common.extension.setFormatText
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.favorite.FavoriteDestinationViewModel
import xyz.be.favorite.R
import xyz.be.favorite.databinding.EmptyFavoriteFragmentBinding
import xyz.be.model.Data

class EmptyFavoriteFragmentL : BaseFragment() {
    private lateinit var mBinding: EmptyFavoriteFragmentBinding
    private val sharedViewModel by sharedViewModel<FavoriteDestinationViewModel>()
    override fun getViewModel() = sharedViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated once per fragment instance; later calls return the same root with the current
        // viewLifecycleOwner.
        if (!::mBinding.isInitialized) {
            mBinding = EmptyFavoriteFragmentBinding.inflate(inflater, container, false)
        }
        mBinding.lifecycleOwner = viewLifecycleOwner

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.btnAdd.setSafeOnClickListener {
            // Navigating by id passes no bundle, so the search screen's fromEdit check is false
            // and a chosen result goes on to the create screen.
            findNavController().navigate(R.id.action_emptyFavoriteDestination_to_destinationSearchFragment)
        }
        // With a limit of 5, the string resource is formatted with "5" before setFormatText
        // applies it.
        mBinding.tvEmptyDestination.setFormatText(
            getString(R.string.empty_destination_inform, Data.maxDestinationsPerDriver.toString()))
    }
}
