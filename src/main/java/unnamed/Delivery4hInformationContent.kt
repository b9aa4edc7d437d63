/*
 * Renders a Compose column of delivery details taken from one Delivery4hInformation. A top row
 * always shows the cash-on-delivery amount, and it adds a divider and the weight only when the
 * weight text is non-empty. Below it, a category row and a drop-off notes row each appear only
 * when their text is present. The class is itself a composable no-argument function, so an
 * instance can be passed as content and Compose invokes it, reading the current getters on every
 * composition.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.model.Delivery4hInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The information object is fixed at construction, but its getters are called again on each
 * composition rather than cached.
 */
class Delivery4hInformationContent(private val information: Delivery4hInformation) : @Composable() () -> Unit {
  @Composable
  override fun invoke() {
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
    ) {
      // Start padding is 12dp and end padding only 2dp, so the amount row sits closer to the right
      // edge than the category and notes rows, which use 12dp on both sides.
      Row(
        modifier = Modifier.padding(start =	12.dp, top =	0.dp, end =	2.dp, bottom =	0.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        ) {
          // weight(1f) gives this inner row all the width left in the outer row, and minHeight
          // 40dp keeps the line at least that tall even though its icons are only 24dp.
          Row(
            modifier = Modifier.weight(1f).defaultMinSize(minHeight =	40.dp),
            verticalAlignment = Alignment.CenterVertically,
            ) {
              Image(
                painter = painterResource(R.drawable.be_ics_picon_biz_finance_money24),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
              )

              Text(
                text = formatCurrencyValue(information.codAmount ?: 0.0),
                modifier = Modifier.padding(start =	4.dp),
                color = BeColorUsage.textDefault,
                style = BeTypography.bodyBigRegular,
              )

              // getAttributesWeight is called here and again for the text. When it returns an
              // empty string, the divider, the scale icon and the weight text are all skipped.
              if (information.getAttributesWeight().isNotEmpty()) {
                // Padding comes before background, so only a 1dp by 24dp strip is coloured, with
                // 12dp of blank space on each side. That strip acts as a vertical divider between
                // amount and weight.
                Box(
                  modifier = Modifier.padding(start =	12.dp, top =	0.dp, end =	12.dp, bottom =	0.dp).background(color =	BeColorScheme.neutral25).width(1.dp).height(24.dp),
                )

                Image(
                  painter = painterResource(R.drawable.be_ics_picon_shopping_scale24),
                  contentDescription = "",
                  modifier = Modifier.size(24.dp),
                  contentScale = ContentScale.None,
                  colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                )

                Text(
                  text = information.getAttributesWeight(),
                  modifier = Modifier.padding(start =	4.dp),
                  color = BeColorUsage.textDefault,
                  style = BeTypography.bodyBigRegular,
                )
              }
          }
      }

      // Top alignment keeps the icon level with the first line when a long category wraps onto
      // several lines.
      if (information.getAttributesCategory().isNotEmpty()) {
        Row(
          modifier = Modifier.padding(
            start =	12.dp,
            top =	8.dp,
            end =	12.dp,
            bottom =	8.dp).fillMaxWidth(),
          verticalAlignment = Alignment.Top,
          ) {
            // This icon comes from the common module's R, while the other icons come from the
            // driver R.
            Image(
              painter = painterResource(xyz.be.common.R.drawable.be_ics_picon_shopping_delivery_cart24),
              contentDescription = "",
              modifier = Modifier.size(24.dp),
              contentScale = ContentScale.None,
              colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
            )

            // This row uses 8dp of icon spacing and the smaller medium style, unlike the 4dp big
            // style of the top row.
            Text(
              text = information.getAttributesCategory(),
              modifier = Modifier.padding(start = 8.dp),
              color = BeColorUsage.textDefault,
              style = BeTypography.bodyMediumRegular,
            )

        }
      }

      // The check excludes both null and empty notes, and the !! on the text below relies on it.
      if (!information.dropOffNotes.isNullOrEmpty()) {
        Row(
          modifier = Modifier.padding(
            start =	12.dp,
            top =	8.dp,
            end =	12.dp,
            bottom =	8.dp).fillMaxWidth(),
          verticalAlignment = Alignment.Top,
          ) {
            Image(
              painter = painterResource(R.drawable.be_ics_picon_develop_note24),
              contentDescription = "",
              modifier = Modifier.size(24.dp),
              contentScale = ContentScale.None,
              colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
            )

            Text(
              text = information.dropOffNotes!!,
              modifier = Modifier.padding(start = 8.dp),
              color = BeColorUsage.textDefault,
              style = BeTypography.bodyMediumRegular,
            )
        }
      }
    }
  }
}
