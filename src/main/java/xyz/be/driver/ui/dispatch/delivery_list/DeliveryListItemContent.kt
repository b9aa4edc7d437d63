/*
 * Draws one drop-off's summary row, with the cash-on-delivery amount and weight on the left. When
 * the entry has notes or a comment, a tappable expand control also appears on the right. The
 * caller owns expandedFlags, and tapping the control flips the flag at index. The control only
 * changes that shared flag; whatever shows or hides the notes reads it elsewhere.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.model.DropOffInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Precondition: index must lie within expandedFlags whenever the expand control is shown, or a tap
 * throws an index error.
 */
@Composable
private fun DeliveryListItemContent(dropOffInfo: DropOffInformation, expandedFlags: SnapshotStateList<Boolean>, index: Int, notes: String, comment: String) {
  // COD amount and Weight
  Row(
    modifier = Modifier.padding(start = 12.dp, end = 2.dp).fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // weight(1f) gives this group all width left after the expand control, pushing the control to
    // the row's end. The 40dp minimum keeps row height steady when no control is drawn.
    Row(
      modifier = Modifier.weight(1f).defaultMinSize(minHeight = 40.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Image(
        painter = painterResource(id = R.drawable.be_ics_picon_biz_finance_money24),
        contentDescription = "",
        modifier = Modifier.width(24.dp).height(24.dp),
        contentScale = ContentScale.None,
        colorFilter = ColorFilter.tint(color = BeColorUsage.iconSub)
      )
      // A null amount is shown as a formatted 0.0 rather than left blank.
      Text(
        modifier = Modifier.testTag(tag = "at_cod_amount").padding(start = 4.dp),
        text = (dropOffInfo.codAmount ?: 0.0).formatCurrencyValue(),
        style = BeTypography.bodyBigRegular,
        color = BeColorUsage.textDefault,
      )
      // A 1dp-wide, 24dp-tall grey rule separates the amount from the weight.
      Box(
        modifier = Modifier.padding(start = 12.dp, end = 12.dp)
          .background(color = BeColorScheme.neutral25)
          .width(1.dp)
          .height(24.dp)
      )
      Image(
        painter = painterResource(id = R.drawable.be_ics_picon_shopping_scale24),
        contentDescription = "",
        modifier = Modifier.width(24.dp).height(24.dp),
        contentScale = ContentScale.None,
        colorFilter = ColorFilter.tint(color = BeColorUsage.iconSub)
      )
      Text(
        modifier = Modifier.testTag(tag = "at_weight_attribute").padding(start = 4.dp),
        text = dropOffInfo.attributesWeight,
        style = BeTypography.bodyBigRegular,
        color = BeColorUsage.textDefault,
      )
    }
    // When both strings are empty, no control is drawn and the row cannot be toggled.
    if (notes.isNotEmpty() || comment.isNotEmpty()) {
      // A tap anywhere in this row, divider included, inverts expandedFlags[index]. Writing to the
      // SnapshotStateList recomposes whatever reads that flag.
      Row(modifier = Modifier.pointerInput(key1 = Unit) { detectTapGestures(onTap = { expandedFlags[index] = !(expandedFlags[index]); }) }, verticalAlignment = Alignment.CenterVertically) {
        Box(
          modifier = Modifier.padding(start = 8.dp, end = 2.dp)
            .background(color = BeColorScheme.neutral25)
            .width(1.dp)
            .height(40.dp)
        )
        // TopEnd alignment pins the 12dp chat badge to this box's top-right corner, overlapping
        // the padded arrow.
        Box(
          modifier = Modifier.padding(end = 4.dp, bottom = 4.dp)
            .height(28.dp)
            .width(34.dp),
          contentAlignment = Alignment.TopEnd
        ) {
          Image(
            modifier = Modifier.padding(start = 6.dp, top = 4.dp, end = 6.dp).width(24.dp).height(24.dp),
            painter = painterResource(id = R.drawable.be_ics_picon_arrows_expand_less24),
            contentDescription = "",
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(color = BeColorUsage.iconSub)
          )
          // A comment adds the badge, while notes alone show only the arrow.
          if (comment.isNotEmpty()) {
            Image(
              modifier = Modifier.width(12.dp).height(12.dp),
              painter = painterResource(id = R.drawable.ic_notify_chat),
              contentDescription = "",
              contentScale = ContentScale.None,
            )
          }
        }
      }
    }
  }
}
