package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import xyz.be.driver.ui.service_config.ServiceConfigActivity
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The confirmation dialog's text for switching a vehicle set: the message, then the guide link
 * (when there is one), which opens the guide.
 */
fun VehicleStatusMessageContent(
    linkText: String,
    message: String,
    activity: ServiceConfigActivity,
    guideUrl: String
): @Composable () -> Unit = {
    Column {
        Text(text = message, color = BeColorUsage.textDefault, style = BeTypography.bodyMediumRegular)
        if (linkText.isNotEmpty()) {
            Text(
                text = linkText,
                color = BeColorUsage.textLink,
                style = BeTypography.bodyMediumRegular,
                modifier = Modifier.clickable { activity.appNavigator.openWebByUrl(activity, linkText.trim(), guideUrl) }
            )
        }
    }
}
