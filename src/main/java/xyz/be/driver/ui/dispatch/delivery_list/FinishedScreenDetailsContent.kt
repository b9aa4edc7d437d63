/*
 * Draws one summary row for a finished drop-off: the cash-on-delivery amount and the weight
 * attribute from the DropOffInformation on the left, and a tappable toggle on the right. The
 * toggle is drawn only when the note or the message has text. Tapping it flips the caller's
 * expandedState. A small chat badge marks a non-empty message.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import xyz.be.driver.R
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.model.DropOffInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The caller owns expandedState and reads it. This class only inverts its value on tap. note and
 * message are used only to decide whether the toggle and the badge are drawn; their text is never
 * shown here.
 */
class FinishedScreenDetailsContent(
    val note: String,
    val message: String,
    val expandedState: MutableState<Boolean>,
    val dropOffInfo: DropOffInformation
) {
    /**
     * Because invoke is an operator, a caller renders the row by calling the instance like a
     * composable function, for example content().
     */
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .padding(start = 12.dp, end = 2.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this group all the width the toggle area leaves over, so with no
            // toggle it spans the whole row. The 40dp minimum height matches the toggle's divider.
            Row(
                Modifier
                    .weight(1f)
                    .defaultMinSize(minHeight = 40.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.be_ics_picon_biz_finance_money24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                    contentScale = ContentScale.None
                )
                // A null codAmount falls back to 0.0, so a formatted zero amount is shown rather
                // than an empty field.
                Text(
                    text = (dropOffInfo.codAmount ?: 0.0).formatCurrencyValue(),
                    modifier = Modifier
                        .testTag("at_cod_amount")
                        .padding(start = 4.dp),
                    style = BeTypography.bodyBigRegular,
                    color = BeColorUsage.textDefault
                )

                // This is a thin 1dp by 24dp vertical divider between the amount and the weight.
                Box(
                    Modifier.padding(start = 12.dp, end = 12.dp).background(BeColorScheme.neutral25).width(1.dp).height(24.dp)
                )

                Image(
                    painter = painterResource(R.drawable.be_ics_picon_shopping_scale24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                    contentScale = ContentScale.None
                )
                // The weight attribute string is shown as stored, with no formatting applied.
                Text(
                    text = dropOffInfo.attributesWeight,
                    modifier = Modifier
                        .testTag("at_weight_attribute")
                        .padding(start = 4.dp),
                    style = BeTypography.bodyBigRegular,
                    color = BeColorUsage.textDefault
                )
            }

            // If note="x" and message="", the toggle is drawn without a badge. If note="" and
            // message="hi", it is drawn with the badge. If both are empty, nothing is drawn here
            // and the left group takes the full width.
            if (note.isNotEmpty() || message.isNotEmpty()) {
                Row(
                    modifier = Modifier.pointerInput(Unit) {
                        // Each tap inverts the shared boolean, so composables that read
                        // expandedState recompose with the new value.
                        detectTapGestures(onTap = {
                            expandedState.value = !expandedState.value
                        })
                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .padding(start = 8.dp, end = 2.dp)
                            .background(BeColorScheme.neutral25)
                            .width(1.dp)
                            .height(40.dp))
                    // contentAlignment TopEnd pins both children to the top-end corner. This lets
                    // the 12dp chat icon sit over the arrow's corner as a badge.
                    Box(modifier = Modifier
                        .padding(end = 4.dp, bottom = 4.dp)
                        .height(28.dp)
                        .width(34.dp),
                        contentAlignment = Alignment.TopEnd) {
                        Image(
                            painterResource(id = R.drawable.be_ics_picon_arrows_expand_less24),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 6.dp, top = 4.dp, end = 6.dp)
                                .width(24.dp)
                                .height(24.dp),
                            colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                            contentScale = ContentScale.None
                        )

                        // The badge depends only on message, never on note.
                        if (message.isNotEmpty()) {
                            Image(
                                painterResource(id = R.drawable.ic_notify_chat),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(12.dp)
                                    .height(12.dp),
                                contentScale = ContentScale.None
                            )
                        }
                    }
                }
            }
        }
    }
}
