package unnamed

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The body of a schedule detail's cancel confirmation; the reasons are asked on the cancel screen
 * its confirm button opens.
 */
@Composable
fun CancelConfirmContent(context: Context) {
    Text(
        text = context.getString(R.string.confirm_cancel_schedule_booking),
        color = BeColorUsage.textSub,
        style = BeTypography.bodyMediumRegular
    )
}
