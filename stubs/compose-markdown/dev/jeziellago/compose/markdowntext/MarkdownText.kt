// Stand-in for compose-markdown (Android-only; renders through Markwon in a TextView): renders headings, bold, italic and links as styled Compose text.
package dev.jeziellago.compose.markdowntext

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em

/**
 * Only bold, italic and link syntax is recognized; inline code and other markup stay literal,
 * whereas Markwon in the library also renders code spans.
 */
private val inline = Regex("""\*\*(.+?)\*\*|__(.+?)__|\*(.+?)\*|_(.+?)_|\[(.+?)]\((.+?)\)""")

private fun AnnotatedString.Builder.appendInline(text: String, linkColor: Color) {
    var last = 0
    for (match in inline.findAll(text)) {
        append(text.substring(last, match.range.first))
        val (bold1, bold2, italic1, italic2, linkText, url) = match.destructured
        when {
            bold1.isNotEmpty() || bold2.isNotEmpty() -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { appendInline(bold1 + bold2, linkColor) }
            italic1.isNotEmpty() || italic2.isNotEmpty() -> withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { appendInline(italic1 + italic2, linkColor) }
            else -> {
                pushStringAnnotation("URL", url)
                withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) { append(linkText) }
                pop()
            }
        }
        last = match.range.last + 1
    }
    append(text.substring(last))
}

internal fun markdownToAnnotatedString(markdown: String, linkColor: Color): AnnotatedString = buildAnnotatedString {
    markdown.lines().forEachIndexed { index, line ->
        if (index > 0) append('\n')
        val heading = line.takeWhile { it == '#' }.length
        val bullet = line.trimStart().let { it.startsWith("- ") || it.startsWith("* ") }
        when {
            heading in 1..6 && line.getOrNull(heading) == ' ' ->
                withStyle(SpanStyle(fontWeight = FontWeight.Bold, fontSize = (1.6f - heading * 0.1f).em)) {
                    appendInline(line.substring(heading + 1), linkColor)
                }
            bullet -> {
                append("• ")
                appendInline(line.trimStart().substring(2), linkColor)
            }
            else -> appendInline(line, linkColor)
        }
    }
}

@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    linkColor: Color = Color(0xFF1A6CE5),
    style: TextStyle = LocalTextStyle.current,
) {
    val text = remember(markdown, linkColor) { markdownToAnnotatedString(markdown, linkColor) }
    // The URL annotation is never read, so links are styled but not clickable here, unlike the
    // library's TextView, which handles link taps.
    Text(text = text, modifier = modifier, color = color, fontSize = fontSize, style = style)
}
