/*
 * Renders the nearby charging stations screen in Jetpack Compose from two LiveData streams of a
 * view model: a station list and a loading flag. The entry composable turns both into Compose
 * State and hands them, with a distance formatter and click callbacks, to a stateless layout made
 * of an app bar, a list area and a loading indicator. The list area draws nothing while the list
 * is null, shows an empty-state message when the list is empty, and otherwise shows a lazy list of
 * station rows keyed by placeId. While loading is true, list scrolling is off, the close button
 * ignores taps, and a spinner sits below the list. Each row shows address, distance, supplier
 * logo, power capacity and connector count, and leaves out any part that is empty or zero.
 */
package xyz.be.driver.ui.charging_stations

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.core.config.UserConfig
import xyz.be.driver.R
import xyz.be.model.charging_station.ChargingStationData
import xyz.be.new_core_ui.components.badge.BadgeCategory
import xyz.be.new_core_ui.components.badge.BadgeSize
import xyz.be.new_core_ui.components.badge.BadgeType
import xyz.be.new_core_ui.components.badge.BadgeUiState
import xyz.be.new_core_ui.components.badge.BeBadge
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The screen over the view model: its stations and loading as state.
 */
@Composable
fun ChargingStationsContent(
    viewModel: ChargingStationsViewModel,
    userConfig: UserConfig,
    distanceFormatter: DisplayDistanceFormatter,
    onCloseClick: () -> Unit,
    onItemClick: (ChargingStationData) -> Unit,
) {
    // observeAsState without an initial value gives null until the station LiveData first emits,
    // which the layout treats as "nothing yet". The loading flag starts at false. The layout's
    // item callback takes a nullable station, so the wrapper calls onItemClick only for a non-null
    // one.
    ChargingStationsUI(
        listChargingStationsState = viewModel.listChargingStationsEvent.observeAsState(),
        loadingState = viewModel.isLoading.observeAsState(false),
        distanceFormatter = distanceFormatter,
        onItemClick = { data -> data?.let(onItemClick) },
        onCloseClick = onCloseClick,
    )
}

/**
 * Stateless and driven only by its parameters, so previews or tests can pass fixed State objects
 * in place of the view model's LiveData.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ChargingStationsUI(
    listChargingStationsState: State<List<ChargingStationData>?>,
    loadingState: State<Boolean>,
    distanceFormatter: DisplayDistanceFormatter,
    onItemClick: (ChargingStationData?) -> Unit,
    onCloseClick: () -> Unit,
) {
    // Read once per recomposition, so every branch below works on the same list snapshot.
    val listChargingStations = listChargingStationsState.value
    Box(
        modifier = Modifier
            .semantics { invisibleToUser() }
            .background(BeColorScheme.neutral50)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .background(BeColorScheme.neutral50)
                .fillMaxSize()
        ) {
            //region Appbar layout
            AppLayout(onCloseClick, loadingState.value)
            //endregion

            Row(
                modifier = Modifier
                    .background(BeColorScheme.neutral25)
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // A null list leaves this row empty, showing only its neutral25 background. The
                // empty-state message is drawn only for a non-null, empty list.
                if (listChargingStations != null) {
                    if (listChargingStations!!.isNotEmpty()) {
                        // Scrolling is disabled while loading is true, so the list stays put under
                        // the spinner. Item clicks are still delivered.
                        LazyColumn(
                            modifier = Modifier.fillMaxWidth(),
                            userScrollEnabled = !loadingState.value,
                        ) {
                            // placeId is the item key, and Compose's lazy list rejects duplicate
                            // keys, so placeIds must be unique in each emitted list. isLast
                            // compares with the last item's placeId. In a list of A, B, C only C
                            // gets isLast true and so no bottom gap.
                            itemsIndexed(
                                listChargingStations!!,
                                key = { _, it -> it.placeId }
                            ) { _, item ->
                                ChargingStationUI(
                                    modifier = Modifier.clickable(
                                        interactionSource = remember {
                                            // Each item remembers its own interaction source
                                            // inside the item scope. With indication null a tap
                                            // shows no ripple but still calls onItemClick with
                                            // that item.
                                            MutableInteractionSource()
                                        },
                                        indication = null,
                                        onClick = { onItemClick(item) },
                                    ),
                                    data = item,
                                    formatter = distanceFormatter,
                                    isLast = listChargingStations!!.last().placeId == item.placeId
                                )
                            }
                        }
                    } else {
                        // Centers the title and guideline text vertically and horizontally on a
                        // white background across the full width.
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            // weight is taken in the outer column, not in the row
                            modifier = with(this@Column) {
                                Modifier
                                    .background(BeColorScheme.supportWhite)
                                    .weight(1f)
                            }.fillMaxWidth()
                        ) {
                            Card(
                                elevation = 0.dp,
                                backgroundColor = BeColorScheme.neutral25,
                                shape = RoundedCornerShape(16.dp),
                            ) {}
                            // Title and guideline texts come from string resources. The test tags
                            // let UI tests find both labels.
                            Text(
                                text = stringResource(R.string.charging_stations_empty),
                                color = BeColorUsage.textDefault,
                                style = BeTypography.titleMediumBold,
                                modifier = Modifier
                                    .testTag("at_label_emergency_empty")
                                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            )
                            Text(
                                text = stringResource(R.string.charging_stations_empty_guide_line),
                                color = BeColorUsage.textSub,
                                style = BeTypography.bodyMediumRegular,
                                modifier = Modifier
                                    .testTag("at_label_emergency_empty_message")
                                    .padding(start = 24.dp, top = 8.dp, end = 24.dp),
                                textAlign = TextAlign.Center
                            )
                        }

                    }
                }
            }

            // The list Row above has weight(1f), so this box is measured first and the list
            // shrinks to leave room for it at the bottom of the column, rather than overlaying the
            // list.
            if (loadingState.value) {
                // One width serves both the indicator's arc stroke and the track ring drawn behind
                // it, so the two rings line up exactly.
                val progressBorderWidth = 4.dp
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                // A clickable with an empty onClick and no indication takes taps on the spinner
                // area without any visible feedback or action.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {},
                    )
                ) {
                    // Remembering the draw lambda gives drawBehind the same instance on each
                    // recomposition. The lambda only captures the fixed stroke width.
                    val drawProgressTrack: DrawScope.() -> Unit = remember {
                        {
                            // The radius is pulled in by half the stroke so the ring stays inside
                            // the bounds. For a box 40 dp across, the radius is 20 - 2 = 18 dp,
                            // and the 4 dp stroke spans 16 to 20 dp, matching the indicator's own
                            // arc.
                            drawCircle(
                                color = BeColorScheme.neutral50,
                                radius = size.minDimension / 2 - progressBorderWidth.toPx() / 2,
                                style = Stroke(width = progressBorderWidth.toPx())
                            )
                        }
                    }
                    // The yellow arc spins on top of the neutral50 track drawn behind it.
                    CircularProgressIndicator(
                        modifier = Modifier.drawBehind(drawProgressTrack),
                        color = BeColorScheme.primaryYellow300,
                        strokeWidth = progressBorderWidth
                    )
                }
            }
        }
    }
}

/**
 * A fixed 56 dp white bar with a close icon in a 24 dp square on the left and a title filling the
 * rest of the width.
 */
@Composable
private fun AppLayout(onCloseClick: () -> Unit, isLoading: Boolean) {
    // Remembered so the close button keeps the same interaction source across recompositions.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
        ) {
            // The clickable stays enabled, but the handler skips onCloseClick while isLoading is
            // true. The remember key includes isLoading and onCloseClick, so the lambda is rebuilt
            // when either changes. Without those keys it would keep the first isLoading value and
            // block or allow closing wrongly.
            Image(
                modifier = Modifier
                    .testTag("at_button_close_screen")
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        onClick = remember(isLoading, onCloseClick) {
                            { if (!isLoading) onCloseClick() }
                        },
                    ),
                contentScale = ContentScale.None,
                painter = painterResource(R.drawable.be_ics_picon_user_interface_close24),
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault),
                contentDescription = ""
            )
        }
        // weight(1f) makes the title take the width left after the icon box and the 16 dp start
        // padding.
        Text(
            modifier = Modifier
                .testTag("at_emergency_title")
                .padding(
                    start = 16.dp
                )
                .weight(1.0f),
            text = stringResource(R.string.title_nearby_charging_stations),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold
        )
    }


}

/**
 * One station row: a map-pin icon, an info column that takes the free width, and a trailing
 * external-marker icon. The caller's modifier carries the click handling.
 */
@Composable
private fun ChargingStationUI(
    modifier: Modifier,
    data: ChargingStationData,
    formatter: DisplayDistanceFormatter,
    isLast: Boolean,
) {
    // Padding comes before background, so the 8 dp bottom gap stays outside the white area and
    // shows the list's neutral25 background as a divider. The last item gets 0 dp, so no gap
    // follows it.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .padding(
                bottom = if (isLast) {
                    0.dp
                } else {
                    8.dp
                },
            )
            .fillMaxWidth()
            .background(BeColorScheme.supportWhite)
    ) {
        // The caller's modifier comes before the padding, so the clickable area covers the whole
        // row including its 12 dp and 16 dp insets.
        Row(
            verticalAlignment = Alignment.Top,
            modifier = modifier
                .padding(vertical = 12.dp, horizontal = 16.dp)
                .background(BeColorScheme.supportWhite)
                .fillMaxWidth()
        ) {
            //region Location icon
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .background(
                        color = BeColorScheme.neutral50,
                        shape = CircleShape
                    )

            ) {
                // A 16 dp pin, tinted with iconDefault, centered in a 24 dp neutral50 circle.
                Image(
                    modifier = Modifier
                        .width(16.dp)
                        .height(16.dp),
                    contentScale = ContentScale.Fit,
                    painter = painterResource(R.drawable.be_ics_picon_map_pin24),
                    colorFilter = ColorFilter.tint(BeColorUsage.iconDefault),
                    contentDescription = ""
                )
            }
            //endregion

            //region Info content
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
            ) {
                // The first part of getAddress() is the heading, capped at two lines with an
                // ellipsis.
                Text(
                    text = data.getAddress().first,
                    color = BeColorUsage.textDefault,
                    style = BeTypography.labelMediumSemi,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .testTag("at_charging_station_name")
                        .padding(bottom = 4.dp)
                )

                // The distance from the formatter is lowercased, followed by the single_dot
                // resource with a space on each side, then the second address part in textSub
                // color. For example, a formatter result of "1.2 KM" starts the line with "1.2
                // km".
                Text(
                    buildAnnotatedString {
                        append(formatter.format(data.distance).lowercase())
                        append(" ${stringResource(R.string.single_dot)} ")
                        withStyle(
                            style = SpanStyle(
                                fontFamily = BeTypography.bodySmallRegular.fontFamily,
                                fontSize = BeTypography.bodySmallRegular.fontSize,
                                fontWeight = BeTypography.bodySmallRegular.fontWeight,
                                color = BeColorUsage.textSub
                            )
                        ) {
                            append(data.getAddress().second)
                        }
                    },
                    color = BeColorUsage.textDefault,
                    style = BeTypography.bodySmallRegular,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(top = 4.dp)
                ) {
                    // The supplier logo appears only when supplierIcon is a non-empty string. Coil
                    // loads it asynchronously from that value, and it is at least 20 dp wide and
                    // 26 dp high.
                    if (data.supplierIcon.isNotEmpty()) {
                        AsyncImage(
                            modifier = Modifier
                                .defaultMinSize(minWidth = 20.dp)
                                .padding(end = 4.dp)
                                .height(26.dp),
                            contentScale = ContentScale.None,
                            model = data.supplierIcon,
                            contentDescription = ""
                        )
                    }
                    // Power capacity is shown as given, on one line, only when the string is
                    // non-empty.
                    if (data.powerCapacity.isNotEmpty()) {
                        Text(
                            text = data.powerCapacity,
                            color = BeColorUsage.textDefault,
                            style = BeTypography.bodySmallSemi,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier
                                .testTag("at_charging_station_power_capacity")
                                .padding(end = 4.dp)
                        )
                    }
                    // The badge appears only for a positive connector count. Its text is the count
                    // plus a fixed suffix written in the code, not taken from string resources.
                    // For example, 3 yields "3 " followed by that suffix.
                    if (data.numberOfChargingConnector > 0) {
                        BeBadge(
                            BadgeUiState(
                                BadgeCategory.LABEL,
                                BadgeType.GENERAL,
                                BadgeSize.TINY,
                                "${data.numberOfChargingConnector} trụ sạc"
                            )
                        )
                    }

                }
            }
            //endregion

            //region Forward icon
            Image(
                painter = painterResource(R.drawable.be_ics_picon_map_marker_3_external_24),
                contentDescription = "",
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconInfo),
            )
            //endregion
        }

    }

}
