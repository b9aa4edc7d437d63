/*
 * Renders AppSettingsUI in a ComposeView from four Compose state holders. It keeps those holders
 * in step with PowerViewModel and FavorDestinationHomeViewModel by observing their LiveData in
 * onViewCreated. Several observers call the same recompute methods, because auto-accept depends on
 * both view models. Taps in the UI go straight back to the view models or the navigator, and the
 * screen changes again only once the observed data changes. Observers are registered before
 * fetchFavorDestinationInfo is called, so the fetched data reaches the state.
 */
package xyz.be.driver.ui.power

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import xyz.be.common.extension.showSnackbar
import xyz.be.common.utils.DefaultIntervalTime
import xyz.be.common.utils.createSafeObserver
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.core.AppNavigator
import xyz.be.core.config.UserConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.driver.ui.favor_destination.FavorDestinationHomeViewModel
import xyz.be.map.utils.toLatLng
import xyz.be.model.Destination

/**
 * The app settings screen of the clean home (AppSettingsUI): the online switch, auto-accept and
 * the favourite destinations (home dispatch), over the same view models as the go-online dialog.
 * onDismissListener, when given, runs once the screen is closed.
 */
class AppSettingsFragment : SharedDialogFragment() {
    /**
     * sharedViewModel resolves these from the host activity's scope, so they hold the same state
     * that other fragments of that activity see.
     */
    private val powerViewModel: PowerViewModel by sharedViewModel()
    private val favorDestinationViewModel: FavorDestinationHomeViewModel by sharedViewModel()
    private val userConfig: UserConfig by inject()
    private val appNavigator: AppNavigator by inject()
    private val locationProvider: AppLocationProvider by inject()

    private var onDismissListener: (() -> Unit)? = null
    /**
     * Assigning .value to any of these holders makes the content that reads it recompose.
     */
    private val loadingState = mutableStateOf(false)
    private val onlineState = mutableStateOf(false)
    /**
     * These defaults stay on screen until the first observer fires.
     */
    private val autoAcceptState = mutableStateOf(AutoAcceptState(isAutoAccept = false, isEnable = true))
    private val favoriteDestinationState = mutableStateOf(
        FavoriteDestinationState(isEnableHomeDispatch = false, isOn = false, isEnable = true, usedTrip = "", list = emptyList())
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // loadingState and onlineState are passed as State objects, but the auto-accept
                // and favourite states are passed as values read here. A change to the latter
                // makes this whole block recompose.
                AppSettingsUI(
                    loadingState = loadingState,
                    onlineState = onlineState,
                    autoAcceptState = autoAcceptState.value,
                    favoriteDestinationState = favoriteDestinationState.value,
                    isEnabled = !loadingState.value,
                    onCloseListener = { dismissSafely() },
                    onToggleListener = { toggleOnline() },
                    onAutoAcceptListener = { powerViewModel.updateAutoAcceptRide(it) },
                    onToggleFavoriteDestinationListener = { toggleFavoriteDestination(it) },
                    onFavoriteDestinationClickListener = { onDestinationClick(it) },
                    onRegisterWorkingLocationClick = { appNavigator.toWorkingLocationHomeScreen(requireContext()) },
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(powerViewModel) {
            // createSafeObserver wraps each callback before it is registered with the view
            // lifecycle owner.
            getOnline().observe(viewLifecycleOwner, createSafeObserver { onlineState.value = it })
            // The loading observer also rebuilds auto-accept, because that switch's isEnable
            // depends on powerViewModel.isLoading().
            getLoading().observe(viewLifecycleOwner, createSafeObserver {
                loadingState.value = it
                updateAutoAcceptState()
            })
            getAutoAccept().observe(viewLifecycleOwner, createSafeObserver { updateAutoAcceptState() })
            getShowBalanceError().observe(viewLifecycleOwner, createSafeObserver { stringId ->
                showSnackbar(getString(stringId), DefaultIntervalTime.snackBarTime)
            })
        }
        with(favorDestinationViewModel) {
            // Turning home dispatch on or off changes both the destination section and whether
            // auto-accept is forced on.
            isHomeDispatchActive.observe(viewLifecycleOwner, createSafeObserver {
                updateFavoriteDestinationState()
                updateAutoAcceptState()
            })
            remainingTripCount.observe(viewLifecycleOwner, createSafeObserver { updateFavoriteDestinationState() })
            // The favourites loading flag drives FavoriteDestinationState.isEnable.
            isLoading.observe(viewLifecycleOwner, createSafeObserver { updateFavoriteDestinationState() })
            errorMessageEvent.observe(viewLifecycleOwner, createSafeObserver { once ->
                once.get()?.let { showSnackbar(it, DefaultIntervalTime.snackBarTime) }
            })
            // Called after every observer is registered, so the first result is not missed.
            fetchFavorDestinationInfo()
        }
    }

    /**
     * With retainInstance set, the listener runs when the fragment is really destroyed, not on
     * each configuration change.
     */
    override fun onDestroy() {
        super.onDestroy()
        onDismissListener?.invoke()
    }

    // An active destination keeps auto-accept on and locked, as in the go-online dialog.
    private fun updateAutoAcceptState() {
        // For example, with auto-accept off in PowerViewModel and a destination active, the state
        // becomes isAutoAccept true and isEnable false.
        val hasActiveDestination = favorDestinationViewModel.hasActiveDestination()
        autoAcceptState.value = AutoAcceptState(
            isAutoAccept = powerViewModel.isAutoAccept() || hasActiveDestination,
            isEnable = !powerViewModel.isLoading() && !hasActiveDestination
        )
    }

    /**
     * isEnable is false only when isLoading holds true. A null value counts as not loading.
     */
    private fun updateFavoriteDestinationState() {
        val activeDestinationId = favorDestinationViewModel.activeDestination?.destinationId
        favoriteDestinationState.value = FavoriteDestinationState(
            isEnableHomeDispatch = userConfig.isEnableHomeDispatch,
            isOn = favorDestinationViewModel.hasActiveDestination(),
            isEnable = favorDestinationViewModel.isLoading.value != true,
            usedTrip = favorDestinationViewModel.remainingTrip.toString(),
            list = if (userConfig.isEnableHomeDispatch) {
                // Copies each destination and marks as selected only the one whose id equals the
                // active destination's id.
                favorDestinationViewModel.favorDestinations.map { it.copy(isSelected = it.destinationId == activeDestinationId) }
            } else {
                emptyList()
            }
        )
    }

    /**
     * Without a last known location the switch stays as it is.
     */
    private fun toggleOnline() {
        val location = locationProvider.lastLocation ?: return
        // Asks for the opposite of the stored online flag, not of what the UI shows.
        powerViewModel.turnOnDriver(!powerViewModel.getEnableOnline(), location.toLatLng())
    }

    private fun toggleFavoriteDestination(on: Boolean) {
        // Turning off is checked first, so it never depends on whether the list is empty.
        when {
            !on -> favorDestinationViewModel.stopHomeDispatch()
            favorDestinationViewModel.isEmptyDestination() -> EmptyDestinationDialog.getInstanceAndShow(requireContext(), {}, {})
            else -> favorDestinationViewModel.startHomeDispatchWithFirstDestination()
        }
    }

    // The "add new" row carries the empty placeholder and opens the favourite destination screen.
    private fun onDestinationClick(destination: Destination) {
        // Comparing with true treats a null isEmpty as a real destination.
        if (destination.isEmpty == true) {
            appNavigator.toFavoriteDestinationScreen(requireContext())
        } else {
            favorDestinationViewModel.startHomeDispatch(destination.destinationId)
        }
    }

    /**
     * Uses the class name as the tag, so one tag identifies this screen in the manager.
     */
    fun show(manager: FragmentManager) {
        show(manager, AppSettingsFragment::class.java.name)
    }

    companion object {
        /**
         * The listener is set on the instance directly, not through arguments, so it is not saved
         * in the fragment's Bundle.
         */
        fun newInstance(onDismissListener: (() -> Unit)?): AppSettingsFragment =
            AppSettingsFragment().also {
                it.onDismissListener = onDismissListener
                // Keeps the same instance, and so its listener, across configuration changes.
                @Suppress("DEPRECATION")
                it.retainInstance = true
            }
    }
}
