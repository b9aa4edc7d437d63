/*
 * Shows the inbox as a Compose screen and passes its item, tab and load-more callbacks to
 * InboxViewModel, logging each choice through AppTracker. onCreate sets the content, watches
 * postReadEvent, subscribes two AppEventCenter listeners and asks for the first page of the total
 * tab. onDestroy removes the same two listeners. selectedTab holds the tab a refresh reloads,
 * while loadedTab and loadedPage record the last tab and page requested, so repeated load-more
 * calls for that pair send no new request.
 */
package xyz.be.driver.ui.inbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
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
import xyz.be.driver.R
import xyz.be.driver.gatracker.selectSwitchTabInboxImportant
import xyz.be.driver.gatracker.selectSwitchTabInboxTotal
import xyz.be.driver.gatracker.selectSwitchTabInboxWarning
import xyz.be.driver.gatracker.selectViewInboxDetail
import xyz.be.model.InboxItem
import xyz.be.model.InboxLabel
import xyz.be.utils.Once

@StabilityInferred(parameters = 0)
class NewInboxActivity : AppCompatActivity() {
    private val viewModel: InboxViewModel by viewModel()
    private val appNavigator: AppNavigator by inject()
    private val appTracker: AppTracker by inject()

    /**
     * Only onTabClick changes this, and readInboxListener reloads page 0 of whatever it holds.
     */
    private var selectedTab: Int = InboxLabel.TOTAL.value
    /**
     * Together with loadedPage, this is the last pair sent to fetchInbox by a click, a load-more
     * or the first load; refreshes from readInboxListener leave both unchanged.
     */
    private var loadedTab: Int = 0
    private var loadedPage: Int = 0

    companion object {
        /**
         * Starts the activity from any context, and the intent carries no extras.
         */
        fun newInstance(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    NewInboxActivity::class.java
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the right_in and right_out animation pair as the activity opens.
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
        setContent {
            ComposeApp(
                onItemClick = { onItemClick(it) },
                onTabClick = { onTabClick(it) },
                onTabLoadMore = { tab, page -> onTabLoadMore(tab, page) },
            )
        }

        // The view model emits this after postReadInbox, and any emission closes the screen, so
        // tapping an unread item ends here instead of opening details.
        viewModel.postReadEvent.observe(this, Observer {
            finish()
        })


        // Both listeners are subscribed here and unsubscribed in onDestroy, so they stay
        // registered for the activity's whole life.
        AppEventCenter.subscribe(readInboxListener)
        AppEventCenter.subscribe(redDotInboxListener)
        fetchNotifications()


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
        // The tracking action runs only when get() returns a non-null value.
        onResumeAction.get()?.invoke()
    }

    /**
     * Property initializers run at construction, before any lifecycle callback, so this is ready
     * by the time onResume reads it.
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
            // Reloads the first page of the selected tab without resetting loadedTab or
            // loadedPage.
            viewModel.fetchInbox(selectedTab, 0)
        }
    }

    private fun onItemClick(item: InboxItem) {
        appTracker.selectViewInboxDetail(item.title, item.id, item.label)
        // An isRead of 0 counts as unread, and every other value opens details by campaignId.
        if (item.isRead == 0) {
            viewModel.postReadInbox(item)
        } else {
            appNavigator.toInboxDetailScreen(this, item.campaignId)
        }
    }

    private fun onTabClick(tab: Int) {
        selectedTab = tab
        loadedTab = tab
        // Resetting to page 0 means a follow-up onTabLoadMore(tab, 0) is skipped, while
        // onTabLoadMore(tab, 1) goes through.
        loadedPage = 0
        viewModel.fetchInbox(tab, 0)
        // Any tab value other than TOTAL and WARNING is logged as important.
        when (tab) {
            InboxLabel.TOTAL.value -> appTracker.selectSwitchTabInboxTotal()
            InboxLabel.WARNING.value -> appTracker.selectSwitchTabInboxWarning()
            else -> appTracker.selectSwitchTabInboxImportant()
        }
    }

    // Skips the request when this tab and page were already requested.
    private fun onTabLoadMore(tab: Int, page: Int) {
        // For example, after onTabClick(2), load-more (2, 1) fetches and records page 1, and a
        // second (2, 1) is dropped. (2, 0) then fetches again, because only the last pair is kept.
        if (loadedTab != tab || loadedPage != page) {
            loadedTab = tab
            loadedPage = page
            viewModel.fetchInbox(tab, page)
        }
    }

    private fun fetchNotifications() {

        val tab = InboxLabel.TOTAL.value
        // Requests page 0 of the total tab only when the recorded pair differs from it, then
        // records that pair.
        if (tab != loadedTab || 0 != loadedPage) {
            loadedTab = tab
            loadedPage = 0

            viewModel.fetchInbox(tab, 0)

        }
    }
}
