/*
 * Hosts the service configuration screen. It sets up the Compose UI with the view model and a set
 * of activity callbacks, wires three view-model event streams to observers, and requests the
 * configuration once using the last known location. Actions on the screen come back through those
 * callbacks, which navigate elsewhere, forward a change to the view model, or show a dialog first.
 * Confirmation dialogs drawn in Compose are driven by the shared dialogState. Pending exam and
 * add-on test ids are turned into result fetches on the next onResume.
 */
package xyz.be.driver.ui.service_config

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.ActivityEventObserver
import unnamed.ConfirmAction
import unnamed.DialogButtonActions
import unnamed.DoTestingObserver
import unnamed.ErrorMessageObserver
import unnamed.OnResumeAction
import unnamed.VehicleStatusMessageContent
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.eventObserve
import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserExtra
import xyz.be.driver.R
import xyz.be.driver.gatracker.selectOpenEmergencyContacts
import xyz.be.driver.gatracker.selectRegisterWorkingLocationServiceConfig
import xyz.be.model.AddOnService
import xyz.be.model.VehicleConfigInfo
import xyz.be.model.VehicleSet
import xyz.be.model.VehicleType
import xyz.be.model.WaitingTime
import xyz.be.new_core_ui.components.dialog.BeDialog
import xyz.be.new_core_ui.components.dialog.DialogCategory
import xyz.be.new_core_ui.components.dialog.DialogType
import xyz.be.new_core_ui.components.dialog.DialogUiState
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

class ServiceConfigActivity : AppCompatActivity() {
    /**
     * Holds the data for a confirmation dialog that the screen renders from dialogState. action
     * tells which confirmation is being asked, and vehicleSet carries the set it applies to.
     * content, when given, is a composable that draws the body instead of plain message text.
     */
    class ConfirmDialogState(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: ConfirmAction,
        val dismissible: Boolean = true,
        val content: (@Composable () -> Unit)? = null,
        val loading: Boolean = false,
        val vehicleSet: VehicleSet? = null
    )

    /**
     * This is public and mutable so other code can set it. onResume fetches the exam result for it
     * and then clears it to null, so one value leads to one fetch.
     */
    var pendingExamId: Int? = null
    /**
     * Follows the same pattern as pendingExamId: onResume fetches the add-on test result once and
     * then resets this to null.
     */
    var pendingAddOnTestId: String? = null

    /**
     * This view model is scoped to the activity through Koin. The injected fields below are
     * resolved lazily, on first access.
     */
    val viewModel: ServiceConfigViewModel by viewModel()
    internal val appNavigator: AppNavigator by inject()
    internal val flutterNavigator: FlutterNavigator by inject()
    internal val appTracker: AppTracker by inject()
    internal val locationProvider: AppLocationProvider by inject()
    private val userExtra: UserExtra by inject()
    private val tripEngagementManager: TripEngagementManager by inject()
    private val commonSharedPref: CommonSharedPref by inject()

    /**
     * ServiceConfigScreen reads this state. A non-null value shows a confirmation dialog, and
     * assigning a new state replaces the previous one.
     */
    val dialogState = mutableStateOf<ConfirmDialogState?>(null)
    /**
     * onResume calls get() on this wrapper and invokes the result only when it is not null.
     */
    private val pendingAction = Once(OnResumeAction(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the slide animation resources to the transition into this activity, right after
        // super.onCreate.
        overridePendingTransition(R.anim.right_in, R.anim.right_out)

        setContent {
            ServiceConfigScreen(
                viewModel = viewModel,
                dialogState = dialogState,
                onAddEmergency = ::onAddEmergency,
                onCapCodSelected = ::onCapCodSelected,
                onChangeStatusAddOn = ::onChangeStatusAddOn,
                onChangeStatusVehicleSet = ::onChangeStatusVehicleSet,
                onOpenFavoriteDestination = ::onOpenFavoriteDestination,
                onOpenQuickMessage = ::onOpenQuickMessage,
                onOpenVehicleInfo = ::onOpenVehicleInfo,
                onRegisterWorkingLocationClick = ::onRegisterWorkingLocationClick,
                onWaitingTimeSelected = ::onWaitingTimeSelected
            )
        }

        // All three event streams are observed with this activity as owner. Each observer also
        // receives the activity itself.
        viewModel.run {
            getDoTestingEvent().eventObserve(this@ServiceConfigActivity, DoTestingObserver(this@ServiceConfigActivity))
            getFetchExamEvent().eventObserve(this@ServiceConfigActivity, ActivityEventObserver(this@ServiceConfigActivity, 13))
            getErrorMessageEvent().eventObserve(this@ServiceConfigActivity, ErrorMessageObserver(this@ServiceConfigActivity))
        }

        // The configuration is requested only when a last location exists. If lastLocation is
        // null, nothing is fetched here.
        locationProvider.lastLocation?.let(viewModel::fetchServicesConfiguration)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The pending action runs before the pending fetches. A null from get() skips it.
        pendingAction.get()?.invoke()
        // The id is read, fetched and then cleared, so returning to this screen again does not
        // repeat the fetch.
        if (pendingExamId != null) {
            viewModel.fetchExamResult(pendingExamId!!)
            pendingExamId = null
        }
        if (pendingAddOnTestId != null) {
            viewModel.fetchAddOnServiceTestResult(pendingAddOnTestId!!)
            pendingAddOnTestId = null
        }
    }

    private fun onAddEmergency() {
        appTracker.selectOpenEmergencyContacts()
        appNavigator.toEmergencyContactListScreen(this)
    }

    private fun onCapCodSelected(time: WaitingTime) {
        // Does nothing when no last location is known. Only the waiting time's value is sent, not
        // the WaitingTime object.
        locationProvider.lastLocation?.let { viewModel.updateDeliveryService(it, time.value) }
    }

    private fun onChangeStatusAddOn(service: AddOnService) {
        // During a trip, the add-on is left unchanged and a non-cancelable dialog is shown
        // instead. Its primary button uses dismissAddOnInTrip.
        if (tripEngagementManager.isInTrip()) {
            BeDialog.newInstance()
                .setUiState(
                    DialogUiState(
                        category = DialogCategory.TEXT,
                        type = DialogType.SUBTITLE_ACTION,
                        subtitle = getString(R.string.error_message_in_trip),
                        primaryButtonLabel = getString(R.string.understood),
                        isCancelable = false
                    )
                )
                .setOnPrimaryButtonClick(DialogButtonActions.dismissAddOnInTrip)
                .safeShow(supportFragmentManager, "BeDialog")
        } else {
            locationProvider.lastLocation?.let { viewModel.updateAddOnService(it, service) }
        }
    }

    /**
     * Checks run in this order: during a trip, a blocking dialog is shown. For an enabled set,
     * either a confirmation is shown or the update is sent directly. For a disabled set, a dialog
     * shows the set's own not-allowed title and message.
     */
    private fun onChangeStatusVehicleSet(vehicleSet: VehicleSet) {
        if (tripEngagementManager.isInTrip()) {
            BeDialog.newInstance()
                .setUiState(
                    DialogUiState(
                        category = DialogCategory.TEXT,
                        type = DialogType.SUBTITLE_ACTION,
                        subtitle = getString(R.string.error_message_in_trip),
                        primaryButtonLabel = getString(R.string.understood),
                        isCancelable = false
                    )
                )
                .setOnPrimaryButtonClick(DialogButtonActions.dismissVehicleSetInTrip)
                .safeShow(supportFragmentManager, "BeDialog")
        } else if (vehicleSet.isEnabled) {
            // message stays empty unless the vehicle type matches one of the branches below. An
            // empty message means no confirmation and a direct update.
            var message = ""
            var linkText = ""
            var guideUrl = ""
            val vehicleType = vehicleSet.vehicleType.value
            // Types are compared by their value. The three delivery types share one text, and
            // isSelected chooses between the text for turning the service off and the text for
            // turning it on. Only the turn-on case adds link text, while the guide URL is set in
            // both cases.
            if (vehicleType == VehicleType.BE_DELIVERY.value ||
                vehicleType == VehicleType.BE_DELIVERY_2H.value ||
                vehicleType == VehicleType.BE_DELIVERY_4H.value
            ) {
                if (vehicleSet.isSelected) {
                    message = "B\u1ea1n s\u1ebd kh\u00f4ng nh\u1eadn \u0111\u01a1n h\u00e0ng c\u1ee7a ${vehicleSet.vehicleName}."
                } else {
                    message = "T\u00e0i x\u1ebf s\u1ebd nh\u1eadn giao \u0111\u01a1n h\u00e0ng ${vehicleSet.vehicleName}" +
                            ". \n\nVui l\u00f2ng xem h\u01b0\u1edbng d\u1eabn s\u1eed d\u1ee5ng d\u01b0\u1edbi \u0111\u00e2y tr\u01b0\u1edbc khi ch\u1ea1m OK \u0111\u1ec3 k\u00edch ho\u1ea1t d\u1ecbch v\u1ee5:"
                    linkText = "\n\nH\u01b0\u1edbng d\u1eabn ${vehicleSet.vehicleName}"
                }
                guideUrl = "https://training.example/guide/delivery"
            } else if (vehicleType == VehicleType.BE_FOOD.value) {
                // The food type sets only a message. linkText and guideUrl stay empty.
                message = if (vehicleSet.isSelected) {
                    "B\u1ea1n s\u1ebd kh\u00f4ng nh\u1eadn \u0111\u01a1n h\u00e0ng c\u1ee7a ${vehicleSet.vehicleName}."
                } else {
                    "T\u00e0i x\u1ebf s\u1ebd nh\u1eadn giao \u0111\u01a1n h\u00e0ng ${vehicleSet.vehicleName}"
                }
            } else if (vehicleSet.isBeFar) {
                // This branch is reached only when the type is neither a delivery type nor food.
                // As with delivery, link text is added only when turning the service on.
                if (vehicleSet.isSelected) {
                    message = "B\u1ea1n s\u1ebd kh\u00f4ng nh\u1eadn c\u00e1c y\u00eau c\u1ea7u Acme \u0111\u01b0\u1eddng d\u00e0i?"
                } else {
                    message = "B\u1ea1n s\u1ebd nh\u1eadn c\u00e1c y\u00eau c\u1ea7u Acme \u0111\u01b0\u1eddng d\u00e0i? Xem h\u01b0\u1edbng d\u1eabn d\u1ecbch v\u1ee5"
                    linkText = " t\u1ea1i \u0111\u00e2y"
                }
                guideUrl = "https://training.example/guide/long-distance"
            }
            // For example, an unselected delivery set gets a message, link text and a guide URL,
            // so the dialog appears. An enabled set of any other type that is not isBeFar leaves
            // message empty and is updated at once. title and message are empty because the
            // content composable draws the text.
            if (message.isNotEmpty()) {
                // Ask for confirmation, showing the message with the guide link
                dialogState.value = ConfirmDialogState(
                    title = "",
                    message = "",
                    confirmText = getString(R.string.ok),
                    cancelText = getString(R.string.cancel_single),
                    action = ConfirmAction.CONFIRM_CHANGE_VEHICLE_STATUS,
                    content = VehicleStatusMessageContent(linkText, message, this, guideUrl),
                    vehicleSet = vehicleSet
                )
            } else {
                // Reached only for enabled sets that need no confirmation text.
                viewModel.updateDriverVehicleSets(vehicleSet)
            }
        } else {
            // A disabled set cannot be toggled. The dialog shows the set's own notAllowConfigTitle
            // and notAllowConfigMessage, and the user must press the button to dismiss it.
            BeDialog.newInstance()
                .setUiState(
                    DialogUiState(
                        category = DialogCategory.TEXT,
                        type = DialogType.TITLE_ACTION,
                        title = vehicleSet.notAllowConfigTitle,
                        subtitle = vehicleSet.notAllowConfigMessage,
                        primaryButtonLabel = getString(R.string.understood),
                        isCancelable = false
                    )
                )
                .setOnPrimaryButtonClick(DialogButtonActions.dismissNotAllowConfig)
                .safeShow(supportFragmentManager, "BeDialog")
        }
    }

    private fun onOpenFavoriteDestination() {
        appNavigator.toFavoriteDestinationScreen(this)
        // The screen view is tracked after navigation has started.
        appTracker.trackScreenView(this, "favorite_destination")
    }

    private fun onOpenQuickMessage() {
        flutterNavigator.toPresetMessageScreen(this)
    }

    private fun onOpenVehicleInfo(info: VehicleConfigInfo) {
        // Passes the title and text from info to the markdown screen unchanged.
        appNavigator.toMarkDownScreen(this, info.informationTitle, info.informationText)
    }

    private fun onRegisterWorkingLocationClick() {
        appTracker.selectRegisterWorkingLocationServiceConfig()
        appNavigator.toWorkingLocationHomeScreen(this)
    }

    private fun onWaitingTimeSelected(time: WaitingTime) {
        // Only waitingTime is passed, as a named argument. This call sends no vehicle set.
        viewModel.updateDriverVehicleSets(waitingTime = time.value)
    }

    companion object {
        /**
         * Starts this activity with a plain intent that carries no extras. All the data the screen
         * shows is requested in onCreate.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ServiceConfigActivity::class.java))
        }
    }
}
