/*
 * Checks that AppEventCenter delivers an event only to listeners of the matching interface, and
 * delivers nothing after unsubscribe. Delivery goes through the main looper, so each send is
 * followed by idling it. The true event reaches only the online listener. The false event, sent
 * after that listener unsubscribed, reaches no one.
 */
package xyz.be.common.base

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.be.common.AppDispatchers

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AppEventCenterTest {

    @Test
    fun eventReachesOnlyListenersOfItsKindUntilUnsubscribed() {
        // Initialized before any event is sent.
        AppDispatchers.initialize()
        val online = mutableListOf<Boolean>()
        val network = mutableListOf<Boolean>()
        val onlineListener = object : OnlineStatusListener {
            override fun onEvent(data: Boolean) { online += data }
        }
        val networkListener = object : NetworkConnectionListener {
            override fun onEvent(data: Boolean) { network += data }
        }
        AppEventCenter.subscribe(onlineListener)
        AppEventCenter.subscribe(networkListener)

        AppEventCenter.sendOnlineStatusListener(true)
        shadowOf(Looper.getMainLooper()).idle()
        AppEventCenter.unsubscribe(onlineListener)
        AppEventCenter.sendOnlineStatusListener(false)
        shadowOf(Looper.getMainLooper()).idle()
        // Removing the second listener leaves the shared center with no listener from this test.
        AppEventCenter.unsubscribe(networkListener)

        assertEquals(listOf(true), online)
        assertEquals(emptyList<Boolean>(), network)
    }
}
