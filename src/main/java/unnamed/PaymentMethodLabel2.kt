/*
 * Composable small label for the payment method text. It is drawn in the inverted text color with
 * the medium semibold label style, and carries a test tag for UI tests.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun PaymentMethodLabel2(text: String) {
    Text(
        modifier = Modifier
            .testTag("at_payment_method")
            .padding(horizontal = 6.dp, vertical = 3.dp),
        text = text,
        color = BeColorUsage.textInvert,
        style = BeTypography.labelMediumSemi
    )
}
