/*
 * Draws a full-width inform banner from an InformMessageUiState. BeInformMessage picks one of two
 * layouts by informTitleType: a bold title above the message, or the message alone. Both layouts
 * take their background from categoryColor, so the category sets the tint while the text colors
 * stay fixed. In both, the message is cut with an ellipsis after two lines, while the title has no
 * line limit.
 */
package xyz.be.new_core_ui.components.inform_message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun BeInformMessage(uiState: InformMessageUiState) {
    when (uiState.informTitleType) {
        InformTitleType.TITLE -> InformMessageTitle(uiState)
        InformTitleType.NO_TITLE -> InformMessageNoTitle(uiState)
    }
}

/**
 * This is the message-only layout. The Box carries the category tint, and the Text's 8dp top and
 * bottom padding give the banner even vertical spacing.
 */
@Composable
fun InformMessageNoTitle(uiState: InformMessageUiState) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(categoryColor(uiState.informCategory)),
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 8.dp,
                    bottom = 8.dp
                ),
            text = uiState.message,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            color = BeColorUsage.textSub,
            style = BeTypography.bodyMediumRegular
        )
    }
}

/**
 * In the titled layout, the title has no bottom padding and the message adds 4dp on top. The two
 * lines therefore sit 4dp apart, while the outer edges keep 8dp.
 */
@Composable
fun InformMessageTitle(uiState: InformMessageUiState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(categoryColor(uiState.informCategory)),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 8.dp,
                    bottom = 0.dp
                ),
            text = uiState.title,
            color = BeColorUsage.textDefault,
            style = BeTypography.titleSmallBold
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 4.dp,
                    bottom = 8.dp
                ),
            text = uiState.message,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            color = BeColorUsage.textSub,
            style = BeTypography.bodyMediumRegular
        )
    }
}

/**
 * Used as an expression, this when must cover every InformCategory, so adding a value fails to
 * compile until it gets a color here. GENERAL maps to a neutral color, and the other four map to
 * extended colors.
 */
fun categoryColor(informCategory: InformCategory): Color {
    return when (informCategory) {
        InformCategory.INFO -> BeColorScheme.extendedBlue100
        InformCategory.SUCCESS -> BeColorScheme.extendedGreen100
        InformCategory.WARNING -> BeColorScheme.extendedOrange100
        InformCategory.ERROR -> BeColorScheme.extendedRed100
        InformCategory.GENERAL -> BeColorScheme.neutral50
    }
}
