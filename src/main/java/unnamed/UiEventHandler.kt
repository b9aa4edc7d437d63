/*
 * One object serves three callback interfaces. Each callback casts target to the type it needs, so
 * target must match the callback actually registered, or a ClassCastException is thrown. The
 * player event passes the state's seek-forward increment to a listener, and commit-content is
 * delegated to InputConnectionCompat.a. Bottom navigation selection logs the tab and then switches
 * the main page fragment.
 */
package unnamed

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.material.navigation.NavigationBarView
import xyz.be.common.R as CommonR
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.R
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.gatracker.switchBottomBar
import xyz.be.driver.ui.MainActivity

/**
 * Shared callback; [target] is a [SimpleBasePlayer.State], a [View] or a [MainActivity]
 * depending on which callback is used.
 */
class UiEventHandler(val target: Any) : InputConnectionCompat.OnCommitContentListener,
    ListenerSet.Event<Player.Listener>, NavigationBarView.OnItemSelectedListener {

    override fun invoke(listener: Player.Listener) {
        listener.onSeekForwardIncrementChanged((target as SimpleBasePlayer.State).seekForwardIncrementMs)
    }

    /**
     * The View cast fails unless target was a View.
     */
    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean = InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val activity = target as MainActivity
        // Maps the menu id to a fragment index from 0 to 4, and any other id throws
        // IllegalStateException. The tracker indices differ from the fragment indices:
        // inboxFragment logs tab 4 but selects index 3, and accountFragment logs tab 5 but selects
        // index 4.
        val fragmentTag = when (menuItem.itemId) {
            R.id.homeFragment -> {
                // Each branch records the tab name and tracker index with appTracker and logs a
                // TRACE-level home_screen.click_tab event before yielding the index.
                activity.appTracker.switchBottomBar(activity.getString(CommonR.string.tab_home), 1)
                activity.internalTracker.trackHomeFlow("home_screen.click_tab", "tab_index: 1", level = TrackLevel.TRACE)
                0
            }
            R.id.earningFragment -> {
                activity.appTracker.switchBottomBar(activity.getString(CommonR.string.tab_earning), 2)
                activity.internalTracker.trackHomeFlow("home_screen.click_tab", "tab_index: 2", level = TrackLevel.TRACE)
                1
            }
            R.id.serviceFragment -> {
                activity.appTracker.switchBottomBar(activity.getString(CommonR.string.tab_service), 3)
                activity.internalTracker.trackHomeFlow("home_screen.click_tab", "tab_index: 3", level = TrackLevel.TRACE)
                2
            }
            R.id.accountFragment -> {
                activity.appTracker.switchBottomBar(activity.getString(CommonR.string.tab_me), 5)
                activity.internalTracker.trackHomeFlow("home_screen.click_tab", "tab_index: 5", level = TrackLevel.TRACE)
                4
            }
            R.id.inboxFragment -> {
                activity.appTracker.switchBottomBar(activity.getString(CommonR.string.tab_inbox), 4)
                activity.internalTracker.trackHomeFlow("home_screen.click_tab", "tab_index: 4", level = TrackLevel.TRACE)
                3
            }
            else -> throw IllegalStateException()
        }
        // The fragment switch happens only after tracking, and returning true tells the navigation
        // bar to show the item as selected.
        activity.mainPageManager.changeFragment(fragmentTag)
        return true
    }
}
