/*
 * Composable that fills a ComposeView with the single-delivery in-trip screen, turning the view
 * model's LiveData into Compose state and wiring each user action to the fragment through callback
 * objects. It also draws a confirm dialog whenever the fragment's dialog state holds a value,
 * picking the dialog's button handlers by that state's action.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment
import xyz.sytera.ui.dispatch.ui.ConfirmDialog
import xyz.sytera.ui.dispatch.ui.DeliveryInTripUI
import xyz.be.model.DriverGroupType

@Composable
fun TripInTripContent(v: ComposeView, f: TripDeliverySingleInTripFragment) {
    v.apply {
        // The composition is disposed when the view tree's lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }
    val data = f.viewModel.updateCustomerInfoEvent.observeAsState()
    // Expanded defaults to true and loading to false until the LiveData emits.
    val isExpanded = f.viewModel.isExpandMode.observeAsState(true)
    val isLoading = f.viewModel.isLoading.observeAsState(false)
    // The message count starts from the value saved in shared preferences until the LiveData
    // emits.
    val countMessageStatus = f.viewModel.countMessageStatus.observeAsState(f.commonSharedPref.countMessageStatus)
    // Remembered once, so every recomposition works with the same dialog state object.
    val dialogState = remember { f.dialogState }

    DeliveryInTripUI(
        dataState = data,
        expandState = isExpanded,
        loadingState = isLoading,
        messageCountState = countMessageStatus,
        chatEnabledState = null,
        showTripFare = f.remoteConfig.showTripFare,
        showEarning = DriverGroupType.isShowEarning(f.remoteConfig.showIncomeValue),
        onUserActionClickListener = OnUserActionRef(f),
        onMapNavigationClickListener = MapNavigationReference(f),
        onDetailClickListener = OpenTripDetailAction(f),
        onCallReceiverClickListener = CallReceiverRef2(f),
        onChatClickListener = ChatRef(f),
        onNormalCallClickListener = TripDeliverySingleNormalCallRef(f),
        onFreeCallClickListener = TripDeliverySingleFreeCallReference(f),
        onOpenDeliveryList = SingleDeliveryOpenListRef(f),
        onViewCustomerInfoListener = ShowCustomerInfoReference2(f),
    )

    // With a null dialog state only the main in-trip UI is drawn.
    dialogState.value?.let { state ->
        val onCancelClick: () -> Unit
        val onDismissClick: () -> Unit
        val onOKClick: () -> Unit
        // The when must cover every DialogAction so the three vals are definitely assigned;
        // ERROR_DEFAULT handlers depend only on dialogState and are remembered, while
        // GIFT_ANONYMOUS handlers also take the fragment and are created anew on each
        // recomposition.
        when (state.action) {
            TripDeliverySingleInTripFragment.DialogAction.ERROR_DEFAULT -> {
                onCancelClick = remember(dialogState) { ClearTripStateLambda(dialogState) }
                onDismissClick = remember(dialogState) { ClearSingleTripStateAction(dialogState) }
                onOKClick = remember(dialogState) { ClearSingleInTripStateLambda(dialogState) }
            }
            TripDeliverySingleInTripFragment.DialogAction.GIFT_ANONYMOUS -> {
                onCancelClick = TripSingleCallAction(f, dialogState)
                onDismissClick = TripSingleCallAction(f, dialogState)
                onOKClick = ClearFragmentActionLambda(f, dialogState)
            }
        }
        ConfirmDialog(
            title = state.title,
            message = state.message,
            confirmButtonText = state.confirmText,
            cancelButtonText = state.cancelText,
            onCancelListener = onCancelClick,
            onCloseListener = onDismissClick,
            onConfirmListener = onOKClick
        )
    }
}
