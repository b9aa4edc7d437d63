/*
 * Composable note text that joins a list of string and font-weight pairs into one annotated
 * string. This lets a single Text mix weights while sharing color, size and spacing.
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
import kotlin.Pair
import xyz.be.new_core_ui.foundation.color.BeColorUsage

@Composable
fun MultiFontNoteText(textList: List<Pair<String, FontWeight>>) {
    Text(
        modifier = Modifier
            .testTag("at_note_multiple")
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        text = buildAnnotatedString {
            // Pieces are appended in list order with no separator. For example, ("Note: ", Bold)
            // followed by ("ring bell", Normal) gives one line where only the first part is bold.
            // An empty list renders empty text.
            textList.forEach {
                withStyle(
                    style = SpanStyle(
                        color = BeColorUsage.textDefault,
                        fontSize = 16.sp,
                        letterSpacing = 0.sp,
                        fontWeight = it.second,
                    )
                ) {
                    append(it.first)
                }
            }
        }
    )
}
