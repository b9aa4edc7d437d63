/*
 * Lets the user type a place query, searches near the device's last known location through the
 * view model, lists the results, and turns a tapped result into the address of the host activity's
 * destination in progress. Each text change launches a coroutine on a scope the fragment owns.
 * Results, loading state, place details and errors come back through LiveData observed with the
 * view's lifecycle. The latest search job is kept so that a new query cancels the previous one and
 * onDestroy cancels whichever is still running.
 */
package xyz.be.driver.ui.favor_destination.page

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.AppDispatchers
import xyz.be.common.extension.beInvisible
import xyz.be.common.extension.hideKeyboard
import xyz.be.common.extension.showKeyboard
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.location.AppLocationProvider
import xyz.be.driver.R
import xyz.be.driver.databinding.DestinationSearchFragmentBinding
import xyz.be.driver.databinding.ItemDestinationBinding
import xyz.be.driver.ui.favor_destination.FavoriteDestinationActivity
import xyz.be.driver.ui.favor_destination.FavorDestination
import xyz.be.driver.ui.favor_destination.QueryPlace
import xyz.be.driver.ui.favor_destination.QueryPlaceDetail
import xyz.be.common.widget.ErrorDialogV2

class FavorDestinationSearchFragment : Fragment() {
    private lateinit var uiBinding: DestinationSearchFragmentBinding
    internal val viewModel: FavorDestinationSearchViewModel by viewModel()
    private val locationProvider: AppLocationProvider by inject()
    /**
     * This scope is not tied to the fragment lifecycle, so work launched on it stops only when
     * searchJob is cancelled.
     */
    private val scope = CoroutineScope(AppDispatchers.MAIN)
    internal lateinit var adapter: DestinationAdapter
    /**
     * Stays null until the first non-blank query typed while a location is known.
     */
    private var searchJob: Job? = null

    /**
     * Null when the fragment is detached or sits in another activity, and callers then do nothing.
     */
    internal val hostActivity: FavoriteDestinationActivity?
        get() = activity as? FavoriteDestinationActivity

    companion object {
        fun newInstance() = FavorDestinationSearchFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        uiBinding = DestinationSearchFragmentBinding.inflate(inflater, container, false)
        return uiBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        searchJob?.cancel()
    }

    override fun onDestroyView() {
        // The keyboard opened in onViewCreated is closed here, before super, while the search
        // field is still in place.
        requireContext().hideKeyboard(uiBinding.etQuerySearch)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolBarActivity = activity as? FavoriteDestinationActivity
        toolBarActivity?.changeToolBarTitle(getString(R.string.choose_destination))
        // The adapter is rebuilt with each new view, and taps go through onClickItem to the view
        // model.
        adapter = DestinationAdapter(::onClickItem)
        uiBinding.rvDestination.adapter = adapter
        uiBinding.etQuerySearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Blank input such as "   " hides the spinner and delete button and starts no
                // search, but a search already running is not cancelled, so its results can still
                // arrive.
                val isEmpty = s == null || s.isBlank()
                if (isEmpty) {
                    uiBinding.progressSearch.beInvisible()
                    uiBinding.btnDelete.beInvisible()
                    return
                }
                // A search needs a known position; a new query replaces the running one
                locationProvider.lastLocation?.let { location ->
                    searchJob?.cancel()
                    searchJob = scope.launch {
                        viewModel.searchPlaces(s.toString(), location.latitude, location.longitude)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Clearing the text fires afterTextChanged with an empty value, which hides this button
        // and the spinner.
        uiBinding.btnDelete.setSafeOnClickListener {
            uiBinding.etQuerySearch.setText("")
        }
        // Each result list replaces the previous one entirely.
        viewModel.queryDestinations.observe(viewLifecycleOwner, Observer {
            adapter.items.clear()
            adapter.items.addAll(it)
            adapter.notifyDataSetChanged()
        })
        viewModel.retrievePlaceDetailEvent.eventObserve(viewLifecycleOwner, ::retrievePlaceDetail)
        viewModel.errorMessageEvent.eventObserve(viewLifecycleOwner, ::showError)
        // The spinner and delete button swap places: true shows the spinner, while false or null
        // shows the delete button.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
            uiBinding.progressSearch.visibility = if (isLoading == true) View.VISIBLE else View.INVISIBLE
            uiBinding.btnDelete.visibility = if (isLoading == true) View.INVISIBLE else View.VISIBLE
        })
        // Skipped when the fragment has no context.
        context?.showKeyboard(uiBinding.etQuerySearch)
    }

    private fun retrievePlaceDetail(placeDetail: QueryPlaceDetail) {
        // Outside FavoriteDestinationActivity a picked place is dropped.
        val host = hostActivity ?: return
        // The picked place becomes the address of the destination being made or edited, which the
        // create page then names and saves.
        val destination = host.getProcessingDestination() ?: FavorDestination()
        // copy keeps every other field of the destination in progress and overwrites only the
        // address and coordinates.
        host.setProcessingDestination(
            destination.copy(address = placeDetail.address, latitude = placeDetail.latitude, longitude = placeDetail.longitude)
        )
        host.toDestinationCreatePage()
    }

    /**
     * An error is shown only inside FavoriteDestinationActivity and is dropped otherwise.
     */
    private fun showError(message: String) {
        hostActivity?.run {
            ErrorDialogV2.newInstance(message = message).show(supportFragmentManager)
        }
    }

    internal class DestinationAdapter(internal val onClickItem: (QueryPlace) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The fragment's observer changes this list directly and then calls notifyDataSetChanged.
         */
        val items = mutableListOf<QueryPlace>()
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only ever returns DestinationViewHolder, so this check always
            // passes.
            if (holder is DestinationViewHolder) {
                holder.bind(items[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemDestinationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The holder reports the clicked position; the item is looked up at click time
            return DestinationViewHolder(binding) { position ->
                items.getOrNull(position)?.let(onClickItem)
            }
        }

        override fun getItemCount() = items.size
    }

    internal class DestinationViewHolder(
        val binding: ItemDestinationBinding,
        internal val onClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: QueryPlace) {
            binding.tvDestinationName.text = data.name
            binding.tvDestinationAddress.text = data.address
            // The listener is set again on every bind, and adapterPosition is read at click time.
            // A holder that has been removed reports NO_POSITION (-1), getOrNull then returns
            // null, and the tap is ignored.
            binding.root.setSafeOnClickListener {
                onClick(adapterPosition)
            }
        }
    }


    private fun onClickItem(queryPlace: QueryPlace) {
        // Only placeId is sent, and the detail arrives later through retrievePlaceDetailEvent,
        // which is handled by retrievePlaceDetail.
        viewModel.retrieveDestinationDetail(queryPlace.placeId)
    }
}
