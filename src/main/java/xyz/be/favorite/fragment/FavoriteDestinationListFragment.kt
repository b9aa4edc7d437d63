/*
 * Shows the saved favourite destinations in a list and sends each tap on a row either to a delete
 * confirmation or to the edit screen. The view model is shared with other fragments in the same
 * activity. Each time the view is built, the fragment clears the current destination, asks the
 * view model to load the list and hooks observers for the load and delete results to the view
 * lifecycle. Row taps and delete taps both pass through handleDestination. That method first
 * refuses any action while a trip or a dispatch session is active.
 */
package xyz.be.favorite.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import kotlin.LazyThreadSafetyMode

import unnamed.AddMoreClickListener
import unnamed.DeleteDestinationObserver
import unnamed.RetrieveDestinationObserver

import xyz.be.common.base.BaseFragment
import xyz.be.common.extension.hideKeyboard
import xyz.be.common.extension.sendResetBroadcast
import xyz.be.common.utils.Event
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.common.widget.ErrorDialog
import xyz.be.favorite.FavoriteDestinationViewModel
import xyz.be.favorite.R
import xyz.be.favorite.adapter.FavoriteAdapter
import xyz.be.favorite.databinding.FavoriteDestinationListFragmentBinding
import xyz.be.model.Data
import xyz.be.model.Destination
import org.koin.android.viewmodel.ext.android.getSharedViewModel

class FavoriteDestinationListFragment : BaseFragment() {
    /**
     * getSharedViewModel takes the instance from the activity's scope, so sibling fragments see
     * the same state. NONE skips locking because the property is only read from the main thread.
     */
    private val destinationViewModel: FavoriteDestinationViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<FavoriteDestinationViewModel>() }

    override fun getViewModel() = destinationViewModel

    lateinit var binding: FavoriteDestinationListFragmentBinding

    private lateinit var adapter: FavoriteAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives the view and is inflated only once per fragment instance; later
        // calls reuse the same root.
        if (!::binding.isInitialized) {
            binding = FavoriteDestinationListFragmentBinding.inflate(inflater, container, false)
        }
        // The owner is reset on every call so that bindings follow the current view lifecycle
        // rather than an old one.
        binding.lifecycleOwner = viewLifecycleOwner

        // postValue is delivered later on the main thread and clears any destination left from an
        // earlier screen.
        destinationViewModel.currentDestination.postValue(Event(null))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireContext().hideKeyboard(binding.tvInformMaxDestination)

        // The adapter is rebuilt for each new view. It reports row taps and delete taps through
        // these two references.
        val itemCallbackClicked = ::handleItemClicked
        val itemCallbackDeleted = ::handleItemDeleted
        adapter =
            FavoriteAdapter(viewLifecycleOwner, itemCallbackClicked, itemCallbackDeleted)

        binding.rvFavorite.adapter = adapter
        // The load starts before the observers are attached. Its result comes back through the
        // retrieveDestination LiveData observed below.
        destinationViewModel.retrieveDestination()

        // add button click
        binding.btnAddMore.setSafeOnClickListener(AddMoreClickListener(this))

        with(destinationViewModel) {
            // Both observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed and are added again on the next onViewCreated.
            retrieveDestination.observe(viewLifecycleOwner, RetrieveDestinationObserver(this@FavoriteDestinationListFragment))
            deleteDestination.observe(viewLifecycleOwner, DeleteDestinationObserver(this@FavoriteDestinationListFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Passed as the dialog's cancel listener so that cancelling does nothing beyond closing the
     * dialog.
     */
    private object NoOpDialogCallback : (Dialog?) -> Unit {
        override operator fun invoke(dialog: Dialog?) {
        }
    }

    private fun handleItemClicked(destination: Destination) {
        handleDestination(destination, false)
    }

    private fun handleItemDeleted(destination: Destination) {
        handleDestination(destination, true)
    }

    /**
     * The guards are checked in order. For example, a delete tap while Data.customerData is set
     * shows only the in-trip error, even if dispatch sessions are also active. Only when both
     * checks pass does the tap open the delete confirmation or navigate to the edit screen.
     */
    fun handleDestination(destination: Destination, isDeleteDestination: Boolean) {
        if (Data.customerData != null) {
            ErrorDialog.getInstanceAndShow(requireContext(), getString(R.string.error_message_in_trip))
        } else if (Data.activeDestinationSessions.isNotEmpty()) {
            ErrorDialog.getInstanceAndShow(requireContext(), getString(R.string.error_message_in_home_dispatch))
        } else {
            if (isDeleteDestination) {
                // The dialog cannot be dismissed from outside. Only the positive button calls
                // deleteDestination, whose result reaches DeleteDestinationObserver.
                ConfirmationDialog.getInstanceAndShow(
                    requireContext(),
                    getString(R.string.delete_from_favor_destination),
                    message = getString(R.string.confirm_delete, destination.type),
                    onPositiveClickListener = {
                        destinationViewModel.deleteDestination(destination)
                    },
                    positiveButtonText = getString(R.string.delete),
                    cancelListener = NoOpDialogCallback,
                    cancelable = false,
                )
            } else {
                // The key "destination" must match the argument name that the target screen and
                // the directions class use.
                val bundle = bundleOf("destination" to destination)
                try {
                    // navigate throws IllegalArgumentException when the action cannot run from the
                    // current graph node. Instead of crashing, the app sends a reset broadcast.
                    findNavController().navigate(R.id.action_favoriteDestinationListFragment_to_createNewFavorDestinationFragment, bundle)
                } catch (exception: IllegalArgumentException) {
                    context?.sendResetBroadcast()
                }
            }
        }
    }
}
