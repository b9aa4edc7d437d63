package xyz.be.driver.ui.dispatch.dynamic_service.intrip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme

@Composable
fun BenefitsSection(
    displayItems: DisplayItems,
    isExpanded: Boolean,
    isGoToAction: Boolean
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // Both a null and an empty list skip the whole padded background strip, leaving only the
        // empty Column.
        displayItems.items?.run {
            if (this.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .background(BeColorScheme.neutral25_0d7_KjU)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            benefitsLazyRowContent(
                                displayItems = displayItems,
                                isGoToAction = isGoToAction
                            )
                        }
                    }
                }
            }
        }
    }
}

fun LazyListScope.benefitsLazyRowContent(
    displayItems: DisplayItems,
    isGoToAction: Boolean
) {
    // A null list counts as 0 items, so the LazyRow emits nothing. Inside, the list is read again
    // and null-checked before each get.
    items(count = (displayItems.items?.size ?: 0)) { index ->
        displayItems.items?.get(index)?.let { item ->
            val label = LocalizeUtils.getStringResource(R.string.small_bnb_name, item.label, item.value?:"")
            // Only the first chip has no start padding, so the gap sits between chips: index 0
            // gets 0dp and index 2 gets 12dp. The corner is square only for the
            // KEY_AT_SELF_SELECTED key.
            ChipItemTag(
                labelText = label,
                totalItemCount = displayItems.items?.size?:0,
                modifier = Modifier.padding(start = if (index > 0) 12.dp else 0.dp),
                underlineText = false,
                baseContentDescription = "dos_benefit",
                itemIndex = index,
                leadingIconRes = null,
                trailingIcon = null,
                squareCorner = item.key == BenefitTypeItem.KEY_AT_SELF_SELECTED,
                chipInfoUiState = ChipInfoUiState(
                    container = BeColorScheme.neutral35_0yk_KjU,
                    labelColor = BeColorScheme.neutral10_c7g_KjU,
                    leadingIconColor = BeColorScheme.neutral10_c7g_KjU
                ),
                enabled = !isGoToAction && false,
                onClickItem = {}
            )
        }
    }
}

@Composable
fun ButtonSection(
    displayItems: DisplayItems,
    onClick: (DisplayItems) -> Unit
) {
    // Concatenating a null key yields "at_button_action_null", so keyless sections share one test
    // tag.
    Row(
        modifier = Modifier
            .testTag("at_button_action_" + displayItems.key)
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        // A null label shows a button with no text instead of hiding the button.
        val label = displayItems.label ?: ""
        // The click hands back this displayItems, so one callback can serve every section.
        BeButton(
            ButtonUiState(
                type = ButtonType.PRIMARY,
                widthType = ButtonWidthType.FULL,
                state = ButtonState.DEFAULT,
                size = ButtonSize.LARGE,
                label = label
            ),
            onClick = { onClick(displayItems) }
        )
    }
}
