/*
 * Lists the driver's favorite destinations and lets each one be opened for editing or deleted. The
 * view model loads the list, and the fragment observes its destinations, delete events, error
 * events and loading state, with each observer tied to the view lifecycle. Row taps pass through
 * the adapter's listeners into handleItemAction. That method checks the view model's
 * active-destination flag first. If the flag is set, it shows an error dialog. Otherwise it either
 * confirms a delete through the view model or stores the destination on the host activity and
 * opens the create page.
 */
package xyz.be.driver.ui.favor_destination.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.FavorAddMoreClickLambda
import unnamed.FavorDeleteEventLambda
import unnamed.FavorDestinationErrorLambda
import unnamed.FavorDestinationListUpdater
import unnamed.FavorLoadingLambda
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.common.widget.ErrorDialogV2
import xyz.be.core.config.UserConfig
import xyz.be.driver.R
import xyz.be.driver.databinding.FavoriteDestinationListFragmentBinding
import xyz.be.driver.databinding.ItemFavoriteDestinationBinding
import xyz.be.driver.ui.favor_destination.FavorDestination
import xyz.be.driver.ui.favor_destination.FavoriteDestinationActivity

class FavorDestinationListFragment : Fragment() {

    lateinit var uiBinding: FavoriteDestinationListFragmentBinding
    /**
     * Nullable because it is only built in onViewCreated; internal so code outside this class in
     * the module can reach the list.
     */
    internal var adapter: ItemAdapter? = null

    private val viewModel: FavorDestinationListViewModel by viewModel()

    internal val userConfig by inject<UserConfig>()

    companion object {

        fun newInstance(): FavorDestinationListFragment {
            return FavorDestinationListFragment()
        }

    }

    /**
     * Clears the host's processing destination on every creation, so editing state from an earlier
     * edit does not carry into this screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getHostActivity()?.clearProcessingDestination()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        uiBinding = FavoriteDestinationListFragmentBinding.inflate(inflater, container, false)
        return uiBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getHostActivity()?.changeToolBarTitle(getString(R.string.favorite_destination))

        // Built again on every view creation, so its items list begins empty each time the view is
        // recreated.
        adapter = ItemAdapter(::handleItemClicked, ::handleItemDeleted)
        uiBinding.rvFavorite.adapter = adapter

        uiBinding.btnAddMore.setSafeOnClickListener(onSafeClick = FavorAddMoreClickLambda(this))

        // Observers use viewLifecycleOwner so they detach when the view is destroyed and are not
        // added twice if the view is recreated.
        with(viewModel) {
            favorDestinations.observe(viewLifecycleOwner, FavorDestinationListUpdater(this@FavorDestinationListFragment))
            favorDestinationDeleteEvent.eventObserve(viewLifecycleOwner, FavorDeleteEventLambda.INSTANCE)
            errorMessageEvent.eventObserve(viewLifecycleOwner, FavorDestinationErrorLambda(this@FavorDestinationListFragment))
            isLoading().observe(viewLifecycleOwner, FavorLoadingLambda(this@FavorDestinationListFragment))
        }
        // Called after the observers are registered, so the loading state and results posted by
        // the fetch reach them.
        viewModel.fetchFavorDestinationInfo()
    }

    internal fun handleItemClicked(destination: FavorDestination) {
        handleItemAction(destination, false)
    }

    internal fun handleItemDeleted(destination: FavorDestination) {
        handleItemAction(destination, true)
    }

    /**
     * An active destination blocks both editing and deleting, so neither branch below runs while
     * the flag is true.
     */
    private fun handleItemAction(destination: FavorDestination, isDelete: Boolean) {
        if (viewModel.isHasActiveDestination) {
            ErrorDialogV2.newInstance(message = getString(R.string.error_message_in_home_dispatch))
                .show(childFragmentManager)
        } else {
            if (isDelete) {
                val message = getString(R.string.confirm_delete, destination.type)
                // Deletion happens only when OK is pressed, and it is sent by id. The dialog's
                // result may be null, so setCancelable is applied only when a dialog is returned.
                ConfirmationDialog.getInstanceAndShow(
                    context = requireContext(),
                    title = getString(R.string.delete_from_favor_destination),
                    message = message,
                    textOK = getString(R.string.delete),
                    textCancel = getString(R.string.ok),
                    onClickCancel = {},
                    onClickOk = { viewModel.deleteDestination(destination.id) },
                )?.setCancelable(false)
            } else {
                // The destination is stored on the host before navigating, so it is already set
                // when the create page opens. If the host is missing, neither step runs.
                getHostActivity()?.let {
                    it.setProcessingDestination(destination)
                    it.toDestinationCreatePage()
                }
            }
        }
    }

    /**
     * Returns null while the fragment is detached or when the host is any other activity type.
     */
    internal fun getHostActivity(): FavoriteDestinationActivity? {
        return activity as? FavoriteDestinationActivity
    }

    class ItemAdapter(
        val selectListener: (FavorDestination) -> Unit,
        val deleteListener: (FavorDestination) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Mutable backing list, and the adapter does not refresh itself when the list changes.
         * items[position] throws if the list is shorter than the count the RecyclerView last saw.
         */
        val items = arrayListOf<FavorDestination>()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only creates ItemViewHolder, so this branch handles every row.
            when (holder) {
                is ItemViewHolder -> {
                    items[position].let { item ->
                        with(holder.binding) {
                            tvDestinationType.text = item.type
                            tvDestinationAddress.text = item.address
                            // Listeners are set again on each bind because recycled holders are
                            // reused for other positions.
                            btnDelete.setSafeOnClickListener(onSafeClick = ItemSelectClickListener(holder))
                            root.setSafeOnClickListener(onSafeClick = ItemDeleteClickListener(holder))
                        }
                    }
                }
            }
        }

        /**
         * The view type is ignored, and every row uses the same item layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(
                ItemFavoriteDestinationBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                ItemSelectReference(this),
                ItemDeleteReference(this)
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }

    }

    // region [ViewHolder]

    class ItemViewHolder(
        val binding: ItemFavoriteDestinationBinding,
        val onItemSelect: (Int) -> Unit,
        val onItemDelete: (Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root)

    // endregion

}
