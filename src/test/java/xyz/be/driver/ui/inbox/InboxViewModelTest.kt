/*
 * Signs in a driver on a local backend, sends one message, and checks the inbox view model. The
 * message is listed unread under the total tab, and the warning tab comes back empty. Marking it
 * read returns the same item, and its detail then shows the message as read.
 */
package xyz.be.driver.ui.inbox

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.model.InboxLabel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxViewModelTest {
    private val phone = "0903333888"
    /**
     * Property initializers run in declaration order, so signIn runs before the init block sets up
     * the dispatchers.
     */
    private val backend = DriverBackend().apply { signIn(phone) }

    init {
        AppDispatchers.initialize()
    }

    @After
    fun stop() = backend.close()

    @Test
    fun aMessageIsListedUnderItsTabsAndOpeningItShowsItRead() {
        backend.server.message(phone, "Fare update", "New fares from Monday")
        val viewModel = InboxViewModel(backend.autos)

        viewModel.fetchInbox(InboxLabel.TOTAL.value, 0)
        // The items are a map keyed by tab label. The wait lasts until the total tab has entries,
        // and single fails the test unless there is exactly one.
        val item = awaitValue(viewModel.inboxItems) { !it[InboxLabel.TOTAL.value].isNullOrEmpty() }
            .getValue(InboxLabel.TOTAL.value).single()
        assertEquals("Fare update" to 0, item.title to item.isRead)
        viewModel.fetchInbox(InboxLabel.WARNING.value, 0)
        // Each tab's result lands in the map separately, so the wait is for the warning key to
        // appear.
        assertTrue(awaitValue(viewModel.inboxItems) { it.containsKey(InboxLabel.WARNING.value) }.getValue(InboxLabel.WARNING.value).isEmpty())

        viewModel.postReadInbox(item)
        assertEquals(item.id, awaitValue(viewModel.postReadEvent).id)
        viewModel.fetchDriverInboxDetail(item.campaignId)
        val campaign = awaitValue(viewModel.inboxDetailData)!!.second.getOrThrow().driverInboxKey?.campaign
        assertEquals("New fares from Monday" to 1, campaign?.message to campaign?.isRead)
    }
}
