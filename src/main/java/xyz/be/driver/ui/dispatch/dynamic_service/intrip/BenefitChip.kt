package xyz.be.driver.ui.dispatch.dynamic_service.intrip

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.foundation.typography.BeTypography

/** A string resource formatted with the given arguments, in the screen's locale. */
object LocalizeUtils {
    @Composable
    fun getStringResource(@StringRes id: Int, vararg args: Any): String = stringResource(id, *args)
}

/** The benefit keys the in-trip benefit chips tell apart. */
object BenefitTypeItem {
    const val KEY_AT_SELF_SELECTED = "at_self_selected"
}

/** The colours of a benefit chip. */
class ChipInfoUiState(val container: Color, val labelColor: Color, val leadingIconColor: Color)

/**
 * One benefit of the in-trip card as a chip: its label on the container colour, square-cornered
 * when asked; clickable only when enabled.
 */
@Composable
fun ChipItemTag(
    labelText: String,
    totalItemCount: Int,
    modifier: Modifier,
    underlineText: Boolean,
    baseContentDescription: String,
    itemIndex: Int,
    leadingIconRes: Int?,
    trailingIcon: Int?,
    squareCorner: Boolean,
    chipInfoUiState: ChipInfoUiState,
    enabled: Boolean,
    onClickItem: () -> Unit
) {
    Text(
        text = labelText,
        modifier = modifier
            .testTag("$baseContentDescription-$itemIndex-of-$totalItemCount")
            .background(chipInfoUiState.container, RoundedCornerShape(if (squareCorner) 0.dp else 16.dp))
            .clickable(enabled = enabled, onClick = onClickItem)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        style = BeTypography.labelMediumSemi,
        color = chipInfoUiState.labelColor
    )
}
