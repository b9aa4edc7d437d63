/*
 * Shows one fixed text label from the book_for_other_text string resource. It is tagged
 * at_label_book_for_other for UI tests, padded 6 dp sideways and 3 dp vertically, and drawn in the
 * textSub color with the labelMediumSemi style.
 */
package xyz.be.driver.ui.triprequest

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

object BookForOtherLabel {

    /**
     * Takes no parameters, so every call renders the same label.
     */
    @Composable
    fun Content(

    ) {
        Text(
            text = stringResource(R.string.book_for_other_text),
            modifier = Modifier
                .testTag("at_label_book_for_other")
                .padding(
                    horizontal = 6.dp,
                    vertical = 3.dp
                ),
            color = BeColorUsage.textSub,
            style = BeTypography.labelMediumSemi
        )
    }

}
