/*
 * Composable that renders the smart-logistic in-trip delivery screen inside a ComposeView. It
 * observes the fragment view model's LiveData as Compose state, reads remote-config flags and
 * wraps fragment actions in small callback objects, then hands all of them to
 * DeliverySmartLogisticInTripUI. Three state holders kept on the fragment decide which overlays
 * draw on top. These are a confirm dialog whose listeners depend on its action type, a stacked
 * new-order dialog, and a finding-next-point dialog that clears itself after a delay.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment
import xyz.sytera.ui.dispatch.ui.ConfirmDialog
import xyz.sytera.ui.dispatch.ui.DeliverySmartLogisticInTripUI
import xyz.sytera.ui.dispatch.ui.FindingNextPointDialogUI
import xyz.sytera.ui.dispatch.ui.NewStackOrderDialogUI
import xyz.be.model.DriverGroupType

class SmartLogisticInTripContent(
    private val composeView: ComposeView,
    private val fragment: TripDeliverySmartLogisticInTripFragment
) {

    @Composable
    operator fun invoke() {
        // Runs on every composition; this strategy disposes the composition when the view tree's
        // lifecycle owner is destroyed, not when the view detaches from its window.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        // Each observeAsState recomposes this function when its LiveData changes; any argument is
        // the value used until the LiveData first emits.
        val trackerStatus = fragment.viewModel.updateCustomerInfoEvent.observeAsState()
        val isExpandMode = fragment.viewModel.isExpandMode.observeAsState(true)
        val isLoading = fragment.viewModel.isLoading.observeAsState(false)
        // Until the view model emits, the message red dot falls back to the count saved in shared
        // preferences.
        val countMessageStatus = fragment.viewModel.countMessageStatus.observeAsState(
            fragment.commonSharedPref.countMessageStatus
        )
        val redDotNewAddress = fragment.viewModel.redDotNewAddress.observeAsState(false)
        val redDotViewList = fragment.viewModel.redDotViewList.observeAsState(false)

        // remember keeps the holder object first read from the fragment, so a holder the fragment
        // swaps in later would go unseen here. Writing each holder's value is what shows or hides
        // its overlay.
        val showDialogState = remember { fragment.dialogState }
        val showStackNewOrderDialog = remember { fragment.stackOrderState }
        val findingNextPointState = remember { fragment.findingNextPointState }

        val showEarning = DriverGroupType.isShowEarning(fragment.remoteConfig.showIncomeValue)
        val isShowTripFare = fragment.remoteConfig.showTripFare
        // These reference objects are not remembered, so each recomposition builds new ones around
        // the same fragment.
        val takePhotoCheck = SmartLogisticTakePhotoCheckRef(fragment)
        val userActionReference = TripDeliverySmartLogisticUserActionReference(fragment)

        val mapNavigationRef = SmartLogisticMapNavigationRef(fragment)
        val actionRef = SmartLogisticActionReference(fragment)

        val onCallRef = OnCallReceiverReference2(fragment)
        val onChatRef = SmartLogisticOnChatRef(fragment)
        val normalCallRef = NormalCallReference2(fragment)
        val freeCallRef = SmartLogisticFreeCallReference(fragment)
        val deliveryListOpenRef = DeliveryListOpenReference(fragment)

        val viewPhotosRef = ViewPhotosRef(fragment)
        val showCustomerInfoRef = ShowCustomerInformationRef(fragment)

        DeliverySmartLogisticInTripUI(
            trackerStatus = trackerStatus,
            isDetailMode = isExpandMode,
            isLoading = isLoading,
            redDotContact = countMessageStatus,
            redDotNewAddress = redDotNewAddress,
            redDotViewList = redDotViewList,
            showEarning = showEarning,
            isShowTripFare = isShowTripFare,
            takePhotoCheck = takePhotoCheck,
            userActionRef = userActionReference,
            mapNavigationRef = mapNavigationRef,
            actionRef = actionRef,
            onCallRef = onCallRef,
            onChatRef = onChatRef,
            normalCallRef = normalCallRef,
            freeCallRef = freeCallRef,
            deliveryOpenListRef = deliveryListOpenRef,
            viewPhotosRef = viewPhotosRef,
            showCustomerInfoRef = showCustomerInfoRef
        )

        // The confirm dialog draws only while the holder has a value; its action type picks all
        // three listeners.
        showDialogState.value?.let { state ->
            ConfirmDialog(
                title = state.title,
                message = state.message,
                confirmButtonText = state.confirmText,
                cancelButtonText = state.cancelText,
                onConfirmListener = when (state.action) {
                    // ERROR_DEFAULT listeners take only the holder and are remembered per holder;
                    // GIFT_ANONYMOUS listeners also take the fragment and are rebuilt on each
                    // recomposition.
                    TripDeliverySmartLogisticInTripFragment.ActionType.ERROR_DEFAULT -> remember(showDialogState) {
                        ClearTripStateAction(showDialogState)
                    }
                    TripDeliverySmartLogisticInTripFragment.ActionType.GIFT_ANONYMOUS -> InTripResetAction(
                        fragment,
                        showDialogState
                    )
                },
                onCancelListener = when (state.action) {
                    TripDeliverySmartLogisticInTripFragment.ActionType.ERROR_DEFAULT -> remember(showDialogState) {
                        ClearStateAction6(showDialogState)
                    }
                    TripDeliverySmartLogisticInTripFragment.ActionType.GIFT_ANONYMOUS -> ResetInTripStateAction2(
                        fragment,
                        showDialogState
                    )
                },
                onCloseListener = when (state.action) {
                    TripDeliverySmartLogisticInTripFragment.ActionType.ERROR_DEFAULT -> remember(showDialogState) {
                        ResetSmartLogisticInTripStateLambda(showDialogState)
                    }
                    TripDeliverySmartLogisticInTripFragment.ActionType.GIFT_ANONYMOUS -> SmartLogisticDismissAction(
                        fragment,
                        showDialogState
                    )
                }
            )
        }

        // Shows while the flag is true; its remembered confirm action gets only the holder.
        if (showStackNewOrderDialog.value) {
            NewStackOrderDialogUI(remember(showStackNewOrderDialog) { NewOrderConfirmAction(showStackNewOrderDialog) })
        }

        if (findingNextPointState.value) {
            // Posts one runnable to the main looper each time the dialog enters composition; it is
            // removed if the dialog leaves first. The runnable calls ClearFlagLambda, which hides
            // the dialog below.
            val clearFlag = remember(findingNextPointState) { ClearFlagLambda(findingNextPointState) }
            // Keyed on the holder, so recompositions with the same holder keep the pending
            // three-second timer rather than restarting it.
            DisposableEffect(findingNextPointState) {
                val handler = Handler(Looper.getMainLooper())
                val runnable = Runnable(clearFlag)
                handler.postDelayed(runnable, 3000)
                onDispose { handler.removeCallbacks(runnable) }
            }
            FindingNextPointDialogUI()
        }
    }
}
