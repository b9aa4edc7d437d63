/*
 * Renders the driver note as one Text. All segments share colour, 16sp size and zero letter
 * spacing, but each keeps its own font weight. The text is tagged for UI tests and padded 16dp
 * horizontally and 8dp vertically.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import xyz.be.new_core_ui.foundation.color.BeColorUsage

@Composable
private fun DriverNoteTextContent(
    segments: List<Pair<String, FontWeight>>
) {
    Text(
        text = buildAnnotatedString {
            // Segments are appended in list order, so ("Note: ", Bold) then ("ring twice", Normal)
            // reads as one line with only the first part bold. An empty list gives empty text.
            segments.forEach { (text, weight) ->
                withStyle(
                    style = SpanStyle(
                        color = BeColorUsage.textDefault,
                        fontSize = 16.sp,
                        fontWeight = weight,
                        letterSpacing = 0.sp
                    ),
                    block = { append(text) }
                )
            }
        },
        modifier = Modifier
            .testTag("at_note_for_driver")
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
    )
}
