/*
 * Draws one payment label text in the inverted text color with small padding, exposed as a
 * (Composer, Int) function whose invoke forwards to a private composable lambda.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

class PaymentLabelContent(val text: String) : Function2<Composer, Int, Unit> {

    /**
     * text is fixed at construction; the 6dp horizontal and 3dp vertical padding add to the
     * label's size around it.
     */
    private val content: @Composable () -> Unit = {
        Text(text, Modifier.padding(horizontal = 6.dp, vertical = 3.dp), color = BeColorUsage.textInvert, style = BeTypography.labelMediumSemi)
    }

    // A composable lambda is compiled to a (Composer, Int) function that skips itself when unchanged.
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }

}
