/*
 * Builds a full-screen tutorial shown before face detection: a top bar with a back arrow and
 * title, four tip rows that each pair an icon with a bold title and a subtitle, and a bottom bar
 * holding one full-width primary button. The screen holds no state of its own and only forwards
 * taps to the two callbacks its caller supplies: the arrow tap goes to onCloseClickListener and
 * the button click to onConfirmClickListener. The close arrow and every tip text carry a test tag,
 * and the root turns on testTagsAsResourceId so UI test tools can see those tags as resource IDs.
 */
package xyz.be.driver.ui.power.face_detection.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Show tut before start face detection.
 */
@Composable
fun FaceDetectionTutsUI(
    onCloseClickListener: () -> Unit,
    onConfirmClickListener: () -> Unit
) {
    // The semantics flag set here applies to every descendant, so the test tags set further down
    // are exposed as resource IDs without any per-node setup.
    Box(
        Modifier
            .semantics { testTagsAsResourceId = true }
            .background(BeColorScheme.supportWhite)
            .fillMaxSize(),
        contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BeColorScheme.supportWhite)
                .fillMaxHeight(), verticalArrangement = Arrangement.Top
        ) {
            AppLayout(onCloseClickListener)

            Row(
                Modifier
                    .background(color = BeColorScheme.neutral25)
                    .fillMaxWidth(1F)
            ) {}

            // All four tip rows share one layout and differ only in icon, strings and test tags.
            // Each row gets distinct tags so a test can find its title and subtitle on their own.
            TutItem(
                painterResource(R.drawable.ic_tuts_phone),
                stringResource(R.string.face_recognize_note_1),
                stringResource(R.string.face_recognize_note_sub_1),
                titleTag = "at_tut_phone_title",
                subTag = "at_tut_phone_sub",
            )
            TutItem(
                painterResource(R.drawable.ic_tuts_brightness),
                stringResource(R.string.face_recognize_note_2),
                stringResource(R.string.face_recognize_note_sub_2),
                titleTag = "at_tut_brightness_title",
                subTag = "at_tut_brightness_sub",
            )
            TutItem(
                painterResource(R.drawable.ic_tuts_glasses),
                stringResource(R.string.face_recognize_note_3),
                stringResource(R.string.face_recognize_note_sub_3),
                titleTag = "at_tut_glasses_title",
                subTag = "at_tut_glasses_sub",
            )
            TutItem(
                painterResource(R.drawable.ic_tuts_helmet),
                stringResource(R.string.face_recognize_note_4),
                stringResource(R.string.face_recognize_note_sub_4),
                titleTag = "at_tut_helmet_title",
                subTag = "at_tut_helmet_sub",
            )

            // The weighted spacer takes whatever height is left after the top bar and the four
            // tips, which pins the button bar to the bottom edge. If the content is already taller
            // than the screen, the spacer gets zero height.
            Spacer(Modifier.weight(1f))

            // The inner row below has no background of its own, so this neutral25 fill shows
            // through its 16dp side and 12dp vertical padding as the band around the button.
            Row(
                Modifier
                    .background(color = BeColorScheme.neutral25)
                    .fillMaxWidth(1F)
            ) {
                Row(Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)) {
                    // The button only forwards the click. Its label, size and full width come
                    // entirely from ButtonUiState.
                    BeButton(uiState = ButtonUiState(
                        type = ButtonType.PRIMARY,
                        widthType = ButtonWidthType.FULL,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.LARGE,
                        label = stringResource(R.string.face_recognize_now),
                    ), onClick = {
                        onConfirmClickListener()
                    })
                }
            }
        }
    }
}

/**
 * The top bar is 56dp high with the icon and the title centred vertically. The icon sits in a 24dp
 * box inset 16dp from the start edge.
 */
@Composable
private fun AppLayout(onCloseClickListener: () -> Unit) {
    Row(
        Modifier
            .background(color = BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // ContentScale.None draws the icon at its own size inside the 24dp box. The tap is
            // detected only on the image, so the hit area is just that box. Because the
            // pointerInput key is Unit, the gesture block starts once and keeps the
            // onCloseClickListener captured on first composition.
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_arrows_arrows_left24),
                contentDescription = "",
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault),
                contentScale = ContentScale.None,
                modifier = Modifier
                    .testTag("at_button_close_screen")
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = {
                            onCloseClickListener()
                        })
                    }
            )
        }
        // The 1f weight gives the title all the width left after the icon box and its own 16dp
        // start padding.
        Text(
            stringResource(id = R.string.face_detection_tuts_title),
            modifier = Modifier
                .testTag("at_face_detection_tuts_header")
                .padding(start = 16.dp)
                .weight(1f),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold
        )

    }
}

/**
 * Lays out one tip row. The two tags are applied to the title and subtitle texts so tests can
 * address them.
 */
@Composable
private fun TutItem(
    imagePainter: Painter,
    title: String,
    subTitle: String,
    titleTag: String,
    subTag: String,
) {
    Row(
        modifier = Modifier
            .background(BeColorScheme.supportWhite)
            .padding(16.dp), horizontalArrangement = Arrangement.Start) {
            // The icon is held at a fixed 64dp square. ContentScale.Fit scales the drawable to fit
            // inside that square while keeping its aspect ratio.
            Image(
                painter = imagePainter,
                contentDescription = "",
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .height(64.dp)
                    .width(64.dp)
            )
        // fillMaxWidth inside the Row fills only the width left after the 64dp image, and the 12dp
        // start padding is the gap between them.
        Column(
            verticalArrangement = Arrangement.Top, modifier = Modifier
            .padding(start = 12.dp)
            .fillMaxWidth()) {
            // The title is cut to one line with an ellipsis. The subtitle below sets no maxLines,
            // so it wraps over as many lines as it needs.
            Text(title,
                style = BeTypography.titleMediumBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.testTag(titleTag),
                color = BeColorUsage.textDefault)
            Text(subTitle,
                style = BeTypography.bodyMediumRegular,
                modifier = Modifier
                    .testTag(subTag)
                    .padding(top = 4.dp),
                color = BeColorUsage.textSub)

        }
    }
}
