/*
 * Hosts the same inbox Compose UI as a fragment inside the inflated FragmentInboxBinding layout,
 * passing item, tab and load-more callbacks to InboxViewModel and logging choices through
 * AppTracker. onCreateView inflates the binding. onViewCreated adds a ComposeView to rootInbox,
 * watches postReadEvent, subscribes two AppEventCenter listeners and asks for the first total-tab
 * page, and onDestroy unsubscribes those listeners. selectedTab holds the tab a refresh reloads,
 * and loadedTab with loadedPage hold the last requested tab and page so that repeats are skipped.
 */
package xyz.be.driver.ui.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.UpdateReadInboxEventListener
import xyz.be.common.base.UpdateRedDotInboxListener
import xyz.be.core.AppNavigator
import xyz.be.core.tracker.AppEvent
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.ScreenName
import xyz.be.driver.databinding.FragmentInboxBinding
import xyz.be.driver.gatracker.selectSwitchTabInboxImportant
import xyz.be.driver.gatracker.selectSwitchTabInboxTotal
import xyz.be.driver.gatracker.selectSwitchTabInboxWarning
import xyz.be.driver.gatracker.selectViewInboxDetail
import xyz.be.model.InboxItem
import xyz.be.model.InboxLabel
import xyz.be.utils.Once

@StabilityInferred(parameters = 0)
class NewInboxFragment : Fragment() {
    /**
     * This is set in onCreateView and read in onViewCreated; reading it any earlier throws,
     * because it is lateinit.
     */
    private lateinit var binding: FragmentInboxBinding

    private val viewModel by viewModel<InboxViewModel>()
    private val appNavigator by inject<AppNavigator>()
    private val appTracker by inject<AppTracker>()

    /**
     * Only onTabClick changes this, and it decides which tab readInboxListener refreshes.
     */
    private var selectedTab: Int = InboxLabel.TOTAL.value
    /**
     * Together with loadedPage, this is the last tab and page sent to fetchInbox by a click, a
     * load-more or the first load.
     */
    private var loadedTab: Int = 0
    private var loadedPage: Int = 0

    companion object {
        fun newInstance() = NewInboxFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding =
            FragmentInboxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AppEventCenter.unsubscribe(readInboxListener)
        AppEventCenter.unsubscribe(redDotInboxListener)
    }

    /*
 * --------Lifecycle--------
 */
    override fun onResume() {
        super.onResume()
        // Tracking runs only when get() yields a non-null action.
        onResumeAction.get()?.invoke()
    }

    /**
     * Initialized at construction, so it exists before onResume first runs.
     */
    private val onResumeAction = Once<() -> Unit> {
        appTracker.trackEvent(AppEvent.ScreenView(ScreenName.MENU_INBOX))
    }

    private val redDotInboxListener = object : UpdateRedDotInboxListener {
        override fun onEvent(data: Unit) {
            viewModel.updateRedDotInbox(false)
        }
    }

    private val readInboxListener = object : UpdateReadInboxEventListener {
        override fun onEvent(data: Boolean) {
            // Refreshes page 0 of the last clicked tab, and loadedTab and loadedPage stay as they
            // were.
            viewModel.fetchInbox(selectedTab, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ComposeView is created in code and appended to rootInbox before it is given its
        // content.
        ComposeView(requireContext()).also(binding.rootInbox::addView).setContent {
            ComposeApp(
                onItemClick = { onItemClick(it) },
                onTabClick = { onTabClick(it) },
                onTabLoadMore = { tab, page -> onTabLoadMore(tab, page) },
            )
        }

        // Observed with viewLifecycleOwner so the observer ends with the view. Any emission
        // finishes the host activity, and nothing happens while activity is null.
        viewModel.postReadEvent.observe(viewLifecycleOwner, Observer {
            activity?.finish()
        })

        // Subscribed each time the view is created, and removed only in onDestroy.
        AppEventCenter.subscribe(readInboxListener)
        AppEventCenter.subscribe(redDotInboxListener)
        fetchNotifications()

    }

    private fun onItemClick(item: InboxItem) {
        appTracker.selectViewInboxDetail(item.title, item.id, item.label)
        // Unread items (isRead 0) are posted as read, and all other items open details.
        if (item.isRead == 0) {
            viewModel.postReadInbox(item)
        } else {
            val context = context
            // context is null while the fragment is detached, and in that case no screen opens.
            if (context != null) {
                appNavigator.toInboxDetailScreen(context, item.campaignId)
            }
        }
    }

    private fun onTabClick(tab: Int) {
        selectedTab = tab
        loadedTab = tab
        // Recording page 0 here means a load-more for page 0 right after the click is skipped.
        loadedPage = 0
        viewModel.fetchInbox(tab, 0)
        when (tab) {
            InboxLabel.TOTAL.value -> appTracker.selectSwitchTabInboxTotal()
            InboxLabel.WARNING.value -> appTracker.selectSwitchTabInboxWarning()
            else -> appTracker.selectSwitchTabInboxImportant()
        }
    }

    // Skips the request when this tab and page were already requested.
    private fun onTabLoadMore(tab: Int, page: Int) {
        // For example, once (1, 2) is recorded, a second (1, 2) is dropped, while (1, 3) or (0, 2)
        // fetches and becomes the new recorded pair.
        if (loadedTab != tab || loadedPage != page) {
            loadedTab = tab
            loadedPage = page
            viewModel.fetchInbox(tab, page)
        }
    }

    private fun fetchNotifications() {
        val tab = InboxLabel.TOTAL.value
        // Fetches page 0 of the total tab only when that pair isn't already recorded, then records
        // it so a matching load-more is skipped.
        if (tab != loadedTab || 0 != loadedPage) {
            loadedTab = tab
            loadedPage = 0

            viewModel.fetchInbox(tab, 0)

        }
    }
}
