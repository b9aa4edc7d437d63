package xyz.be.driver.ui.dispatch.dynamic_service.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun NoteDriverSection(data: DisplayItems) {
    // Padding comes before background here, so the top 8dp gap stays uncoloured and separates this
    // section from the one above.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .padding(top = 8.dp)
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
    ) {
        // A null label or value still renders as empty text and keeps its padding.
        Text(
            text = data.label ?: "",
            style = BeTypography.titleBigBold,
            color = BeColorUsage.textDefault,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
        )

        Text(
            text = data.value ?: "",
            style = BeTypography.bodyBigRegular,
            color = BeColorUsage.textDefault,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
        )
    }
}

@Composable
fun NoticeSection(data: DisplayItems) {
    Row(
        modifier = Modifier
            .background(BeColorScheme.primaryYellow100)
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = data.label ?: "",
            modifier = Modifier
                .testTag("at_label")
                .weight(1.0f, true),
            style = BeTypography.bodyBigRegular,
            color = BeColorUsage.textDefault
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PropertiesSection(data : DisplayItems){
    // A null or empty item list draws nothing at all, so no empty bordered card appears.
    if (data.items?.isNotEmpty() == true){
        Card(
            modifier = Modifier
                .semantics {
                    // Exposes the test tag as a resource id so UI automation tools outside Compose
                    // can find this card.
                    testTagsAsResourceId = true
                    testTag = TestId.BOX_PROPERTIES
                }
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = BeColorScheme.supportWhite,
            border = BorderStroke(width = 1.dp, color = BeColorScheme.neutral50),
            elevation = 0.dp
        ) {
            // One line per property: its label and its value
            Column(modifier = Modifier.padding(16.dp)) {
                data.items?.forEach { item ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = item.label ?: "",
                            modifier = Modifier.weight(1.0f, true),
                            style = BeTypography.bodyBigRegular,
                            color = BeColorUsage.textDefault
                        )
                        Text(
                            text = item.value ?: "",
                            style = BeTypography.bodyBigRegular,
                            color = BeColorUsage.textDefault
                        )
                    }
                }
            }
        }
    }

}
