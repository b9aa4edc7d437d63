/*
 * Shows the go-online dialog from a view-bound layout and links its switches and destination list
 * to PowerViewModel and FavorDestinationHomeViewModel. onViewCreated sets the first switch states,
 * attaches the listeners, registers every observer and then asks for the favourite destinations.
 * The online switch goes through onlineListener into turnOnDriver. The face-check flow runs in
 * order: a face recognize event opens RequestFaceDialog, accepting it sends the start event, a
 * history result opens the success or failure dialog, and a report result calls
 * forceOnlineAfterFaceRecognize. Destination taps arrive through onItemClick and start home
 * dispatch.
 */
package xyz.be.driver.ui.power

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.HomeDispatchToggleLambda
import unnamed.PowerDialogBindingLambda
import unnamed.PowerDialogToggleListener
import unnamed.RemainingHomeDispatchHandler
import xyz.be.common.base.AppEventCenter
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.remove
import xyz.be.common.extension.showSnackbar
import xyz.be.common.utils.DefaultIntervalTime
import xyz.be.common.utils.createSafeObserver
import xyz.be.common.widget.ErrorDialog
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.core.config.UserConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.user.UserInfo
import xyz.be.driver.databinding.DialogPowerBinding
import xyz.be.driver.ui.favor_destination.FavorDestinationHomeViewModel
import xyz.be.driver.ui.power.adapter.DestinationPowerAdapter
import xyz.be.driver.ui.power.adapter.DestinationPowerViewHolder
import xyz.be.driver.ui.power.dialog.FaceFailedDialog
import xyz.be.driver.ui.power.dialog.FaceSuccessDialog
import xyz.be.driver.ui.power.dialog.RequestFaceDialog
import xyz.be.map.utils.toLatLng
import xyz.be.model.Destination
import xyz.be.share.CommonSharedPref

/**
 * The go-online dialog of the home screen: the online and auto-accept switches, the favourite
 * destinations (home dispatch) and the face check the server can require before going online.
 */
class PowerDialogFragment : SharedDialogFragment(), DestinationPowerViewHolder.OnItemClickListener {
    /**
     * Both view models come from the activity scope, so this dialog shares their state with the
     * app settings screen.
     */
    val powerViewModel: PowerViewModel by sharedViewModel()
    val favorDestinationViewModel: FavorDestinationHomeViewModel by sharedViewModel()
    val userConfig: UserConfig by inject()
    /**
     * Without by, this field holds the Lazy itself. Read the user through .value.
     */
    val userInfo = inject<UserInfo>()
    val commonSharedPref: CommonSharedPref by inject()
    val internalTracker: InternalTracker by inject()
    private val locationProvider: AppLocationProvider by inject()

    lateinit var mBinding: DialogPowerBinding
    private val destinationAdapter = DestinationPowerAdapter(this)
    /**
     * Kept in one field so the same listener can be attached again after the switch is changed in
     * code.
     */
    private val onlineListener = PowerDialogToggleListener(this)

    /**
     * These dialog references are public, so code outside this class can reach the dialogs shown
     * here.
     */
    var destinationInformDialog: DestinationInformDialog? = null
    var requestFaceRecognizeDialog: RequestFaceDialog? = null
    var faceFailedDialog: FaceFailedDialog? = null
    /**
     * Set true when the driver accepts the face request, and false when a history result arrives.
     */
    var faceRecognizeInProgress = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogPowerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.rvDestination.adapter = destinationAdapter
        // The stored state is set before the listener is attached, so opening the dialog sends no
        // online request.
        mBinding.switchOnOffLine.isChecked = powerViewModel.getEnableOnline()
        mBinding.switchOnOffLine.setOnCheckedChangeListener(onlineListener)
        // A click listener rather than a checked-change listener: the observer setting isChecked
        // below does not fire it, so only a user tap updates auto-accept.
        mBinding.switchAutoAcceptRide.setOnClickListener {
            powerViewModel.updateAutoAcceptRide(mBinding.switchAutoAcceptRide.isChecked)
        }
        mBinding.switchFavorDestination.setOnClickListener { toggleFavorDestination(mBinding.switchFavorDestination.isChecked) }
        // The whole destinations section is hidden when home dispatch is turned off in the user
        // config.
        mBinding.viewFavorDestination.beVisibleIf(userConfig.isEnableHomeDispatch)
        observeViewModels()
        // Called after observeViewModels, so the fetched data has observers waiting for it.
        favorDestinationViewModel.fetchFavorDestinationInfo()
    }

    private fun observeViewModels() {
        with(powerViewModel) {
            getOnline().observe(viewLifecycleOwner, createSafeObserver { online ->
                // The listener is detached while the stored state is shown, so it sends no request.
                mBinding.switchOnOffLine.setOnCheckedChangeListener(null)
                mBinding.switchOnOffLine.isChecked = online
                mBinding.switchOnOffLine.setOnCheckedChangeListener(onlineListener)
            })
            getAutoAccept().observe(viewLifecycleOwner, createSafeObserver { autoAccept ->
                mBinding.switchAutoAcceptRide.isChecked =
                    autoAccept || favorDestinationViewModel.hasActiveDestination()
            })
            getLoading().observe(viewLifecycleOwner, createSafeObserver { loading ->
                mBinding.switchOnOffLine.isEnabled = !loading
                // Auto-accept also stays disabled while a destination is active, matching its
                // forced-on state above.
                mBinding.switchAutoAcceptRide.isEnabled = !loading && !favorDestinationViewModel.hasActiveDestination()
            })
            getShowBalanceError().observe(viewLifecycleOwner, createSafeObserver { stringId ->
                showSnackbar(getString(stringId), DefaultIntervalTime.snackBarTime)
            })
            // The dialog is shown only while the fragment has a context.
            getErrors().observe(viewLifecycleOwner, createSafeObserver { errors ->
                context?.let { ErrorDialog.getInstanceAndShow(it, errors.message) }
            })
            // The content is read through getContentIfNotHandled, and nothing is shown when that
            // returns null.
            getErrorEnableAccount().observe(viewLifecycleOwner, createSafeObserver { event ->
                event.getContentIfNotHandled()?.let { account ->
                    context?.let { ErrorDialog.getInstanceAndShow(it, account.message) }
                }
            })
            getFaceRecognize().observe(viewLifecycleOwner, createSafeObserver { once ->
                once.get()?.let { account -> requestFaceRecognize(account) }
            })
            getFaceRecognizeHistory().observe(viewLifecycleOwner, createSafeObserver { event ->
                event.getContentIfNotHandled()?.let { recognize ->
                    faceRecognizeInProgress = false
                    // Only an explicit true counts as success. A null isSuccess goes to the
                    // failure dialog, with a missing errorCode passed as 0.
                    if (recognize.isSuccess == true) {
                        FaceSuccessDialog.getInstanceAndShow(requireContext(), FaceSkipListener(this@PowerDialogFragment))
                    } else {
                        faceFailedDialog = FaceFailedDialog.getInstanceAndShow(
                            requireContext(),
                            recognize.errorCode ?: 0,
                            FaceRecognizeResultHandler(this@PowerDialogFragment, recognize)
                        )
                    }
                }
            })
            // Only the pair's second component, the pass flag, is used.
            getReportFaceRecognize().observe(viewLifecycleOwner, createSafeObserver { event ->
                event.getContentIfNotHandled()?.let { (_, isPass) -> forceOnlineAfterFaceRecognize(isPass) }
            })
        }
        with(favorDestinationViewModel) {
            isHomeDispatchActive.observe(viewLifecycleOwner, createSafeObserver(PowerDialogBindingLambda(this@PowerDialogFragment)))
            updateActiveDestinationEvent.observe(viewLifecycleOwner, createSafeObserver { once ->
                once.get()?.let(HomeDispatchToggleLambda(this@PowerDialogFragment))
            })
            remainingTripCount.observe(viewLifecycleOwner, createSafeObserver(RemainingHomeDispatchHandler(this@PowerDialogFragment, this)))
            errorMessageEvent.observe(viewLifecycleOwner, createSafeObserver { once ->
                once.get()?.let { showSnackbar(it, DefaultIntervalTime.snackBarTime) }
            })
        }
    }

    private fun requestFaceRecognize(account: xyz.be.model.EnableAccountModel) {
        // The callback gets a cancel flag. Only when the driver does not cancel is the check
        // marked in progress and the account sent with the start event.
        requestFaceRecognizeDialog = RequestFaceDialog.getInstanceAndShow(requireContext()) { cancel ->
            if (!cancel) {
                faceRecognizeInProgress = true
                AppEventCenter.sendStartFaceDetectionEventListener(account)
            }
        }
    }

    private fun toggleFavorDestination(on: Boolean) {
        when {
            !on -> favorDestinationViewModel.stopHomeDispatch()
            favorDestinationViewModel.isEmptyDestination() -> {
                // The tap has already checked the switch, so it is unchecked again when there is
                // no destination to start with.
                mBinding.switchFavorDestination.isChecked = false
                EmptyDestinationDialog.getInstanceAndShow(requireContext(), {}, {})
            }
            else -> favorDestinationViewModel.startHomeDispatchWithFirstDestination()
        }
    }

    /**
     * Starts home dispatch for the tapped row's destination, by its id.
     */
    override fun onItemClick(destination: Destination) {
        favorDestinationViewModel.startHomeDispatch(destination.destinationId)
    }

    fun refreshFavorDestinations() {
        // Gives the adapter the view model's current list as it is at this call.
        destinationAdapter.updateData(favorDestinationViewModel.favorDestinations)
    }

    /**
     * Sends the switch's new state with the last known location; without one the switch returns to
     * the stored state.
     */
    fun turnOnDriver(isChecked: Boolean) {
        val location = locationProvider.lastLocation
        if (location == null) {
            // Writes the view model's own current value back into it, rather than the switch's new
            // state.
            powerViewModel.setEnableOnline(powerViewModel.getEnableOnline())
            return
        }
        powerViewModel.turnOnDriver(isChecked, location.toLatLng())
    }

    /**
     * After the face check the driver goes online without the already-in-state guard; a failed
     * check keeps the driver offline.
     */
    fun forceOnlineAfterFaceRecognize(isPassed: Boolean) {
        // Without a location nothing is sent, even when the check passed.
        if (!isPassed) return
        val location = locationProvider.lastLocation ?: return
        // Calls turnOnDriverAvailability directly instead of turnOnDriver, with true and null as
        // its first and third arguments.
        powerViewModel.turnOnDriverAvailability(true, location.toLatLng(), null)
    }

    companion object {
        fun getInstanceAndShow(manager: FragmentManager): PowerDialogFragment {
            // An earlier dialog found under this tag is removed first. This removal is skipped
            // when the manager is already destroyed.
            if (!manager.isDestroyed) {
                (manager.findFragmentByTag(PowerDialogFragment::class.java.name) as? PowerDialogFragment)?.let {
                    manager.remove(it)
                }
            }
            return PowerDialogFragment().also { it.show(manager, PowerDialogFragment::class.java.name) }
        }
    }
}
