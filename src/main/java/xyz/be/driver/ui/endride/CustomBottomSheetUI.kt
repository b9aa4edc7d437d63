/*
 * Wraps a Material modal bottom sheet in a fixed layout: a header row with a title and a close
 * icon, a divider row, then content supplied by the caller. The caller owns the
 * ModalBottomSheetState, so showing and hiding happen through it. This code never changes the
 * sheet state itself and only forwards taps on the close icon to onClose.
 */
package xyz.be.driver.ui.endride

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The opt-in is required because ModalBottomSheetLayout and ModalBottomSheetState are experimental
 * in this Material version, and callers building the state need it as well.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomBottomSheet(
    header: String,
    sheetState: ModalBottomSheetState,
    content: @Composable () -> Unit,
    onClose: (() -> Unit)? = null
) {
    // The trailing lambda is the screen content behind the sheet, and it is empty here, so this
    // layout holds only the sheet and its scrim. Only the two top corners are rounded, by 8 dp, to
    // suit a sheet anchored to the bottom edge.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp),
        sheetBackgroundColor = BeColorUsage.surfaceInvertDefault,
        sheetContent = {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
                // HEADER--
                Row(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 12.dp
                    ).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title all the row width left over after the 24 dp icon,
                    // which pushes the icon to the end of the row.
                    Text(
                        text = header,
                        color = BeColorUsage.textDefault,
                        modifier = Modifier.weight(1f),
                        style = BeTypography.titleMediumBold
                    )
                    // The drawable resource id is passed as the Coil model, and the tint paints it
                    // in the design system's icon colour whatever colours the drawable has.
                    AsyncImage(
                        model = R.drawable.be_ics_picon_user_interface_close_small24,
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(BeColorUsage.iconDefault),
                        modifier = Modifier.height(24.dp).width(24.dp).pointerInput(Unit) {
                            // When onClose is null, a tap on the icon does nothing, and the sheet
                            // closes only through its state or its own gestures.
                            detectTapGestures { onClose?.invoke() }
                        }
                    )
                }
                // divider
                Row(
                    modifier = Modifier.padding(bottom = 8.dp)
                        .background(color = BeColorScheme.neutral25)
                        .fillMaxWidth(fraction = 1f),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) { }
                // CONTENT--
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    // The content sits top-start in a full-width box below the header and divider,
                    // so its height sets how tall the sheet grows past the header.
                    content()
                }
            }
        }
    ) { }
}
