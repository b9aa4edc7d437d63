/*
 * Embeds the Flutter inbox route in a native fragment and passes app events on to it. onCreate
 * subscribes a listener to AppEventCenter and commits a BaseFlutterFragment into R.id.root_inbox.
 * Each event string is sent over the driver method channel as a push_notification with the
 * DISPLAY_MESSAGE flag, and the string becomes the id. The listener stays subscribed from onCreate
 * until onDestroy.
 */
package xyz.be.driver.ui.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.MethodChannel
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.UpdateFlutterEventListener
import xyz.be.common.flutter.RouteLink
import xyz.be.driver.R
import xyz.be.driver.databinding.FragmentInboxBinding
import xyz.be.driver.flutter.BaseFlutterFragment
import xyz.be.repository.utils.NotificationFlags

class InboxFragment : Fragment() {

    companion object {
        fun newInstance(): InboxFragment {
            return InboxFragment()
        }
    }

    private var flutterFragment: FlutterFragment? = null

    /**
     * If the Flutter fragment or its engine is not there yet, the event is dropped and never
     * queued.
     */
    private val updateFlutterListener = object : UpdateFlutterEventListener {
        override fun onEvent(data: String) {
            val engine = flutterFragment?.flutterEngine
            if (engine != null) {
                // A new channel is made for each event on the engine's messenger, and its name
                // must match the one the Flutter side listens on.
                MethodChannel(
                    engine.dartExecutor.binaryMessenger,
                    "xyz.be.driver.driver_channel",
                ).invokeMethod(
                    "actionReceiveNotification",
                    hashMapOf(
                        "type" to "push_notification",
                        "data" to hashMapOf(
                            "flag" to NotificationFlags.DISPLAY_MESSAGE.flag,
                            "id" to data,
                        )
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This subscription pairs with the unsubscribe in onDestroy so the listener does not
        // outlive the fragment.
        AppEventCenter.subscribe(updateFlutterListener)

        // commit() runs later, once onCreateView has inflated the layout that holds
        // R.id.root_inbox, and replace means a recreated fragment swaps in a fresh Flutter
        // fragment.
        flutterFragment = BaseFlutterFragment.newInstance(RouteLink.inbox)
        flutterFragment?.let {
            childFragmentManager.beginTransaction()
                .replace(R.id.root_inbox, it)
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is not kept; only its root is used.
        val binding = FragmentInboxBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AppEventCenter.unsubscribe(updateFlutterListener)
    }
}
