/*
 * Builds the driver's full-screen side menu and sends each tapped entry to its destination screen,
 * web page or deep link. The menu list is read once from the user's extra data, and any SUPPORT
 * entry has its children removed before the list goes to the adapter. Once the view exists, the
 * fragment wires the dismiss targets, attaches the list, and starts a user fetch whose result goes
 * to an observer built around this fragment. A tap first branches on the item's type and then, for
 * NORMAL items, on its tag. The dialog closes after every tap except SUB_MENU items, which leave
 * the menu open.
 */
package xyz.be.driver.ui.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.net.URLEncoder
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.SideMenuUserUpdater
import xyz.be.be_call.BeCall
import xyz.be.common.extension.getRunningOrNull
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.FlutterNavigator.HelpCenterSource
import xyz.be.common.utils.AppEnvironment
import xyz.be.common.utils.InsiderTrackingUtils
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
import xyz.be.model.MenuTag.*
import xyz.be.model.MenuType.*
import xyz.be.share.CommonSharedPref
import xyz.be.utils.JsonConverter

class SideMenuDialog : DialogFragment() {
    /**
     * Supplies the user data that the observer registered in onViewCreated receives after
     * fetchUser is called.
     */
    private val sideMenuViewModel: SideMenuViewModel by viewModel()

    private val sessionInfo: SessionInfo by inject()
    private val userInfo: UserInfo by inject()
    private val userExtra: UserExtra by inject()
    private val userConfig: UserConfig by inject()
    private val userToggles: UserToggles by inject()
    /**
     * Internal rather than private, so code in this module outside the class, such as the user
     * observer that is handed this fragment, can reach it.
     */
    internal val appNavigator: AppNavigator by inject()
    private val flutterNavigator: FlutterNavigator by inject()
    private val commonSharedPref: CommonSharedPref by inject()
    private val jsonConverter: JsonConverter by inject()
    private val tripEngagementManager: TripEngagementManager by inject()
    private val appTracker: AppTracker by inject()
    private val beCall: BeCall by inject()

    /**
     * Read on first access and then kept, so later changes to the stored menu are not seen by this
     * dialog instance.
     */
    private val menuItems by lazy {
        userExtra.getSlideMenuItems()
    }

    /**
     * SUPPORT entries keep their place but lose their children, so the adapter never lists support
     * sub-items. Every other item is passed through unchanged.
     */
    private val menuItemsWithoutSupportSubMenu by lazy {
        menuItems.map {
            if (it.tag == SUPPORT) {
                it.copy(
                    subMenu = emptyList()
                )
            } else {
                it
            }
        }
    }

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var uiBinding: DialogSideMenuBinding

    /**
     * The tapped view is ignored, and only the MenuItem is forwarded to the dispatcher below.
     */
    private val onMenuItemClick: (View, MenuItem) -> Unit = { _, menuItem ->
        onMenuItemClick(menuItem)
    }

    /**
     * Built lazily from the filtered list, so it is created on first use in onViewCreated, after
     * the menu has been read.
     */
    private val adapter by lazy {
        MenuAdapter(menuItemsWithoutSupportSubMenu, 0, onMenuItemClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the frameless full-screen
        // theme to apply.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because DialogFragment adds the returned root itself.
        uiBinding = DialogSideMenuBinding.inflate(inflater, container, false)
        return uiBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is shown, so the full-screen size is applied here
        // and not in onCreate.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the header or the placeholder area outside the list closes the menu without
        // going anywhere.
        uiBinding.headerMenu.root.setOnClickListener { dismiss() }
        uiBinding.tvVersion.text = getString(R.string.version, AppEnvironment.APP_VERSION_NAME)
        uiBinding.placeholder.setOnClickListener {
            dismiss()
        }

        // A local copy that the adapter observer captures, so the callback does not depend on the
        // lateinit property later.
        val binding = uiBinding
        // Sized from the list the adapter shows and always from its last entry, not from whichever
        // item is tagged SUPPORT; an empty menu gives 0.
        val supportItemSubMenuSize = if (menuItemsWithoutSupportSubMenu.isNotEmpty()) {
            menuItemsWithoutSupportSubMenu.last().subMenu?.size ?: 0
        } else {
            0
        }

        // Only range-change notifications are handled, and the observer is registered before the
        // adapter is attached to the list.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                val lastVisiblePosition =
                    (binding.rvMenu.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                // Scroll to the end if the last visible item lies within the last item's sub menu
                if (lastVisiblePosition > adapter.itemCount - (2 + supportItemSubMenuSize)) {
                    binding.rvMenu.scrollToPosition(adapter.itemCount - 1)
                }
            }
        })
        binding.rvMenu.adapter = adapter

        // The observer is bound to the view's lifecycle and stops receiving updates when the view
        // is destroyed. It is registered before the fetch starts so the fetched user reaches it.
        sideMenuViewModel.user.observe(viewLifecycleOwner, SideMenuUserUpdater(this))
        sideMenuViewModel.fetchUser()
    }

    /**
     * Nearly every branch runs inside activity?.let, so a tap while the fragment is detached opens
     * nothing. FREECALL_SUPPORT is the exception, since it does not use the activity. Most
     * branches also record a screen view named after the destination.
     */
    private fun onMenuItemClick(menuItem: MenuItem) {
        when (menuItem.type) {
            NORMAL -> {
                when (menuItem.tag) {
                    REFERRAL_CODE -> {
                        activity?.let {
                            flutterNavigator.toReferralScreen(it)
                            appTracker.trackScreenView(it, "referral_code")
                        }
                    }
                    ACTIVITY_RATE -> {
                        activity?.let {
                            flutterNavigator.toOperationRateScreen(it)
                            appTracker.trackScreenView(it, "performance")
                        }
                    }
                    WALLET -> {
                        activity?.let {
                            // The QR phone and name fall back to the driver's own values when they
                            // are empty strings. The QR code itself has no fallback.
                            val phone = userInfo.cakeQRPhone.ifEmpty { userInfo.driverPhone }
                            val name = userInfo.cakeQRName.ifEmpty { userInfo.driverName }
                            val qrCode = userInfo.cakeQRCode
                            flutterNavigator.toDriverAccountScreen(
                                it,
                                cakeQr = qrCode,
                                name = name,
                                phone = phone
                            )
                            appTracker.trackScreenView(it, "wallet")
                        }
                    }
                    EARNING -> {
                        activity?.let {
                            // The access token is appended to the query as it is, without URL
                            // encoding.
                            appNavigator.openWebByUrl(
                                it,
                                menuItem.name,
                                "https://finportal.example/driver-earning?access_token=${sessionInfo.accessToken}"
                            )
                            appTracker.trackScreenView(it, "earning")
                        }
                    }
                    INCENTIVE -> {
                        activity?.let {
                            // The reward screen opens only when the new incentive is enabled and
                            // either the UI toggle is off or the new UI is available. For example,
                            // enabled with the toggle on but unavailable falls through to the web
                            // page.
                            if (userConfig.isEnableNewDriverIncentive &&
                                (!userConfig.isEnableDriverIncentiveUiToggle || userToggles.isIncentiveNewUIAvailable)
                            ) {
                                flutterNavigator.toProgramRewardScreen(
                                    it,
                                    userConfig.isEnableDriverIncentiveUiToggle
                                )
                            } else {
                                appNavigator.openWebByUrl(
                                    it,
                                    menuItem.name,
                                    "https://finportal.example/" +
                                        when (menuItem.tag) {
                                            EARNING -> "driver-earning"
                                            INCENTIVE -> "driver-incentive"
                                            else -> ""
                                        } + "?access_token=${sessionInfo.accessToken}"
                                )
                            }
                            appTracker.trackScreenView(it, "incentive")
                        }
                    }
                    // A NORMAL-type SUPPORT item opens nothing here, but the dialog is still
                    // dismissed at the end.
                    SUPPORT -> {
                    }
                    HISTORY -> {
                        activity?.let {
                            flutterNavigator.toHistoryScreen(it)
                            appTracker.trackScreenView(it, "history")
                        }
                    }
                    TELCO -> {
                        activity?.let {
                            flutterNavigator.toTelcoScreen(it)
                        }
                    }
                    INBOX -> {
                        activity?.let {
                            flutterNavigator.toInboxScreen(it)
                            appTracker.trackScreenView(it, "inbox")
                        }
                    }
                    FREECALL_SUPPORT -> {
                        // Starts a call request built from the call-center helper, with no
                        // screen-view tracking.
                        beCall.requestCall(createCallCenterRequest())
                    }
                    CALL_SUPPORT -> {
                        activity?.let {
                            // The dial runs only when getRunningOrNull returns an activity, but
                            // the help screen view is tracked either way.
                            it.getRunningOrNull()?.also { validActivity ->
                                validActivity.phoneDial(userConfig.driverSupportNumber)
                            }
                            appTracker.trackScreenView(it, "help")
                        }
                    }
                    EMAIL_SUPPORT -> {
                        activity?.let {
                            // Every value is URL-encoded as UTF-8, so spaces, ampersands or equals
                            // signs in a name, email or token cannot split the query. For example,
                            // a space becomes a plus sign.
                            var params = "name=${
                                URLEncoder.encode(
                                    userInfo.driverName,
                                    "utf-8"
                                )
                            }&phone=${URLEncoder.encode(userInfo.driverPhone, "utf-8")}"
                            params += "&email=${
                                URLEncoder.encode(
                                    userExtra.email, "utf-8"
                                )
                            }&access_token=${
                                URLEncoder.encode(
                                    sessionInfo.accessToken, "utf-8"
                                )
                            }"
                            appNavigator.openWebByUrl(
                                it,
                                menuItem.name,
                                "https://salesforce.example/driver/general?" + params
                            )
                            appTracker.trackScreenView(it, "help")
                        }
                    }
                    CHAT_SUPPORT -> {
                        activity?.let {
                            flutterNavigator.toChatBoxScreen(
                                it,
                                driverId = userInfo.driverId.toString(),
                                driverName = userInfo.driverName,
                                orderId = DataFlutter.orderId?.toString() ?: "",
                                engagementId = DataFlutter.engagementId?.toString() ?: "",
                                accessToken = sessionInfo.accessToken,
                            )
                            appTracker.trackScreenView(it, "chatbox")
                        }
                    }
                    LOYALTY -> {
                        activity?.let {
                            flutterNavigator.toLoyaltyScreen(it)
                            appTracker.trackScreenView(it, "loyalty")
                        }
                    }
                    REVIEW -> {
                        activity?.let {
                            flutterNavigator.toReviewsScreen(it)
                            appTracker.trackScreenView(it, "reviews")
                        }
                    }

                    AMP -> {
                        activity?.let {
                            appNavigator.toAMPScreen(it)
                            appTracker.trackScreenView(it, "amp")
                        }
                    }

                    FAVORITE_DES -> {
                        activity?.let {
                            appNavigator.toFavoriteDestinationScreen(it)
                            appTracker.trackScreenView(it, "favorite_destination")
                        }
                    }

                    TRAINING_HUB -> {
                        activity?.let {
                            // Both the new academy screen and the old training hub record the same
                            // driver_academy screen view.
                            val shouldUseNewDriverAcademy = userConfig.isEnableDriverAcademy
                            if (shouldUseNewDriverAcademy) {
                                flutterNavigator.toDriverAcademyScreen(it)
                            } else {
                                appNavigator.toTrainingHubScreen(it)
                            }
                            appTracker.trackScreenView(it, "driver_academy")
                        }
                    }
                    DRIVER_ACHIEVEMENT -> {
                        activity?.let {
                            flutterNavigator.toAchievementScreen(it)
                        }
                    }

                    RETURN_ORDER_FLOW -> {
                        activity?.let {
                            flutterNavigator.toReturnOrderFlowScreen(it)
                        }
                    }
                    INSURANCE -> {
                        activity?.let {
                            // The insurance selection is tracked with the driver id before the
                            // screen opens.
                            InsiderTrackingUtils.trackSideMenuSelectInsurance(userInfo.driverId.toString())
                            flutterNavigator.toInsuranceScreen(it)
                        }
                    }
                    BE_INNOFIN -> {
                        activity?.let {
                            flutterNavigator.toCashCollectingScreen(
                                it,
                                tripEngagementManager.isInTrip(),
                                userToggles.isDriverOnline,
                                userConfig.driverSupportNumber
                            )
                        }
                    }
                    LENDING -> {
                        activity?.let {
                            flutterNavigator.toLendingScreen(it)
                        }
                    }
                    LOTTERY -> {
                        activity?.let {
                            flutterNavigator.toLotteryScreen(it)
                        }
                    }
                    PROMOTION -> {
                        activity?.let {
                            flutterNavigator.toPromotionScreen(it)
                        }
                    }
                    SERVICE_SETTINGS -> {
                        activity?.let {
                            // The waiting-time list is wrapped and serialized to a JSON string
                            // before being passed to the service settings screen.
                            val roundTripWaitingTime = jsonConverter.convertToJson(
                                RoundTripWaitingInfo(
                                    userExtra.getRoundTripWaitingTimeList()
                                )
                            )
                            flutterNavigator.toServiceConfig(
                                it,
                                userInfo.vehicleType.value,
                                commonSharedPref.isMaxVolume,
                                tripEngagementManager.isInTrip(),
                                roundTripWaitingTime
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
            // For the non-NORMAL types, the item's content field carries the payload: markdown
            // text, a web address, raw HTML or a deep-link string.
            MARKDOWN -> {
                activity?.let {
                    appNavigator.toMarkDownScreen(it, menuItem.name, menuItem.content)
                }
            }
            URL -> {
                activity?.let {
                    appNavigator.openWebByUrl(it, menuItem.name, menuItem.content)
                }
            }
            HTML -> {
                activity?.let {
                    appNavigator.openWebByContent(it, menuItem.name, menuItem.content)
                }
            }
            DEEP_LINK -> {
                activity?.let {
                    // Internal deep links go through openDeepLinkInternal, while
                    // DEEP_LINK_OTHER_APP below uses openDeepLink.
                    appNavigator.openDeepLinkInternal(it, Uri.parse(menuItem.content))
                }
            }
            DEEP_LINK_OTHER_APP -> {
                activity?.let {
                    appNavigator.openDeepLink(it, Uri.parse(menuItem.content))
                }
            }
            SUB_MENU -> {
                when (menuItem.tag) {
                    SUPPORT -> {
                        activity?.let {
                            // Tapping the SUPPORT sub-menu parent opens the help center, marked as
                            // coming from the profile, in place of expanding its children.
                            flutterNavigator.toHelpCenterScreen(it, HelpCenterSource.PROFILE)
                        }
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
        // Every type except SUB_MENU closes the menu, including the empty branches. The state-loss
        // variant lets it close even after the activity has saved its state.
        if (menuItem.type != SUB_MENU)
            dismissAllowingStateLoss()
    }
}
