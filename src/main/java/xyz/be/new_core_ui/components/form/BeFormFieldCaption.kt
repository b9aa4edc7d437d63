/*
 * Renders the small caption shown under a form field, choosing one of six looks from the caption
 * type in the UI state. The public entry point branches on that type and hands only the fields
 * each look needs to a private composable. The plain, success, warning, error and link captions
 * all show the caption on a single line. The counter instead builds a two-part styled string from
 * the current and maximum counts. The link caption is the only one that reports taps, and it
 * passes its URL back to the caller.
 */
package xyz.be.new_core_ui.components.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun BeFormFieldCaption(uiState: FormFieldCaptionUiState, onActionClick: ((String) -> Unit)? = null) {
    // Each branch reads only part of the state. COUNT ignores caption, and only ACTION_LINK uses
    // actionLinkUrl and the optional click callback.
    when (uiState.type) {
        FormFieldCaptionType.DEFAULT -> DefaultCaption(uiState.caption)
        FormFieldCaptionType.SUCCESS -> SuccessCaption(uiState.caption)
        FormFieldCaptionType.WARNING -> WarningCaption(uiState.caption)
        FormFieldCaptionType.ERROR -> ErrorCaption(uiState.caption)
        FormFieldCaptionType.ACTION_LINK -> ActionLinkCaption(uiState.caption, uiState.actionLinkUrl, onActionClick)
        FormFieldCaptionType.COUNT -> CountCaption(uiState.count, uiState.maxCount)
    }
}

@Composable
private fun DefaultCaption(caption: String) {
    // Plain caption: one line in the sub text colour with regular weight, and no icon.
    Text(
        text = caption,
        color = BeColorUsage.textSub,
        maxLines = 1,
        style = BeTypography.bodySmallRegular
    )
}

@Composable
private fun ErrorCaption(caption: String) {
    // Status captions share one layout: a 12dp by 12dp icon, a 5dp gap, then semibold text. Icon
    // and text are centred on each other vertically.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(id = R.drawable.be_ics_picon_userinterface_warning24),
            contentDescription = "",
            modifier = Modifier
                .width(12.dp)
                .height(12.dp),
            tint = BeColorUsage.iconError,
        )

        Spacer(Modifier.width(5.dp))

        Text(
            text = caption,
            color = BeColorUsage.textError,
            maxLines = 1,
            style = BeTypography.bodySmallSemi
        )
    }
}

/**
 * Same layout as the error caption, with the check icon and the success tint and text colour.
 */
@Composable
private fun SuccessCaption(caption: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(id = R.drawable.be_ics_picon_user_interface_c_check24),
            contentDescription = "",
            modifier = Modifier
                .width(12.dp)
                .height(12.dp),
            tint = BeColorUsage.iconSuccess,
        )

        Spacer(Modifier.width(5.dp))

        Text(
            text = caption,
            color = BeColorUsage.textSuccess,
            maxLines = 1,
            style = BeTypography.bodySmallSemi
        )
    }
}

/**
 * Same layout as the error caption, with the warning icon and the warning tint and text colour.
 */
@Composable
private fun WarningCaption(caption: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(id = R.drawable.be_ics_picon_user_interface_c_warning24),
            contentDescription = "",
            modifier = Modifier
                .width(12.dp)
                .height(12.dp),
            tint = BeColorUsage.iconWarning,
        )

        Spacer(Modifier.width(5.dp))

        Text(
            text = caption,
            color = BeColorUsage.textWarning,
            maxLines = 1,
            style = BeTypography.bodySmallSemi
        )
    }
}

@Composable
private fun CountCaption(
    count: Int,
    maxCount: Int
) {
    // The current count is highlighted as an error once it exceeds the maximum.
    val countTextColor = if (count > maxCount) BeColorUsage.textError else BeColorUsage.textSub
    // The weight changes together with the colour. With count 12 and max 10, "12" is semibold in
    // the error colour. With count 10 and max 10 the test is not greater, so it stays regular in
    // the sub colour.
    val countTextStyle = if (count > maxCount) BeTypography.bodySmallSemi else BeTypography.bodySmallRegular
    // Each part has its own style, so the typography fields are copied into a SpanStyle per part.
    // The final Text gets no style of its own.
    val builder = buildAnnotatedString {
        withStyle(style = SpanStyle(
            color = countTextColor,
            fontSize = countTextStyle.fontSize,
            fontWeight = countTextStyle.fontWeight,
            fontFamily = countTextStyle.fontFamily,
            letterSpacing = countTextStyle.letterSpacing,
        )) {
            append(count.toString())
        }
        withStyle(style = SpanStyle(
            color = BeColorUsage.textSub,
            fontSize = BeTypography.bodySmallRegular.fontSize,
            fontWeight = BeTypography.bodySmallRegular.fontWeight,
            fontFamily = BeTypography.bodySmallRegular.fontFamily,
            letterSpacing = BeTypography.bodySmallRegular.letterSpacing,
        )) {
            // The "/max" part always uses the sub colour and regular style, whatever the count.
            append("/${maxCount}")
        }
    }

    Text(text = builder)
}

@Composable
private fun ActionLinkCaption(caption: String, actionLinkUrl: String, onClick: ((String) -> Unit)? = null) {
    // Remembered so the same interaction source survives recomposition. Passing indication = null
    // below means a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // A tap passes actionLinkUrl to onClick. When no callback was given, the safe call makes the
    // tap do nothing.
    Text(
        text = caption,
        modifier = Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = { onClick?.invoke(actionLinkUrl) }),
        color = BeColorUsage.textLink,
        maxLines = 1,
        style = BeTypography.bodySmallRegular
    )
}
