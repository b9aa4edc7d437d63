/*
 * Checks the inbox screens with Koin supplying an inbox view model on the local backend and a
 * tracker that records event names. The first test adds the list fragment to a bare activity. It
 * checks that the fragment's content is a ComposeView, that the message is listed, and that
 * exactly one screen_view event is tracked. The second test opens the detail activity by campaign
 * id, waits for the detail data, and checks that the node tagged as the title has been laid out
 * with a positive width.
 */
package xyz.be.driver.ui.inbox

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserInfo
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.nodes
import xyz.be.model.CustomerInformation
import xyz.be.model.InboxLabel
import xyz.be.model.VehicleType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewInboxFragmentTest {
    private val phone = "0903333891"
    /**
     * The driver is signed in when the test instance is constructed, before any message is sent.
     */
    private val backend = DriverBackend().apply { signIn(phone) }

    init {
        AppDispatchers.initialize()
    }

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theFragmentListsTheDriversMessagesInItsComposeContent() {
        backend.server.message(phone, "Fare update", "New fares from Monday")
        val viewModel = InboxViewModel(backend.autos)
        val screens = mutableListOf<String>()
        startKoin {
            modules(listOf(module {
                viewModel { viewModel }
                single<AppTracker> { Tracker(screens) }
            }))
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewInboxFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The fragment's root is a FrameLayout, and its first child has to be the ComposeView.
        assertTrue((fragment.requireView() as FrameLayout).getChildAt(0) is ComposeView)
        val items = awaitValue(viewModel.inboxItems) { !it[InboxLabel.TOTAL.value].isNullOrEmpty() }
        assertEquals(listOf("Fare update"), items.getValue(InboxLabel.TOTAL.value).map { it.title })
        // Only the map overload of trackEvent records names, so this list holds just those events.
        assertEquals(listOf("screen_view"), screens)
    }

    @Test
    fun theDetailScreensHeaderShowsItsTitle() {
        val id = backend.server.message(phone, "Fare update", "New fares from Monday")
        val viewModel = InboxViewModel(backend.autos)
        startKoin {
            modules(listOf(module {
                viewModel { viewModel }
                single<AppTracker> { Tracker(mutableListOf()) }
            }))
        }
        val screen = Robolectric.buildActivity(InboxDetailActivity::class.java,
            Intent().putExtra("CAMPAIGN_ID", id.toLong())).setup().get()
        // The test waits for the detail data so the composition has something to show before its
        // nodes are read.
        awaitValue(viewModel.inboxDetailData)
        val view = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // single fails unless exactly one semantics node carries the title tag.
        val title = view.nodes().single { it.config.getOrNull(SemanticsProperties.TestTag) == "at_inbox_detail_title" }
        // A positive width shows that the title was actually laid out.
        assertTrue(title.boundsInWindow.width > 0f)
    }

    /**
     * Records names only from the map overload of trackEvent; the other calls do nothing.
     */
    private class Tracker(val events: MutableList<String>) : AppTracker {
        override val userInfo = UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) { events += eventName }
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }
}
