/*
 * Shows a failed-delivery reason, formatted into a string resource, as secondary-coloured body
 * text limited to three lines.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun FailedReasonText(reason: String) {
    // The reason is passed as the format argument of the resource string.
    val failedReason = stringResource(id = R.string.delivery_failed_reason, reason)
    // Text longer than three lines is cut off with an ellipsis, and the test tag lets UI tests
    // find this text.
    Text(
        text = failedReason,
        color = BeColorUsage.textSub,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = BeTypography.bodyBigRegular,
        modifier = Modifier
            .testTag("at_cancel_reason")
            .padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
