/*
 * Shows a bottom-aligned card listing vehicle heat-map entries over a transparent full-screen
 * layer, with a spinner drawn over it while loading. Taps on the empty layer call the close
 * callback, and taps on an entry report the entry and its list position unless loading is in
 * progress. SurgeServiceFilterDialog feeds the list and the loading flag from the view model's
 * LiveData, so each new value recomposes the card; VehicleHeatMapWidget styles each row by its
 * selection and VehicleHeatMapContent draws its label.
 */
package xyz.be.driver.ui.home.map

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import xyz.be.model.VehicleHeatMap
import xyz.be.new_core_ui.foundation.color.BeColorScheme

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SurgeMapSettingUI(
    loadingState: State<Boolean>, valueState: State<List<VehicleHeatMap>>, onCloseListener: () -> Unit, onVehicleHeatMapClickListener: (VehicleHeatMap, Int) -> Unit,
) {

    // Fills the screen and sends any tap that no child consumes to onCloseListener, without a
    // ripple; testTagsAsResourceId exposes the row test tags below as resource ids for UI tests.
    Box(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .background(Color.Transparent)
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onCloseListener
            ),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The 12dp side insets and 68dp bottom padding keep the card off the screen edges.
        Card(
            modifier = Modifier
                .background(Color.Transparent)
                .padding(12.dp, 0.dp, 12.dp, 68.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = BeColorScheme.supportWhite,
            elevation = 0.dp,
            content = {
                LazyColumn {
                    // Every row gets the same loading flag, so all rows ignore clicks together
                    // while it is true.
                    itemsIndexed(valueState.value) { index, map ->
                        VehicleHeatMapWidget(
                            isLoading = loadingState.value,
                            map = map,
                            onItemClickListener = onVehicleHeatMapClickListener,
                            index = index
                        )
                    }
                }
            })

        // Loading indicator shown on top of the card
        if (loadingState.value) {

            // The empty onClick consumes taps on the spinner so they do not fall through to the
            // close handler of the outer layer; as a child of the outer Box it also sits at its
            // bottom center.
            Box(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                ),
                contentAlignment = Alignment.Center,
            ) {
                val strokeWidth = 4.dp
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind(remember<DrawScope.() -> Unit> {
                        {
                            // Paints a white disc behind the spinner whose radius is half the
                            // indicator's smaller side plus one stroke width; a 40dp indicator,
                            // for example, gets a 24dp radius, leaving a 4dp white ring outside
                            // the arc.
                            drawCircle(
                                color = BeColorScheme.supportWhite,
                                radius = size.minDimension / 2 + strokeWidth.toPx()
                            )
                        }
                    }),
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = strokeWidth,
                )
            }
        }
    }
}

@Composable
private fun VehicleHeatMapWidget(
    isLoading: Boolean, map: VehicleHeatMap, onItemClickListener: (VehicleHeatMap, Int) -> Unit, index: Int,
) {

    // The tag joins name, type and selected flag, so a test can find a row and check its
    // selection.
    Card(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .testTag("at_service--${map.vehicleName}--${map.vehicleType}--${map.selected}")
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Clicks made while loading are dropped, not queued.
                if (!isLoading) {
                    onItemClickListener.invoke(map, index)
                }
            },
        shape = RoundedCornerShape(12.dp),
        backgroundColor = if (map.selected) BeColorScheme.primaryYellow25 else BeColorScheme.supportWhite,
        border = BorderStroke(1.dp, if (map.selected) BeColorScheme.primaryYellow500 else BeColorScheme.neutral50),
        elevation = 0.dp,
        content = { VehicleHeatMapContent(map = map) }
    )

}

/**
 * The service filter of the surge map: the services of the heat-map view model, with its loading
 * state, in the surge map setting card.
 */
@Composable
fun SurgeServiceFilterDialog(
    viewModel: HeatMapViewModel,
    onVehicleHeatMapClick: (VehicleHeatMap, Int) -> Unit,
    onClose: () -> Unit,
) {
    // Until the LiveData emit, the card shows no rows and no spinner, because of the empty-list
    // and false initial values.
    SurgeMapSettingUI(
        loadingState = viewModel.isLoading.observeAsState(false),
        valueState = viewModel.listHeatMap.observeAsState(listOf()),
        onCloseListener = onClose,
        onVehicleHeatMapClickListener = onVehicleHeatMapClick,
    )
}

@Composable
private fun VehicleHeatMapContent(map: VehicleHeatMap) {
    // Only the text color depends on enabled: a disabled entry uses neutral50, the color of an
    // unselected row's border.
    Text(
        text = map.vehicleName,
        modifier = Modifier.padding(16.dp, 12.dp),
        color = if (map.enabled) BeColorScheme.neutral900 else BeColorScheme.neutral50,
    )
}
