/*
 * Shows a fare breakdown inside a modal bottom sheet. FareBottomSheetScreen treats every entry of
 * paymentDetails except the last as a line item, which it may skip. It then draws a one-pixel
 * divider and renders the last entry in bold as the total. PaymentBottomSheet places that screen
 * in CustomBottomSheet and hides the sheet through a coroutine when the sheet is closed.
 */
package xyz.be.driver.ui.dispatch.car_share.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.driver.ui.endride.CustomBottomSheet
import xyz.be.model.FareDetailInfo
import xyz.be.model.FareDetailItems
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Draws nothing when paymentDetails is empty, and with a single entry it shows only the divider
 * and that entry as the total.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun FareBottomSheetScreen(fareSectionInfo: FareDetailInfo) {
    Column(
        modifier = Modifier
            .semantics {
                // Exposes the testTag values below as resource ids so UI automation tools can find
                // the rows.
                testTagsAsResourceId = true
            }
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // This guard is required because the total is read at index size - 1, which would throw on
        // an empty list.
        if (fareSectionInfo.paymentDetails.isNotEmpty()) {
            // The upper bound leaves out the last entry. For example, with 4 entries the loop
            // visits indices 0 to 2 and index 3 becomes the total.
            for (i in 0 until fareSectionInfo.paymentDetails.size - 1) {
                val item: FareDetailItems = fareSectionInfo.paymentDetails[i]
                // A row is skipped only when hideOnEmpty is set and value is not above zero. For
                // example, hideOnEmpty true with value 0.0 (or a negative value) is hidden, while
                // hideOnEmpty false with 0.0 is shown.
                if (!item.hideOnEmpty || item.value > 0.0) {
                    Row(
                        modifier = Modifier
                            .testTag("at_item:${item.itemKey}")
                            .padding(top = 12.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // weight(1f) gives the label the width that is left over, which pushes the
                        // value text to the row's end.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = item.text,
                            color = BeColorUsage.textSub,
                            style = BeTypography.bodyBigRegular,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The test tag always uses formattedValue, even when the shown text is
                        // built from value.
                        Text(
                            modifier = Modifier.testTag("at_item_value:${item.formattedValue}"),
                            text = if (item.formatted) item.formattedValue else "${if (item.isSub) "-" else ""}${item.value.formatCurrencyValue()}",
                            color = BeColorUsage.textDefault,
                            style = BeTypography.titleMediumSemi,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }

            // Divider above the total
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .background(BeColorScheme.neutral25)
                    .height(1.dp)
                    .then(Modifier.fillMaxWidth()),
                horizontalArrangement = Arrangement.Start
            ) {
            }

            // The last entry is the total
            val item = fareSectionInfo.paymentDetails[fareSectionInfo.paymentDetails.size - 1]
            // Unlike the line items, the total never gets a "-" prefix, whatever isSub holds.
            val totalText = item.let {
                if (it.formatted) it.formattedValue else it.value.formatCurrencyValue()
            }

            // The extra bottom padding spaces the total from the bottom edge of the sheet.
            Row(
                modifier = Modifier
                    .testTag("at_item:${item.itemKey}")
                    .padding(top = 12.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = item.text,
                    color = BeColorUsage.textDefault,
                    style = BeTypography.titleMediumBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    modifier = Modifier.testTag("at_item_value:${item.formattedValue}"),
                    text = totalText,
                    color = BeColorUsage.textDefault,
                    style = BeTypography.titleMediumBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * A null info still shows the sheet with its header, but the content is empty.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun PaymentBottomSheet(
    info: FareDetailInfo?,
    sheetState: ModalBottomSheetState
) {
    // The scope is tied to this composition and is needed because hide() is a suspend call that
    // cannot run directly from the onClose callback.
    val coroutine = rememberCoroutineScope()
    CustomBottomSheet(
        header = stringResource(id = R.string.detail),
        sheetState = sheetState,
        content = {
            info?.let { FareBottomSheetScreen(it) }
        },
        onClose = { coroutine.launch { sheetState.hide() } }
    )
}
