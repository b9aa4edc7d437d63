/*
 * Shows a note as a dismissible row: the note text fills the space on the left and a close icon
 * sits on the right. Tapping the icon calls hideNotes() on the given HomeFragment, so dismissing
 * the note is left to the fragment. Both text and icon use the invert colours.
 */
package xyz.be.driver.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun NoteRowContent(text: String, fragment: HomeFragment) {
    // Centring vertically keeps the icon level with the text, whether the text is one line or two.
    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text all the width the 32dp icon slot (8dp padding plus 24dp)
        // leaves. Long notes wrap to two lines and then end in an ellipsis, and the icon is never
        // pushed out of the row.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f),
            color = BeColorUsage.textInvert,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = BeTypography.bodyMediumRegular
        )
        Image(
            painter = painterResource(id = R.drawable.be_ics_picon_user_interface_close_small24),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 8.dp)
                .width(24.dp)
                .height(24.dp)
                .pointerInput(Unit) {
                    // The key is Unit, so this tap detector is set up once and is not restarted on
                    // recomposition.
                    detectTapGestures(onTap = { fragment.hideNotes() })
                },
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(BeColorUsage.iconInvert)
        )
    }
}
