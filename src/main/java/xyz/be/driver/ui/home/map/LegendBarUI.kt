/*
 * Draws the map legend bar as a flat, full-width white card with 8dp rounded corners, and passes
 * every state holder and callback it receives unchanged to LegendBarContentLambda, which draws the
 * contents. It keeps no state of its own and reads none of the State values. Because the State
 * objects are passed unread, their values are read inside LegendBarContentLambda instead of here.
 */
package xyz.be.driver.ui.home.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import xyz.be.core.user.UserDemandHeatMapConfig
import xyz.be.model.SurgeRange
import xyz.be.model.VehicleHeatMap
import xyz.be.new_core_ui.foundation.color.BeColorScheme

/**
 * The opt-in is needed because testTagsAsResourceId is marked with ExperimentalComposeUiApi.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LegendBarUI(
    loadingState: State<Boolean>,
    userDemandHeatMapConfig: UserDemandHeatMapConfig,
    demandHeatMapSelectionState: State<Boolean>,
    currentSurgeVehicleNameState: State<String>,
    demandHeatMapSurgeRangeState: State<List<SurgeRange>>,
    surgeMapSurgeRangeState: State<List<SurgeRange>>,
    onDemandHeatMapSelectListener: (Boolean) -> Unit,
    onChangeDemandHeatMapListener: () -> Unit,
    onChangeSurgeHeatMapListener: () -> Unit,
    listVehicleHeatMapState: State<List<VehicleHeatMap>>,
    demandHeatMapFilterState: State<Pair<Boolean, Int>>
) {
    // Zero elevation leaves the card with no shadow, so it sits flat on the map. The card's
    // supportWhite colour, not the modifier background, fills the 8dp rounded shape.
    Card(
        modifier = Modifier
            .semantics {
                // This exposes testTag values in the subtree as resource ids, so view-based test
                // tools outside Compose can find the legend's nodes.
                testTagsAsResourceId = true
            }
            .background(Color.Transparent)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = BeColorScheme.supportWhite,
        elevation = 0.dp,
        content = {
            LegendBarContentLambda(
                userDemandHeatMapConfig = userDemandHeatMapConfig,
                demandHeatMapSelectionState = demandHeatMapSelectionState,
                onDemandHeatMapSelectListener = onDemandHeatMapSelectListener,
                onChangeDemandHeatMapListener = onChangeDemandHeatMapListener,
                onChangeSurgeHeatMapListener = onChangeSurgeHeatMapListener,
                loadingState = loadingState,
                demandHeatMapSurgeRangeState = demandHeatMapSurgeRangeState,
                currentSurgeVehicleNameState = currentSurgeVehicleNameState,
                surgeMapSurgeRangeState = surgeMapSurgeRangeState,
                listVehicleHeatMapState = listVehicleHeatMapState,
                demandHeatMapFilterState = demandHeatMapFilterState
            )
        }
    )
}
