package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import xyz.be.common.extension.getDateTimeFromMinute
import xyz.be.driver.ui.dispatch.transport.TripTransportDetailActivity
import xyz.sytera.ui.dispatch.ui.TransportDetailUI
import xyz.be.model.DriverGroupType

@OptIn(InternalComposeApi::class)
class TransportDetailContent(private val activity: TripTransportDetailActivity) : Function2<Composer, Int, Unit> {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        // Mask 0xb keeps the flag bits checked here. A value of 2 means no input changed, so if
        // the composer can skip, the whole body is skipped.
        if ((`$changed` and 0xb) == 2 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // A trace start runs only while tracing is active; the matching end is after the
            // content.
            if (isTraceInProgress()) {
                traceEventStart(-1071131594, `$changed`, -1, "xyz.be.driver.ui.dispatch.transport.TripTransportDetailActivity.initUi.<anonymous> (TripTransportDetailActivity.kt:180)")
            }
            // Column(modifier = Modifier.fillMaxSize()) laid out by hand
            val modifier = Modifier.fillMaxSize()
            // The group, node start and content below form one sequence whose order has to match
            // the closing call after TransportDetailUI.
            `$composer`.startReplaceableGroup(-483455358)
            val top = Arrangement.Top
            val policy = MeasurePolicyOutline.columnPolicy(Alignment.Companion, top, `$composer`, 0, -1323940314)
            val density = `$composer`.consume(LocalDensity)
            val direction = `$composer`.consume(LocalLayoutDirection)
            val configuration = `$composer`.consume(LocalViewConfiguration)
            val companion = ComposeUiNode.Companion
            val constructor = companion.Constructor
            val content = materializerOf(modifier)
            // invalidApplier is hit only if the composer's applier has an unexpected type.
            if (`$composer`.applier !is Applier<*>) {
                invalidApplier()
            }
            `$composer`.startReusableNode()
            // On first insertion a new node is built from the constructor; on recomposition the
            // existing node is reused.
            if (`$composer`.inserting) {
                `$composer`.createNode(constructor)
            } else {
                `$composer`.useNode()
            }
            `$composer`.disableReusing()
            val updater = Updater<ComposeUiNode>(`$composer`)
            MaterializeOutline.invokeContent(0, content,
                NodeUpdateOutline.setNodeProperties(companion, updater, policy, updater, density, updater, direction, updater,
                    configuration, `$composer`, `$composer`), `$composer`, 2058660585)
            // The three observed values recompose this content whenever their LiveData emits.
            val customer = activity.viewModel.customerInfo.observeAsState(`$composer`, 8)
            val isLoading = activity.viewModel.isLoading.observeAsState(false, `$composer`, 56)
            // The stored count from shared preferences is the initial value, so the first frame
            // shows the saved count before LiveData emits.
            val countMessageStatus = activity.viewModel.countMessageStatus.observeAsState(activity.commonSharedPref.countMessageStatus, `$composer`, 8)
            // This flag is read once per composition from remote config and is not observed.
            val showEarning: Boolean = DriverGroupType.isShowEarning(activity.remoteConfig.showIncomeValue)
            // A null rideTime is passed to getDateTimeFromMinute as 0.
            TransportDetailUI(customer, isLoading, countMessageStatus, null, null, activity.getDateTimeFromMinute(activity.getCustomerInfo().rideTime?.toLong() ?: 0L), false, showEarning, activity.displayDistanceFormatter, TransportCloseReference(activity), TransportOpenSupportFunctionReference(activity), TransportChatReference(activity), TransportCallReference(activity), TransportFreeCallRef(activity), TransportOpenMapReference(activity), TransportContractReference(activity), TransportCancelTripReference(activity), TransportOpenTripFareAction(activity), `$composer`, 135818240, 0, 0)
            // traceEventEnd runs only when this call returns true.
            if (GroupEndOutline.endNodeGroups(`$composer`)) {
                traceEventEnd()
            }
        }
    }
}
