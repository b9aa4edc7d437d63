/*
 * Shows the driver's account screen: a header with avatar, name, rating and a pro badge, a menu
 * list supplied by the view model, and the app version. Injected services are passed to a lazily
 * built ProfileOptionHandler, which takes any menu item the click listener does not route itself.
 * The view model's loading flag, menu list and logout event are observed against the view
 * lifecycle. Flutter results arrive through AppEventCenter, subscribed in onViewCreated and
 * removed in onDestroy.
 */
package xyz.be.driver.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.binding.beProImage
import xyz.be.common.binding.setCircleImageUrl
import xyz.be.common.extension.showLoadingDialog
import xyz.be.common.extension.showSnackbar
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.utils.AppEnvironment
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.common.widget.ErrorDialog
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
import xyz.be.driver.databinding.FragmentAccountBinding
import xyz.be.model.MenuItem
import xyz.be.model.MenuTag
import xyz.be.model.MenuType

class AccountFragment : Fragment() {

	companion object {

		fun newInstance(): AccountFragment {
			return AccountFragment()
		}
	}

	private val userInfo: UserInfo by inject()
	private val userExtra: UserExtra by inject()
	private val userConfig: UserConfig by inject()
	private val userToggles: UserToggles by inject()
	private val sessionInfo: SessionInfo by inject()
	private val flutterNavigator: FlutterNavigator by inject()
	private val appNavigator: AppNavigator by inject()
	private val appLocationProvider: AppLocationProvider by inject()
	private val tripEngagementManager: TripEngagementManager by inject()
	private val appTracker: AppTracker by inject()

	internal val viewModel: AccountViewModel by viewModel()
	/**
	 * Built lazily because requireActivity() throws until the fragment is attached, so the first
	 * click that falls through to the handler creates it.
	 */
	private val profileOptionHandler: ProfileOptionHandler by lazy {
		ProfileOptionHandler(
				requireActivity(),
				userInfo,
				userExtra,
				userConfig,
				userToggles,
				sessionInfo,
				appTracker,
				appNavigator,
				flutterNavigator,
				tripEngagementManager
		)
	}

	private lateinit var uiBinding: FragmentAccountBinding
	internal lateinit var adapter: ProfileAdapter

	/**
	 * Branches are tested in order, so an item tagged SUPPORT opens the help center even if its
	 * type is SUB_MENU; an item matching none of the four cases goes to profileOptionHandler.
	 */
	private val menuItemClickListener = { _: View, item: MenuItem ->
		when {
			item.tag == MenuTag.SUPPORT -> onSupportClick()
			item.type == MenuType.SUB_MENU -> onSubMenu()
			item.tag == MenuTag.PASSWORD -> onPasswordClick()
			item.tag == MenuTag.LOGOUT -> onLogoutClick()
			else -> profileOptionHandler.handle(item)
		}
	}

	/**
	 * A logout during a trip is refused with an error dialog. Otherwise viewModel.logout() runs
	 * only on the positive button, and the move to the login screen waits for logoutSuccessEvent.
	 */
	private fun onLogoutClick() {

		activity?.let {
			if (tripEngagementManager.isInTrip()) {
				ErrorDialog.getInstanceAndShow(it, getString(R.string.error_message_in_trip))
				return // return so it doesn't go down
			}

			ConfirmationDialogFragment()
					.setTitle(getString(R.string.logout_message))
					.setPositiveText(getString(R.string.ok))
					.setNegativeText(getString(R.string.cancel_single))
					.setPositiveClick { viewModel.logout() }
					.show(childFragmentManager, "")
		}
	}

	private fun onPasswordClick() {
		activity?.let {
			flutterNavigator.toUpdatePinScreen(it, userInfo.driverPhone)
		}
	}

	private fun onSubMenu() {
		activity?.let {
			appNavigator.toSupportMethodScreen(it)
		}
	}

	private fun onSupportClick() {
		activity?.let {
			flutterNavigator.toHelpCenterScreen(it, FlutterNavigator.HelpCenterSource.PROFILE)
		}
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		uiBinding = FragmentAccountBinding.inflate(inflater, container, false)
		return uiBinding.root
	}

	override fun onDestroy() {
		AppEventCenter.unsubscribe(onFlutterResult)
		super.onDestroy()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		context?.let { ctx ->
			adapter = ProfileAdapter(ctx.applicationContext, appTracker, menuItemClickListener)
			uiBinding.rvMenu.adapter = adapter
			uiBinding.rvMenu.addItemDecoration(ProfileItemDecoration(ContextCompat.getDrawable(ctx, R.drawable.item_decoration_divider)!!))
			val versionText = getString(R.string.version, AppEnvironment.APP_VERSION_NAME)
			// The flavor name is read but not shown
			if (!AppEnvironment.IS_PRO_FLAVOR) {
				AppEnvironment.APP_FLAVOR_NAME
			}
			uiBinding.tvVersion.text = versionText

			uiBinding.layoutHeader.setSafeOnClickListener {
				appNavigator.toEditProfileScreen(ctx)
			}
			uiBinding.ivDot.visibility = View.GONE
		}

		viewModel.run {
			isLoading.observe(viewLifecycleOwner, {
				showLoadingDialog(it)
			})
			listMenu.observe(viewLifecycleOwner, {
				adapter.updateData(it)
				// Badge visibility is recomputed from userInfo on each new menu list, besides the
				// one-time set further down.
				uiBinding.icBePro.visibility = if (userInfo.isProDriver) View.VISIBLE else View.GONE
			})
			// The one-shot logout event opens the login screen from the current context.
			logoutSuccessEvent.eventObserve(viewLifecycleOwner) {
				requireContext().gotoLoginScreen()
			}
		}
		AppEventCenter.subscribe(onFlutterResult)
		uiBinding.avatar.setCircleImageUrl(userInfo.driverImage)
		uiBinding.tvName.text = userInfo.driverName
		uiBinding.tvRating.text = userInfo.driverRating.toString()

		uiBinding.icBePro.visibility = if (userInfo.isProDriver) View.VISIBLE else View.GONE
		uiBinding.icBePro.beProImage(userInfo.driverProImage)
		// With no last known location, no menu fetch is started from this screen.
		appLocationProvider.lastLocation?.let {
			viewModel.fetchGroupSlideMenu(it)
		}
	}

	private val onFlutterResult = object : FlutterResultEventListener {
		override fun onEvent(data: FlutterResult) {
			// Only results with code RouteLink.upadate_pin are handled. A non-empty access_token
			// takes priority: it goes to viewModel.updateAccessToken and no snackbar appears.
			// Without a token, a non-empty message shows for 5000 ms; if both are absent, the
			// stock success text shows instead. For example, a result holding only "message" set
			// to "Wrong PIN" shows that text.
			if (data.resultCode == RouteLink.upadate_pin) {
				// A null result map, a missing key or a non-string value all become an empty
				// string.
				val message = (data.result?.get("message") as? String) ?: ""
				val token = (data.result?.get("access_token") as? String) ?: ""
				if (token.isNotEmpty()) {
					viewModel.updateAccessToken(token)
				} else if (message.isNotEmpty()) {
					showSnackbar(message, 5000, true)
				} else {
					showSnackbar(getString(R.string.update_pin_success), 5000, true)
				}
			}
		}

	}
}
