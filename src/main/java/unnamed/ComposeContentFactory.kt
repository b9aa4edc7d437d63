/*
 * Builds the multiple-delivery in-trip Compose content from the fragment's view model. Each
 * LiveData is turned into Compose state and passed to DeliveryInTripUI, together with click
 * handlers bound to the fragment. A ConfirmDialog is drawn over it whenever dialogState holds a
 * value. invoke must run inside a composition because it uses observeAsState and remember.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment
import xyz.be.model.DriverGroupType
import xyz.sytera.ui.dispatch.ui.ConfirmDialog
import xyz.sytera.ui.dispatch.ui.DeliveryInTripUI

/**
 * The multiple-delivery in-trip content: the delivery card, and the confirm dialog while the
 * fragment's dialog state holds one.
 */
class ComposeContentFactory(
    private val composeView: ComposeView,
    private val fragment: TripDeliveryMultipleInTripFragment
) {

    @Composable
    operator fun invoke() {
        // This runs again on every recomposition. It disposes the composition when the view tree's
        // lifecycle is destroyed, not when the view is detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // With no initial value given, the state starts from the LiveData's current value, which
        // may be null.
        val data = fragment.viewModel.updateCustomerInfoEvent.observeAsState()
        // The defaults (expanded true, loading false) apply only until the LiveData first delivers
        // a value.
        val isExpanded = fragment.viewModel.isExpandMode.observeAsState(true)
        val isLoading = fragment.viewModel.isLoading.observeAsState(false)
        // Until the view model emits, the count comes from the value saved in shared preferences.
        val countMessageStatus = fragment.viewModel.countMessageStatus.observeAsState(fragment.commonSharedPref.countMessageStatus)
        // remember with no key keeps the first fragment.dialogState for the life of this
        // composition, even if the fragment's property is later reassigned.
        val dialogState = remember { fragment.dialogState }

        // Chat state is passed as null. Whether earnings are shown comes from the remote config's
        // income value, passed through DriverGroupType.isShowEarning.
        DeliveryInTripUI(
            dataState = data,
            expandState = isExpanded,
            loadingState = isLoading,
            messageCountState = countMessageStatus,
            chatEnabledState = null,
            showTripFare = fragment.remoteConfig.showTripFare,
            showEarning = DriverGroupType.isShowEarning(fragment.remoteConfig.showIncomeValue),
            onUserActionClickListener = MultipleInTripUserActionReference(fragment),
            onMapNavigationClickListener = MapNavigationAction(fragment),
            onDetailClickListener = TripDeliveryMultipleOpenDetailRef(fragment),
            onCallReceiverClickListener = CallReceiverRef3(fragment),
            onChatClickListener = TripDeliveryMultipleChatRef(fragment),
            onNormalCallClickListener = TripDeliveryMultipleNormalCallReference(fragment),
            onFreeCallClickListener = MultipleDeliveryFreeCallRef(fragment),
            onOpenDeliveryList = OpenDeliveryListReference(fragment),
            onViewCustomerInfoListener = ShowCustomerInfoReference3(fragment),
        )

        // A null value draws no dialog. Only the ERROR_DEFAULT and GIFT_ANONYMOUS actions are
        // drawn here.
        dialogState.value?.let { state ->
            when (state.action) {
                // These handlers are remembered with dialogState as the key, so they stay the same
                // instances across recompositions. Cancel and confirm use the same handler type.
                TripDeliveryMultipleInTripFragment.ActionType.ERROR_DEFAULT -> ConfirmDialog(
                    title = state.title,
                    message = state.message,
                    confirmButtonText = state.confirmText,
                    cancelButtonText = state.cancelText,
                    onCancelListener = remember(dialogState) { ClearDeliveryMultipleStateLambda(dialogState) },
                    onCloseListener = remember(dialogState) { ClearMultiTripStateAction(dialogState) },
                    onConfirmListener = remember(dialogState) { ClearDeliveryMultipleStateLambda(dialogState) }
                )
                // These handlers also receive the fragment. They are not remembered, so new
                // instances are created on each recomposition.
                TripDeliveryMultipleInTripFragment.ActionType.GIFT_ANONYMOUS -> ConfirmDialog(
                    title = state.title,
                    message = state.message,
                    confirmButtonText = state.confirmText,
                    cancelButtonText = state.cancelText,
                    onCancelListener = TripMultipleCancelAction(fragment, dialogState),
                    onCloseListener = ResetInTripStateAction(fragment, dialogState),
                    onConfirmListener = TripDeliveryMultipleInTripResetAction(fragment, dialogState)
                )
            }
        }
    }
}
