/*
 * Shows a full-screen white dialog with a bold, centred heading from string resources above an
 * orange circular progress indicator. The dialog's dismiss callback is a no-op, so back presses
 * and outside taps do nothing. The dialog stays up until the caller stops composing it.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorScheme

@Composable
fun FindingNextPointDialogUI() {
    // Setting usePlatformDefaultWidth to false lets the content fill the whole window instead of
    // the platform's default dialog width.
    Dialog(
        onDismissRequest = FindingNextPointNoOpAction,
        properties = DialogProperties(
            dismissOnClickOutside = true,
            dismissOnBackPress = true,
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(
            modifier = Modifier
                .fillMaxSize(),
            shape = RectangleShape,
            color = White
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // The column sits in the middle of the box, and each of its children is centred
                // horizontally within it.
                Column(
                    modifier = Modifier.align(Alignment.Center)
                ) {
                    Text(
                        modifier = Modifier.align(CenterHorizontally),
                        text = stringResource(R.string.scheduled_finding_next_point),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The indicator is given no progress value, so it spins indefinitely, and its
                    // test tag lets UI tests locate it.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(56.dp)
                            .align(CenterHorizontally)
                            .testTag("save_text"),
                        color = BeColorScheme.extendedOrange500,
                        strokeWidth = 6.dp
                    )
                }
            }
        }
    }
}
