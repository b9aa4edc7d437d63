/*
 * Renders one drop-off entry of the delivery list in Compose: a header row with the
 * cash-on-delivery amount and weight, a tappable expand area, a 1dp divider, then optional
 * category and note rows. DeliveryInfoContent takes the entry's data, a SnapshotStateList of
 * Booleans shared by the entries, and its own index into that list. Calling the instance inside a
 * composable draws the content. Taps on the expand area go to ClearSelectionTapHandler, which
 * writes into the shared list, so every composable that reads the list recomposes with the new
 * selection. A non-empty drop-off note adds both a small badge on the expand icon and its own note
 * row.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.model.DropOffInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Pointer-input block written as a class that implements the suspend function type, so it can be
 * passed straight to Modifier.pointerInput. It holds the shared toggle list and its own entry's
 * position in it. The index must be within the list, or the first tap throws
 * IndexOutOfBoundsException.
 */
private class ClearSelectionTapHandler(
    private val toggleStates: SnapshotStateList<Boolean>,
    private val index: Int,
) : suspend (PointerInputScope) -> Unit {

    /**
     * Runs inside the pointer-input coroutine. detectTapGestures suspends and calls the lambda on
     * each completed tap until the coroutine is cancelled, for example when pointerInput's keys
     * change.
     */
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures {
            // Only a tap on an entry that is currently false changes anything. Tapping an entry
            // that is already true leaves the whole list as it is, so this handler never turns its
            // own entry off.
            if (!toggleStates[index]) {
                toggleStates.apply {
                    // Clears every other true entry first, so after the tap this index is the only
                    // true one. Example: [true, false, false] with index 2 becomes [false, false,
                    // false] here, then [false, false, true] below.
                    forEachIndexed { i, state ->
                        if (state && i != index) {
                            set(i, false)
                        }
                    }
                }
                // Always ends up true here, because the branch is entered only when the value was
                // false. Writing through the snapshot list triggers recomposition of everything
                // that reads it.
                toggleStates[index] = !toggleStates[index]
            }
        }
    }
}

/**
 * Holds one entry's display data. Category and dropOffNote are shown only when non-empty.
 * toggleStates and index identify this entry's slot in the list shared by all entries.
 */
class DeliveryInfoContent(
    private val category: String,
    private val dropOffNote: String,
    private val toggleStates: SnapshotStateList<Boolean>,
    private val index: Int,
    changed: Int,
    private val dropOffInformation: DropOffInformation
) {
    /**
     * The operator invoke lets callers draw the content with instance() inside a composable scope.
     * Each call reads the constructor values, which are private vals, so new data needs a new
     * instance.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // Header row. Its 12dp start padding matches the horizontal padding of the category
            // and note rows below, so their icons line up in one column.
            Row(
                modifier = Modifier
                    .padding(start = 12.dp, end = 2.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this group all the width left over after the tap area, keeping
                // the tap area pinned at the right edge at its own size. The 40dp minimum height
                // matches the 40dp divider beside the tap area.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .defaultMinSize(minHeight = 40.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.be_ics_picon_biz_finance_money24),
                        contentDescription = "",
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(
                            color = BeColorUsage.iconSub
                        )
                    )
                    // A null COD amount is shown as 0.0 formatted by formatCurrencyValue, so this
                    // text is never left blank. The test tag lets UI tests find it.
                    Text(
                        text = (dropOffInformation.codAmount ?: 0.0).formatCurrencyValue(),
                        modifier = Modifier
                            .testTag("at_cod_amount")
                            .padding(start = 4.dp),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.bodyBigRegular
                    )
                    // Vertical separator of 1dp by 24dp between amount and weight. The padding
                    // comes before background, so the 12dp on each side stays uncolored and only
                    // the 1dp strip is filled.
                    Box(
                        modifier = Modifier
                            .padding(start = 12.dp, end = 12.dp)
                            .background(
                                BeColorScheme.neutral25
                            )
                            .width(1.dp)
                            .height(24.dp)
                    )
                    Image(
                        painter = painterResource(id = R.drawable.be_ics_picon_shopping_scale24),
                        contentDescription = "",
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(
                            color = BeColorUsage.iconSub
                        )
                    )
                    // The weight text is shown as given, with no formatting or null fallback
                    // applied here.
                    Text(
                        text = dropOffInformation.attributesWeight,
                        modifier = Modifier
                            .testTag("at_weight_attribute")
                            .padding(start = 4.dp),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.bodyBigRegular
                    )
                }
                // Tap target for the whole right-hand block, divider included. pointerInput is
                // keyed on toggleStates and index, so the gesture coroutine restarts only when the
                // list instance or the position changes. remember uses the same keys and keeps one
                // handler object across recompositions.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.pointerInput(
                        toggleStates,
                        index,
                        remember(toggleStates, index) {
                            ClearSelectionTapHandler(
                                toggleStates,
                                index
                            )
                        }
                    )
                ) {
                    Box(
                        modifier = Modifier
                            .padding(start = 8.dp, end = 2.dp)
                            .background(
                                BeColorScheme.neutral25
                            )
                            .width(1.dp)
                            .height(40.dp)
                    )
                    // TopEnd alignment places both children at the box's top-right corner, so the
                    // note badge, when present, overlays the corner of the expand icon.
                    Box(
                        contentAlignment = Alignment.TopEnd,
                        modifier = Modifier
                            .padding(end = 4.dp, bottom = 4.dp)
                            .height(28.dp)
                            .width(34.dp)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.be_ics_picon_arrows_expand_more24),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 6.dp, top = 4.dp, end = 6.dp)
                                .width(24.dp)
                                .height(24.dp),
                            contentScale = ContentScale.None,
                            colorFilter = ColorFilter.tint(
                                color = BeColorUsage.iconSub
                            )
                        )
                        // Same non-empty check as the note row further down, so the badge appears
                        // exactly when there is a note to show.
                        if (dropOffNote.isNotEmpty()) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_notify_chat),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(12.dp)
                                    .height(12.dp),
                                contentScale = ContentScale.None,
                            )
                        }
                    }
                }
            }
            // A Row with no children that serves as a full-width 1dp divider line under the
            // header.
            Row(
                modifier = Modifier
                    .background(
                        BeColorScheme.neutral25
                    )
                    .fillMaxWidth()
                    .height(1.dp),
                verticalAlignment = Alignment.Top
            ) {

            }
            // An empty category skips the whole row, icon included, rather than showing an icon
            // with no text.
            if (category.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(
                            horizontal = 12.dp,
                            vertical = 8.dp
                        )
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.be_ics_picon_shopping_delivery_cart24),
                        contentDescription = "",
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(
                            color = BeColorUsage.iconSub
                        )
                    )
                    Text(
                        text = category,
                        modifier = Modifier
                            .testTag("at_category_attribute")
                            .padding(
                                start = 8.dp
                            ),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.bodyMediumRegular
                    )
                }
            }

            // The note row is shown only for a non-empty note. It uses the same padding and
            // smaller text style as the category row.
            if (dropOffNote.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(
                            horizontal = 12.dp,
                            vertical = 8.dp
                        )
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.be_ics_picon_develop_note24),
                        contentDescription = "",
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(
                            color = BeColorUsage.iconSub
                        )
                    )
                    // No line limit is set, so a long note wraps and the row grows taller. The
                    // at_drop_off_note tag lets UI tests find it.
                    Text(
                        text = dropOffNote,
                        modifier = Modifier
                            .testTag("at_drop_off_note")
                            .padding(
                                start = 8.dp
                            ),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.bodyMediumRegular
                    )
                }
            }
        }
    }
}
