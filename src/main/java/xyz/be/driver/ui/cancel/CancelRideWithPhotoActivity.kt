package xyz.be.driver.ui.cancel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import org.koin.android.ext.android.get
import org.koin.android.viewmodel.ext.android.getViewModel
import java.io.File
import unnamed.CancelButtonToggler
import unnamed.CancelItemCheckedLambda
import unnamed.CancelPhotoEventLambda
import unnamed.CancelReasonsObserver
import unnamed.CancelRideClick
import unnamed.CancelRideConfirmAction
import unnamed.CancelRideErrorHandler
import unnamed.CancelRideHandler
import unnamed.CancelRideResultHandler
import unnamed.CancelRideTakePhotoClickListener
import unnamed.CancelRideTrackerAction
import unnamed.FoodCancelNegativeClick
import unnamed.HideKeyboardClickListener
import unnamed.ItemCheckedReasonObserver
import unnamed.KeepOrderConfirmation
import unnamed.LoadingVisibilityObserver
import xyz.be.common.base.AdminActionEventListener
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.common.widget.LoadingDialog
import xyz.be.core.TripEngagementManager
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.getUpdatedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.databinding.ActivityCancelRideNormalBinding
import xyz.be.driver.gatracker.GaEventsConstant
import xyz.be.driver.gatracker.deliveryDefaultEvent
import xyz.be.driver.gatracker.foodCancelConfirmationDialog
import xyz.be.driver.gatracker.foodCancelScreen
import xyz.be.driver.gatracker.rideCancelEvent
import xyz.be.driver.gatracker.screenTakePhoto
import xyz.be.driver.ui.takephoto.PhotoItem
import xyz.be.driver.ui.takephoto.TakePhotosActivity
import xyz.be.driver.ui.takephoto.TakePhotosViewModel
import xyz.be.model.CancelRideInfo
import xyz.be.model.CustomerInformation
import xyz.be.model.PaymentMethod

class CancelRideWithPhotoActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCancelRideNormalBinding
    // Local data and status
    internal var photoRequested = false
    private var confirmationDialog: ConfirmationDialogFragment? = null
    internal lateinit var customerData: CustomerInformation
    // Binding
    private val toolbar by lazy { binding.toolBar }
    internal val uiContent by lazy { binding.contentFragment }
    // DI
    private val cancelRideViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<CancelRideViewModel>() }
    internal val takePhotosViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<TakePhotosViewModel>() }
    internal val userToggles by lazy(LazyThreadSafetyMode.NONE) { get<UserToggles>() }
    internal val appTracker by lazy(LazyThreadSafetyMode.NONE) { get<AppTracker>() }
    private val tripEngagementManager by lazy(LazyThreadSafetyMode.NONE) { get<TripEngagementManager>() }
    private val locationProvider by lazy(LazyThreadSafetyMode.NONE) { get<AppLocationProvider>() }

    // Events listener
    private val cancelRequestListener = object : CancelRequestRideEventListener {
        override fun onEvent(data: CancelRideInfo) {
            // Any cancel request closes the screen, whatever its engagement.
            finish()
        }
    }

    private val adminActionListener = object : AdminActionEventListener {
        override fun onEvent(data: Boolean) {
            // Only a true flag closes the screen.
            if (data) finish()
        }
    }

    companion object {
        fun start(context: Context, engagementId: Int) {
            Intent(context, CancelRideWithPhotoActivity::class.java).apply {
                // The key must match the one read in onCreate.
                putExtra("engagementId", engagementId)
            }
                .let { context.safeStartActivity(it) }
        }
    }


    internal fun handleCancelRide() {
        // A null flag counts as not home dispatch.
        val isHomeDispatch = customerData.isHomeDispatchTrip == true
        if (isHomeDispatch) {
            // Home-dispatch events are sent before the general cancel event and finish.
            AppEventCenter.sendFavorDestinationUpdate()
            AppEventCenter.sendAfterCancelledTripHomeDispatch(isHomeDispatch)
        }
        AppEventCenter.sendDriverCancelTrip()
        finish()
    }

    internal fun navigateTakePhoto() {
        TakePhotosActivity.newIntent(
            this, tripType = 1
        ).let {
            // The request code must match the check in onActivityResult.
            startActivityForResult(it, 273)
        }
        appTracker.screenTakePhoto()
    }

    private fun onCancelRideClicked() {
        // Photo mode depends on whether any photos were added, not on a toggle.
        val isTakePhotoEnabled = takePhotosViewModel.items.isNotEmpty()
        if (isTakePhotoEnabled) {
            // The flag is set once and never cleared in this class. In photo mode only the first
            // click opens the dialog or starts the upload, and later clicks do nothing.
            if (!photoRequested) {
                photoRequested = true
                // Fare is not cash -> may need confirmation dialog
                if (customerData.paymentMethod != PaymentMethod.CASH.value) {
                    if (customerData.isFoodDelivery) {
                        // Item checked without photo requirement --> show confirmation dialog
                        val itemChecked = cancelRideViewModel.itemChecked.value
                        if (itemChecked != null && itemChecked.isRequirePhoto.not()) {
                            appTracker.foodCancelConfirmationDialog()
                            confirmationDialog = ConfirmationDialogFragment()
                                .setMessage(getString(R.string.order_has_been_paid))
                                .setPositiveText(getString(R.string.continue_delivery_food_order))
                                .setNegativeText(getString(R.string.cancel_food_order))
                                .setButtonAllCaps(false)
                                .setPositiveClick(CancelRideTrackerAction(this))
                                .setNegativeClick(FoodCancelNegativeClick(this))
                            // Returning here means no upload starts until the user picks a dialog
                            // button.
                            confirmationDialog?.show(supportFragmentManager, "")
                            return
                        }
                    }
                }
                // The loading dialog is shown before the upload. A missing restaurant passes a
                // null order ID.
                LoadingDialog.getInstanceAndShow(this, true)
                takePhotosViewModel.processImages(
                    customerData.engagementId,
                    "",
                    customerData.restaurantData?.orderId,
                    contentResolver,
                    uploadType = 7
                )
            }
        } else {
            // Fare amount is cash --> cancel ride
            if (customerData.paymentMethod != PaymentMethod.CASH.value) {
                if (customerData.isFoodDelivery) {
                    val itemChecked = cancelRideViewModel.itemChecked.value
                    // Item checked without photo requirement --> show confirmation dialog
                    if (itemChecked != null && itemChecked.isRequirePhoto.not()) {
                        appTracker.foodCancelConfirmationDialog()
                        confirmationDialog = ConfirmationDialogFragment()
                            .setMessage(getString(R.string.order_has_been_paid), true)
                            .setPositiveText(getString(R.string.continue_delivery_food_order))
                            .setNegativeText(getString(R.string.cancel_food_order))
                            .setButtonAllCaps(false)
                            .setPositiveClick(KeepOrderConfirmation(this))
                            .setNegativeClick(CancelRideConfirmAction(this))
                        // Returning here means submitCancelRide runs only through the dialog
                        // buttons.
                        confirmationDialog?.show(supportFragmentManager, "")
                        return
                    }
                }
            }
            submitCancelRide()
        }
    }

    fun submitCancelRide() {
        cancelRideViewModel.apply {
            // Nothing is sent or tracked when no reason is selected.
            itemChecked.value?.let { item ->
                val isSmartLogistic = customerData.isSmartLogistic == true
                val currentOrder = customerData.currentOrder
                // Smart-logistic trips take the IDs from the current order and send 0 when there
                // is no current order. Other trips use the customer data directly.
                val engagementIdValue =
                    if (isSmartLogistic) currentOrder?.engagementId
                        ?: 0 else customerData.engagementId
                val userId =
                    if (isSmartLogistic) currentOrder?.userId
                        ?: 0 else customerData.userId
                val tripID = customerData.referenceId
                // A null reason stays null and an empty one falls back to the description, e.g.
                // reason "" with description "Customer absent" gives "Customer absent". This value
                // is used only for tracking.
                val reason = item.reason?.let { if (it.isEmpty()) item.description else it }
                locationProvider.lastLocation?.let {
                    // The request gets the raw reason with null sent as "", not the fallback
                    // above. It is sent only when a last known location exists, while the tracking
                    // events below still fire without one.
                    cancelRideWithReason(
                        engagementIdValue,
                        userId,
                        tripID,
                        item.description,
                        item.reason ?: "",
                        it.latitude.toString(),
                        it.longitude.toString()
                    )
                }
                if (customerData.isDelivery) {
                    if (customerData.isSmartLogistic == true) {
                        appTracker.deliveryDefaultEvent(
                            GaEventsConstant.eventDeliverySubmitCancel[customerData.currentOrder?.engagementStatus],
                            reason
                        )
                    } else {
                        appTracker.deliveryDefaultEvent(
                            GaEventsConstant.eventDeliverySubmitCancel[customerData.engagementStatus],
                            reason
                        )
                    }
                } else {
                    // A status with no mapped event name sends no tracking event.
                    GaEventsConstant.eventNameTripCancelMapping[customerData.engagementStatus]?.let {
                        appTracker.rideCancelEvent(it, reason)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed photo screens leave the UI unchanged.
        if (requestCode == 273 && resultCode == RESULT_OK) {
            uiContent.ivCaptured.visibility = View.VISIBLE
            // Check cancel reason to enable button cancel ride
            cancelRideViewModel.itemChecked.value.let {
                if (it != null) {
                    // The button is enabled only for reasons that don't show the free-text input.
                    uiContent.btnCancelRide.isEnabled = !it.isShowReason
                    val cancelReasonsList = cancelRideViewModel.cancelReasons.value
                    // Choosing the last reason with no typed text keeps the cancel button disabled
                    // even after a photo is taken.
                    val lastCancelReason = cancelReasonsList?.last()
                    if (it == lastCancelReason && it.reason == null) {
                        uiContent.btnCancelRide.isEnabled = false
                    }
                }
            }
            // Map photos returned by the take-photo screen to local items
            data?.extras?.apply {
                val list = mutableListOf<PhotoItem>()
                // If the key is missing, an empty list is still passed to addPhoto.
                getStringArrayList("response_pics")?.onEach {
                    list.add(PhotoItem(File(it)))
                }
                takePhotosViewModel.addPhoto(list)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getStartedCustomerData(tripEngagementManager)?.let {
            customerData = it
        }
        // Close screen when there is no matching started trip
        when {
            ::customerData.isInitialized.not() ||
                    (customerData.engagementId != intent.getIntExtra("engagementId", 0)) -> {
                finish()
                // Returns before the binding is inflated, so the binding-backed properties must
                // not be touched on this path.
                return
            }
            else -> {
                // The binding must be set before toolbar and uiContent are first read below.
                binding = ActivityCancelRideNormalBinding.inflate(layoutInflater).also {
                    setContentView(it.root)
                }
                // Config toolbar
                toolbar.setNavigationOnClickListener {
                    hideSoftKeyboard(it)
                    onBackPressedDispatcher.onBackPressed()
                }
                // Config UI
                uiContent.apply {
                    rvCancelRide.adapter = CancelRideAdapter(object : CancelRideItemListener {
                        override fun onChecked(item: CancelRideItem) {
                            cancelRideViewModel.onItemChecked(item)
                        }

                        override fun afterTextChanged(editable: Editable?) {
                            cancelRideViewModel.inputCancelReasonChanged(editable)
                        }
                    })
                    // Button listener
                    btnCancelRide.setSafeOnClickListener(
                        onSafeClick = CancelRideClick(this@CancelRideWithPhotoActivity)
                    )
                    tvTitleCancelRide.setSafeOnClickListener(onSafeClick = HideKeyboardClickListener.instance)
                    btnTakePhotos.setSafeOnClickListener(
                        onSafeClick = CancelRideTakePhotoClickListener(
                            this@CancelRideWithPhotoActivity
                        )
                    )
                }
                // ViewModel observer
                cancelRideViewModel.apply {
                    eventObserve(
                        cancelSuccessEvent, this@CancelRideWithPhotoActivity,
                        CancelRideHandler(this@CancelRideWithPhotoActivity)
                    )
                    cancelReasons.observe(
                        this@CancelRideWithPhotoActivity,
                        Observer(CancelReasonsObserver(this@CancelRideWithPhotoActivity))
                    )
                    itemChecked.observe(
                        this@CancelRideWithPhotoActivity,
                        Observer(CancelItemCheckedLambda(this@CancelRideWithPhotoActivity))
                    )
                    enableOfButtonCancelRide.observe(
                        this@CancelRideWithPhotoActivity,
                        Observer(CancelButtonToggler(this@CancelRideWithPhotoActivity))
                    )
                    // This is the second observer on itemChecked, and both are called on every
                    // change.
                    itemChecked.observe(
                        this@CancelRideWithPhotoActivity,
                        Observer(ItemCheckedReasonObserver(this@CancelRideWithPhotoActivity))
                    )
                    eventObserve(
                        errorMessageEvent, this@CancelRideWithPhotoActivity,
                        CancelRideErrorHandler(this@CancelRideWithPhotoActivity)
                    )
                    isLoading.observe(
                        this@CancelRideWithPhotoActivity,
                        Observer(LoadingVisibilityObserver(this@CancelRideWithPhotoActivity))
                    )

                    takePhotosViewModel.apply {
                        uploadImages.observe(
                            this@CancelRideWithPhotoActivity,
                            Observer(CancelPhotoEventLambda(this@CancelRideWithPhotoActivity))
                        )
                        failedTakePhoto.observe(
                            this@CancelRideWithPhotoActivity,
                            Observer(CancelRideResultHandler(this@CancelRideWithPhotoActivity))
                        )
                    }
                }
                // Hide photo button and disable cancel until a reason is chosen
                uiContent.btnTakePhotos.beGone()
                uiContent.btnCancelRide.isEnabled = false
                // Display UI for each type of order
                var toolbarTitle = ""
                var screenName = ""
                // When both flags are true, the delivery branch wins. Plain rides keep the default
                // toolbar title.
                when {
                    customerData.isDelivery -> {
                        toolbarTitle = getString(R.string.reason_for_canceling_an_order)
                        screenName = getString(R.string.send_reason)
                        uiContent.tvTitleCancelRide.beGone()
                    }
                    customerData.isFoodDelivery -> {
                        toolbarTitle = getString(R.string.cancel_the_ride)
                        screenName = getString(R.string.cancel_the_ride)
                        uiContent.tvTitleCancelRide.beGone()
                        uiContent.btnTakePhotos.beVisible()
                        // In food delivery the photo button is shown but stays disabled until an
                        // observer enables it.
                        uiContent.btnTakePhotos.isEnabled = false

                    }
                }
                if (toolbarTitle.isNotEmpty() && screenName.isNotEmpty()) {
                    toolbar.title = toolbarTitle
                }
                // Close screen when the ride is cancelled by request or by admin
                AppEventCenter.subscribe(cancelRequestListener)
                AppEventCenter.subscribe(adminActionListener)
                val customerInfo = getUpdatedCustomerData(tripEngagementManager)
                // Without updated customer data no reasons are fetched and the list stays empty.
                if (customerInfo != null) {
                    // Fetch cancel reasons to show on the UI
                    cancelRideViewModel.fetchCancelReasons(customerInfo)
                }
                appTracker.foodCancelScreen()
            }

        }
    }

    override fun onDestroy() {
        // The dialog is dismissed so it does not outlive this activity.
        confirmationDialog?.dismiss()
        // Temporary photos are deleted whenever the screen is destroyed.
        takePhotosViewModel.deleteImageFolder(this)
        AppEventCenter.unsubscribe(cancelRequestListener)
        AppEventCenter.unsubscribe(adminActionListener)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden when the screen loses the foreground.
        currentFocus?.let { hideSoftKeyboard(it) }
    }
}
