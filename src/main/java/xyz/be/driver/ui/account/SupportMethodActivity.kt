/*
 * Shows a support screen that lists menu options and acts on the one tapped. onCreate inflates the
 * layout, attaches a ProfileAdapter to the options list and observes the view model's menu list.
 * It then requests the menu using the last known location. When the groups arrive, the third
 * group's items and description fill the screen. A tapped item goes through optionSelectedListener
 * to ProfileOptionHandler.handle.
 */
package xyz.be.driver.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.UserConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserExtra
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.databinding.ActivitySupportMethodsBinding
import xyz.be.driver.databinding.FragmentSupportBinding
import xyz.be.model.GroupMenuItem
import xyz.be.model.MenuItem

class SupportMethodActivity : AppCompatActivity() {
    /**
     * Lazy, because uiBinding is only set in onCreate; reading this earlier throws on the
     * uninitialized lateinit.
     */
    private val toolbar: Toolbar by lazy { uiBinding.toolBar }
    private val contentFragment: FragmentSupportBinding by lazy { uiBinding.contentFragment }
    private val userInfo: UserInfo by inject()
    private val userExtra: UserExtra by inject()
    private val userConfig: UserConfig by inject()
    private val userToggles: UserToggles by inject()
    private val sessionInfo: SessionInfo by inject()
    private val appNavigator: AppNavigator by inject()
    private val flutterNavigator: FlutterNavigator by inject()
    private val appLocationProvider: AppLocationProvider by inject()
    private val tripEngagementManager: TripEngagementManager by inject()
    private val appTracker: AppTracker by inject()

    private val accountViewModel: AccountViewModel by viewModel()

    lateinit var uiBinding: ActivitySupportMethodsBinding

    /**
     * Built on first use, which is the first tapped option.
     */
    private val profileOptionHandler by lazy {
        ProfileOptionHandler(
            this, userInfo, userExtra, userConfig, userToggles, sessionInfo, appTracker, appNavigator, flutterNavigator, tripEngagementManager

        )

    }
    lateinit var profileAdapter: ProfileAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiBinding = ActivitySupportMethodsBinding.inflate(layoutInflater)
        setContentView(uiBinding.root)

        // optionSelectedListener is declared below but is set during construction, so it is
        // already non-null when onCreate runs.
        profileAdapter = ProfileAdapter(this, appTracker, optionSelectedListener)
        toolbar.setNavigationOnClickListener { finish() }

        contentFragment.rvOptions.adapter = profileAdapter
        contentFragment.rvOptions.addItemDecoration(
            ProfileItemDecoration(ContextCompat.getDrawable(this, R.drawable.item_decoration_divider)!!)
        )

        accountViewModel.listMenu.observe(this, ::observeListMenu)
        // With no last location, no fetch is made here, so the list stays empty.
        appLocationProvider.lastLocation?.let { accountViewModel.fetchGroupSlideMenu(it) }

    }

    private fun observeListMenu(result: List<GroupMenuItem>) {
        // Only the group at index 2 is shown; a result with fewer than three groups leaves the
        // screen unchanged.
        result.getOrNull(2)?.let {
            profileAdapter.setUpSubMenu(it.items)

            contentFragment.tvDescription.text = it.descriptionContent
        }

    }

    /**
     * The tapped view is ignored; only the menu item decides the action.
     */
    val optionSelectedListener: (View, MenuItem) -> Unit = { _, item ->
        profileOptionHandler.handle(item)
    }

    companion object {
        fun start(context: Context) {
            context.safeStartActivity(Intent(context, SupportMethodActivity::class.java))
        }
    }

}
