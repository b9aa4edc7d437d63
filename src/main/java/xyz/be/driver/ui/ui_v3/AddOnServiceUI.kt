/*
 * Draws the add-on services summary as a full-width, flat, outlined card. AddOnServiceUI wraps
 * AddOnServiceContent in a Card with 8dp rounded corners, a white background, a 1dp neutral border
 * and zero elevation, and passes the formatted duration and the item list straight to it.
 */
package xyz.be.driver.ui.ui_v3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import unnamed.AddOnServiceContent

import xyz.be.model.AddOnServiceItem
import xyz.be.new_core_ui.foundation.color.BeColorScheme

@Composable
public fun AddOnServiceUI(
  durationInSeconds: Int,
  formattedDuration: String,
  items: List<AddOnServiceItem>
) {
  Card(
    modifier = Modifier
      .semantics{
      }
      .fillMaxWidth(),
    shape = RoundedCornerShape(8.dp),
    backgroundColor = BeColorScheme.supportWhite,
    border = BorderStroke(1.dp, BeColorScheme.neutral50),
    elevation = 0.dp
  ) {
    AddOnServiceContent(formattedDuration = formattedDuration, listAddOns = items)
  }
}
