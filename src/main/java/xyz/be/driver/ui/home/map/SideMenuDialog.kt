/*
 * A full-screen dialog lists side-menu entries and turns a tap on one into navigation: a native
 * screen, a Flutter screen, a web page, a deep link or a support call. The entries come from
 * AppEnvironment.createMenuInfo; the list is filled only when viewModel.user emits, which follows
 * the fetchUser call at the end of onViewCreated. On each emission, every entry not tagged SUPPORT
 * is shown, followed by the sub-menu of the last entry. handleMenuItemClick chooses an action by
 * MenuType and then, for NORMAL and SUB_MENU, by MenuTag. It then closes the dialog unless the
 * entry is a SUB_MENU.
 */
package xyz.be.driver.ui.home.map

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import java.net.URLEncoder
import xyz.be.be_call.BeCall
import xyz.be.common.AppEnvironment
import xyz.be.common.extension.getRunningOrNull
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.utils.CleverTapTrackingUtils
import xyz.be.common.utils.phoneDial
import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserExtra
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.databinding.DialogSideMenuBinding
import xyz.be.driver.ui.widget.MenuAdapter
import xyz.be.driver.util.createCallCenterRequest
import xyz.be.model.DataFlutter
import xyz.be.model.MenuItem
import xyz.be.model.MenuTag
import xyz.be.model.MenuType
import xyz.be.share.CommonSharedPref
import xyz.be.utils.JsonConverter

class SideMenuDialog : DialogFragment() {

    private lateinit var uiBinding: DialogSideMenuBinding

    private val viewModel by viewModel<SideMenuViewModel>()
    private val sessionInfo by inject<SessionInfo>()
    private val userInfo by inject<UserInfo>()
    private val userExtra by inject<UserExtra>()
    private val userConfig by inject<UserConfig>()
    private val userToggles by inject<UserToggles>()
    private val appNavigator by inject<AppNavigator>()
    private val flutterNavigator by inject<FlutterNavigator>()
    private val commonSharedPref by inject<CommonSharedPref>()
    private val jsonConverter by inject<JsonConverter>()
    private val tripEngagementManager by inject<TripEngagementManager>()
    private val appTracker by inject<AppTracker>()
    private val beCall by inject<BeCall>()

    /**
     * Kept as a plain Lazy rather than a delegate, so callers read it through .value. It is built
     * on first access, and requireContext means that access must happen while the fragment is
     * attached.
     */
    private val menuItems = lazy { AppEnvironment.createMenuInfo(requireContext()) }
    /**
     * Drops SUPPORT-tagged top-level entries. The sub-menu items of the last entry are appended
     * separately when the list is built in the user observer.
     */
    private val menuItemsWithoutSupportSubMenu by lazy {
        menuItems.value.filterNot { it.tag in listOf(MenuTag.SUPPORT) }
    }

    /**
     * The position argument from the adapter is ignored; only the tapped item decides the action.
     */
    private val onMenuItemClick: (MenuItem, Int) -> Unit = { item, _ ->
        handleMenuItemClick(item)
    }

    /**
     * Created once per fragment instance on first use, so later view setups in onViewCreated reuse
     * the same adapter.
     */
    private val adapter by lazy {
        MenuAdapter(onMenuItemClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame plus a full-screen style, combined with the window sizing in onStart, lets the
        // menu cover the whole screen.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        uiBinding = DialogSideMenuBinding.inflate(inflater, container, false)
        return uiBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog's window exists. Both dimensions are stretched to the
        // parent so no default dialog margins remain.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the header closes the menu. The state-loss variant avoids the exception a plain
        // dismiss throws after the host's state has been saved.
        uiBinding.headerMenu.root.setOnClickListener {
            dismissAllowingStateLoss()
        }
        uiBinding.tvVersion.text = getString(
            R.string.version,
            AppEnvironment.APP_VERSION_NAME
        )
        // The placeholder area outside the list also closes the menu.
        uiBinding.placeholder.setOnClickListener {
            dismissAllowingStateLoss()
        }

        uiBinding.apply {
            // The number of trailing sub-menu rows, taken from the last entry's subMenu. It is 0
            // when there are no entries or the last entry has no sub-menu.
            val lastItemCount =
                if (menuItems.value.isNotEmpty()) (menuItems.value.last().subMenu?.size
                    ?: 0) else 0
            // Scrolls to the end when the trailing sub-menu items change while near the bottom
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Only range-change notifications are handled; insertions or a full data-set
                // change do not trigger this scroll.
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    super.onItemRangeChanged(positionStart, itemCount)
                    val lastVisibleItemPosition =
                        (rvMenu.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    // Threshold is itemCount minus (lastItemCount + 2). Example: 20 rows and 3
                    // sub-menu rows give 15, so a last fully visible position of 16 or more
                    // scrolls to row 19.
                    if (lastVisibleItemPosition > adapter.itemCount.minus(lastItemCount + 2)) {
                        rvMenu.scrollToPosition(adapter.itemCount - 1)
                    }
                }
            })
            // The adapter is attached after its observer is registered, so the observer is in
            // place before any updates arrive.
            rvMenu.adapter = adapter
        }
        // The emitted user value is not read; each emission only triggers a rebuild. The rebuild
        // assigns a fresh list built from the cached menu entries. Bound to viewLifecycleOwner, so
        // updates stop once the view is destroyed.
        viewModel.user.observe(viewLifecycleOwner, Observer {
            adapter.items = arrayListOf<MenuItem>().apply {
                addAll(menuItemsWithoutSupportSubMenu)
                // Indexes the last entry directly, so the entries are expected to be non-empty
                // here. A null subMenu adds nothing.
                addAll(menuItems.value[menuItems.value.lastIndex].subMenu ?: listOf())
            }
        })
        // Called after the observer is attached; the resulting user emission is what fills the
        // list.
        viewModel.fetchUser()

    }

    /**
     * Most branches act only while the fragment has an activity. Without one they do nothing, yet
     * the dialog is still dismissed at the end. Screen-view tracking runs after navigation, and
     * only for the branches that call it.
     */
    private fun handleMenuItemClick(item: MenuItem) {
        when (item.type) {
            MenuType.NORMAL -> {
                // Tags without a branch here fall through to the empty else and only close the
                // dialog.
                when (item.tag) {
                    MenuTag.INBOX -> {
                        activity?.let {
                            appNavigator.toInboxScreen(it)
                            appTracker.trackScreenView(it, "inbox")
                        }
                    }
                    MenuTag.HISTORY -> {
                        activity?.let {
                            flutterNavigator.toHistoryScreen(it)
                            appTracker.trackScreenView(it, "history")
                        }
                    }
                    MenuTag.REVIEW -> {
                        activity?.let {
                            flutterNavigator.toReviewsScreen(it)
                            appTracker.trackScreenView(it, "reviews")
                        }
                    }
                    MenuTag.ACTIVITY_RATE -> {
                        activity?.let {
                            flutterNavigator.toOperationRateScreen(it)
                            appTracker.trackScreenView(it, "performance")
                        }
                    }
                    MenuTag.SERVICE_SETTINGS -> {
                        activity?.let {
                            // The waiting-time list is wrapped and serialised to JSON before being
                            // handed over. It goes with the vehicle type, the volume preference,
                            // the in-trip state and the home-dispatch flag. No screen view is
                            // tracked for this entry.
                            val roundTripWaitingInfo = RoundTripWaitingInfo(userExtra.roundTripWaitingTimeList)
                            val rounTripWaitingTimeJson = jsonConverter.convertToJson(roundTripWaitingInfo)
                            flutterNavigator.toServiceConfig(
                                it,
                                userInfo.vehicleType.value,
                                commonSharedPref.isMaxVolume,
                                tripEngagementManager.isInTrip,
                                rounTripWaitingTimeJson,
                                userConfig.isEnableHomeDispatch
                            )
                        }
                    }
                    MenuTag.FAVORITE_DES -> {
                        activity?.let {
                            appNavigator.toFavoriteDestinationScreen(it)
                            appTracker.trackScreenView(it, "favorite_destination")
                        }
                    }
                    MenuTag.LOYALTY -> {
                        activity?.let {
                            flutterNavigator.toLoyaltyScreen(it)
                            appTracker.trackScreenView(it, "loyalty")
                        }
                    }
                    MenuTag.REFERRAL_CODE -> {
                        activity?.let {
                            flutterNavigator.toReferralScreen(it)
                            appTracker.trackScreenView(it, "referral_code")
                        }
                    }
                    MenuTag.WALLET -> {
                        activity?.let {
                            // Empty QR phone and name fall back to the driver's own values. For
                            // example, cakeQRPhone "" passes driverPhone instead. The QR code
                            // itself is passed with no fallback.
                            val cakeQRPhone: String = userInfo.cakeQRPhone.ifEmpty {
                                userInfo.driverPhone
                            }
                            val cakeQRName = userInfo.cakeQRName.ifEmpty {
                                userInfo.driverName
                            }
                            flutterNavigator.toDriverAccountScreen(
                                it,
                                userInfo.cakeQRCode,
                                cakeQRName,
                                cakeQRPhone
                            )
                            appTracker.trackScreenView(it, "wallet")
                        }
                    }
                    MenuTag.TRAINING_HUB -> {
                        activity?.let {
                            // A config flag chooses the Flutter academy screen or the native
                            // training hub. Both paths are tracked as "driver_academy".
                            if (userConfig.isEnableDriverAcademy) {
                                flutterNavigator.toDriverAcademyScreen(it)
                            } else {
                                appNavigator.toTrainingHubScreen(it)
                            }
                            appTracker.trackScreenView(it, "driver_academy")
                        }
                    }
                    MenuTag.TELCO -> {
                        activity?.let {
                            flutterNavigator.toTelcoScreen(it)
                        }
                    }
                    MenuTag.BE_INNOFIN -> {
                        activity?.let {
                            flutterNavigator.toCashCollectingScreen(
                                it,
                                tripEngagementManager.isInTrip,
                                userToggles.isDriverOnline,
                                userConfig.driverSupportNumber
                            )
                        }
                    }
                    MenuTag.PROMOTION -> {
                        activity?.let {
                            flutterNavigator.toPromotionScreen(it)
                        }
                    }
                    MenuTag.LENDING -> {
                        activity?.let {
                            flutterNavigator.toLendingScreen(it)
                        }
                    }
                    MenuTag.LOTTERY -> {
                        activity?.let {
                            flutterNavigator.toLotteryScreen(it)
                        }
                    }
                    MenuTag.CHAT_SUPPORT -> {
                        activity?.let {
                            // Order and engagement ids come from DataFlutter; a null id is sent as
                            // an empty string.
                            flutterNavigator.toChatBoxScreen(it,
                                userInfo.driverId.toString(),
                                userInfo.driverName,
                                DataFlutter.orderId?.toString() ?: "",
                                DataFlutter.engagementId?.toString() ?: "",
                                sessionInfo.accessToken)
                            appTracker.trackScreenView(it, "chatbox")
                        }
                    }
                    MenuTag.CALL_SUPPORT -> {
                        activity?.let {
                            // The number is dialled only if getRunningOrNull yields an activity.
                            // The "help" screen view is tracked either way.
                            it.getRunningOrNull()?.let { runningActivity ->
                                phoneDial(runningActivity, userConfig.driverSupportNumber)
                            }
                            appTracker.trackScreenView(it, "help")
                        }
                    }
                    MenuTag.FREECALL_SUPPORT -> {
                        // Does not depend on the activity, so the call request goes out even when
                        // the fragment is detached.
                        beCall.requestCall(createCallCenterRequest())
                    }
                    MenuTag.EMAIL_SUPPORT -> {
                        activity?.let {
                            // Each value is URL-encoded as UTF-8 so characters such as spaces or
                            // '&' cannot break the query. For example, "a b&c" becomes "a+b%26c".
                            val name =
                                URLEncoder.encode(userInfo.driverName, "utf-8")
                            val phone =
                                URLEncoder.encode(userInfo.driverPhone, "utf-8")
                            val email =
                                URLEncoder.encode(userExtra.email, "utf-8")
                            val token = URLEncoder.encode(sessionInfo.accessToken, "utf-8")
                            // The access token travels in the query string along with the driver's
                            // name, phone and email.
                            val query = "name=$name&phone=$phone&email=$email&access_token=$token"
                            val url = "https://help.example/driver/general?$query"
                            appNavigator.openWebByUrl(it, item.name, url)
                            appTracker.trackScreenView(it, "help")
                        }
                    }
                    MenuTag.INCENTIVE -> {
                        activity?.let {
                            // True only when the new incentive flag is on and either the UI toggle
                            // is off or the new UI is available to this driver. Example: flag on,
                            // toggle on, new UI unavailable gives false, so the web page opens
                            // instead.
                            val isEnableDriverTraceIncentive = userConfig.isEnableNewDriverIncentive
                                    && (!userConfig.isEnableDriverIncentiveUiToggle
                                    || userToggles.isIncentiveNewUIAvailable)
                            if (isEnableDriverTraceIncentive) {
                                flutterNavigator.toProgramRewardScreen(
                                    it,
                                    userConfig.isEnableDriverIncentiveUiToggle
                                )
                            } else {
                                appNavigator.openWebByUrl(
                                    it,
                                    item.name,
                                    "https://finportal.example/"
                                            + when (item.tag) {
                                        MenuTag.INCENTIVE -> {
                                            "driver-incentive"
                                        }
                                        MenuTag.EARNING -> {
                                            "driver-earning"
                                        }
                                        else -> ""
                                    }
                                )
                            }
                            // Tracked as "incentive" whichever of the two screens opened.
                            appTracker.trackScreenView(it, "incentive")
                        }
                    }
                    MenuTag.EARNING -> {
                        activity?.let {
                            // Earnings always open the fixed web page, with no config check.
                            appNavigator.openWebByUrl(
                                it,
                                item.name,
                                "https://finportal.example/driver-earning"
                            )
                            appTracker.trackScreenView(it, "earning")
                        }
                    }
                    MenuTag.RETURN_ORDER_FLOW -> {
                        activity?.let {
                            flutterNavigator.toReturnOrderFlowScreen(it)
                        }
                    }
                    MenuTag.DRIVER_ACHIEVEMENT -> {
                        activity?.let {
                            flutterNavigator.toAchievementScreen(it)
                        }
                    }
                    MenuTag.INSURANCE -> {
                        activity?.let {
                            // Recorded through CleverTap with the driver id, before navigation,
                            // rather than through appTracker.
                            CleverTapTrackingUtils.trackSideMenuSelectInsurance(it, userInfo.driverId.toString())
                            flutterNavigator.toVehicleInsuranceScreen(it)
                        }
                    }
                    else -> {}
                }
            }
            MenuType.DEEP_LINK -> {
                activity?.let {
                    // DEEP_LINK content is parsed into a Uri and handled inside this app; the
                    // DEEP_LINK_OTHER_APP branch below uses openDeepLink instead.
                    appNavigator.openDeepLinkInternal(it, Uri.parse(item.content))
                }
            }
            MenuType.DEEP_LINK_OTHER_APP -> {
                activity?.let {
                    appNavigator.openDeepLink(it, Uri.parse(item.content))
                }
            }
            MenuType.URL -> {
                activity?.let {
                    // For URL, HTML and MARKDOWN the content field is passed as a web address, raw
                    // HTML or markdown text respectively, together with item.name.
                    appNavigator.openWebByUrl(it, item.name, item.content)
                }
            }
            MenuType.HTML -> {
                activity?.let {
                    appNavigator.openWebByContent(it, item.name, item.content)
                }
            }
            MenuType.MARKDOWN -> {
                activity?.let {
                    appNavigator.toMarkDownScreen(it, item.name, item.content)
                }
            }
            MenuType.SUB_MENU -> {
                // Among sub-menus, only SUPPORT has an action: it opens the help center with the
                // PROFILE source. Other sub-menu tags do nothing.
                when (item.tag) {
                    MenuTag.SUPPORT -> {
                        activity?.let {
                            flutterNavigator.toHelpCenterScreen(it, FlutterNavigator.HelpCenterSource.PROFILE)
                        }
                    }
                    else -> {}
                }
            }
        }

        // SUB_MENU taps leave the menu open; every other type closes it after its action,
        // including tags that matched no branch.
        if (item.type != MenuType.SUB_MENU) {
            dismissAllowingStateLoss()
        }
    }

}
