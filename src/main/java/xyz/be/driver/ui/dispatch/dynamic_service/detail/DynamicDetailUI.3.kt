package xyz.be.driver.ui.dispatch.dynamic_service.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import xyz.be.driver.ui.dispatch.car_share.detail.PaymentBottomSheet
import xyz.be.driver.ui.dispatch.ui.PaymentDynamicBottomSheet
import xyz.be.model.FareDetailInfo
import xyz.be.model.dynamic_service.DisplayAction
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.SubTripDetail
import xyz.be.new_core_ui.foundation.color.BeColorScheme

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun DynamicDetailUI(
    dataState: State<SubTripDetail?>,
    fareInfo: State<FareDetailInfo?>,
    loadingState: State<Boolean>,
    newMessageStatusState: State<Boolean>,
    isSupportVisible: Boolean,
    isRouteVisible: Boolean,
    onCloseClickListener: () -> Unit,
    onSupportClickListener: () -> Unit,
    onButtonClickListener: (DisplayItems) -> Unit,
    onOpenTripFareClickListener: () -> Unit,
    onOpenRouteClickListener: () -> Unit,
    onContactItemClickListener: (DisplayItems) -> Unit,
    onContactActionClickListener: (DisplayAction) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Selection and sheet state live here and are passed down, so the items can choose which
    // delivery's payment sheet the shared state opens.
    val selectedDeliveryId = remember { mutableStateOf<Int?>(null) }
    // Skipping half-expanded means the sheet moves only between hidden and fully expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // This exposes test tags as resource ids so UI automation can find nodes.
    Box(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .background(BeColorScheme.supportWhite)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        val data = dataState.value
        if (data != null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BeColorScheme.neutral25)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top
            ) {
                AppBarLayout(
                    onCloseClickListener = onCloseClickListener,
                    onSupportClickListener = onSupportClickListener,
                    isSupportVisible = isSupportVisible
                )

                Row(
                    modifier = Modifier
                        .background(BeColorScheme.neutral25)
                        .weight(1f),
                    horizontalArrangement = Arrangement.Start,
                ) {
                }

                val displayData = data.displayData
                if (!displayData.isNullOrEmpty()) {
                    LazyColumn {
                        // This returns a LazyListScope builder that is applied to this list's
                        // scope.
                        DynamicDetailItemsContent(
                            onOpenRouteClickListener = onOpenRouteClickListener,
                            displayData = displayData,
                            isRouteVisible = isRouteVisible,
                            onButtonClickListener = onButtonClickListener,
                            newMessageStatusState = newMessageStatusState,
                            onContactClickListener = onContactItemClickListener,
                            onOpenTripFareClickListener = onOpenTripFareClickListener,
                            onContactActionClickListener = onContactActionClickListener,
                            coroutineScope = coroutineScope,
                            modalBottomSheetState = modalBottomSheetState,
                            selectedDeliveryId = selectedDeliveryId,
                            fareInfo = fareInfo
                        ).invoke(this)
                    }
                }
            }
        }
        // The sheets are composed outside the data check, so they exist even before the detail has
        // loaded.
        val fare = fareInfo.value
        if (fare != null) {
            if (fare.pointsFareInfo.isNotEmpty()) {
                // With no delivery selected the key is null, so only an entry that is null or has
                // a null deliveryId can match. When nothing matches, no payment sheet is composed.
                val ds = fare.pointsFareInfo.firstOrNull {
                    it?.deliveryId == selectedDeliveryId.value
                }
                if (ds != null) {
                    PaymentDynamicBottomSheet(
                        ds.paymentDetails,
                        { },
                        modalBottomSheetState
                    )
                }
            } else {
                // When there are no per-point fares, the single-fare sheet is shown instead. Both
                // sheets share one sheet state, so only one of them is driven at a time.
                PaymentBottomSheet(
                    fareInfo = fareInfo.value,
                    modalBottomSheetState = modalBottomSheetState
                )
            }
        }
        // The overlay is declared last in the Box, so it draws above the content and sheets.
        if (loadingState.value) {
            val strokeWidth = 4.dp
            val interactionSource1 = remember { MutableInteractionSource() }
            // Consumes clicks so the content below the loading overlay cannot be touched
            Box(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource1, indication = null
                ) { },
                contentAlignment = Alignment.Center
            ) {
                // The lambda is remembered once, which is only correct because strokeWidth is a
                // fixed 4.dp.
                val gradient: DrawScope.() -> Unit = remember {
                    {
                        val strokePx = strokeWidth.toPx()
                        // Insetting the radius by half the stroke keeps the ring inside the
                        // bounds. For example, a 40px box with an 8px stroke gets radius 16, so
                        // the ring spans 12 to 20px from the centre.
                        drawCircle(
                            color = BeColorScheme.supportWhite,
                            radius = size.minDimension / 2 - strokePx / 2,
                            style = Stroke(strokePx)
                        )
                    }
                }
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind(gradient),
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = strokeWidth
                )
            }
        }
    }
}
