/*
 * Renders the drop-off details of a delivery as a Compose column: a top row with the codAmount
 * value and the attributesWeight text, then optional rows for the item category and the drop-off
 * description. The two constructor models are captured by a private composable lambda, and the
 * class itself is handed to Compose as a plain (Composer, Int) function whose invoke forwards to
 * that lambda. It keeps no state of its own beyond the two models, so what it draws follows their
 * property values when it runs.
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
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import xyz.be.common.extension.formatCurrencyValue
import xyz.be.model.CustomerInformation
import xyz.be.model.DropOffInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Implementing Function2<Composer, Int, Unit> lets an instance be passed wherever composable
 * content is expected; both models are read-only references fixed at construction.
 */
class DropOffSessionContent(
    val dropOffInformation: DropOffInformation,
    val customerInformation: CustomerInformation
) : Function2<Composer, Int, Unit> {

    /**
     * Created once per instance and closes over both models, so each run reads their current
     * property values.
     */
    private val content: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
            // Read before the rows are built because it also decides, further down, whether the
            // category row appears at all.
            val attributesCategory = dropOffInformation.attributesCategory
            Row(
                Modifier.padding(start = 12.dp, end = 2.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) makes this inner row take all width left in the outer row after the
                // outer 2dp end padding; defaultMinSize keeps it at least 40dp tall even when the
                // texts are short.
                Row(
                    Modifier.weight(1f).defaultMinSize(minHeight = 40.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painterResource(xyz.be.driver.R.drawable.be_ics_picon_biz_finance_money24),
                        "",
                        Modifier.width(24.dp).height(24.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                    )
                    val codAmount = dropOffInformation.codAmount
                    // A null codAmount is formatted as 0.0, so the amount slot is never blank;
                    // null and 0.0 render the same text.
                    Text(
                        (codAmount ?: 0.0).formatCurrencyValue(),
                        Modifier.testTag("at_cod_amount").padding(start = 4.dp),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.bodyBigRegular
                    )
                    // A 1dp by 24dp neutral bar with 12dp on each side that separates the amount
                    // from the weight group.
                    Box(
                        Modifier.padding(start = 12.dp, end = 12.dp)
                            .background(BeColorScheme.neutral25)
                            .width(1.dp)
                            .height(24.dp)
                    )
                    // isBulkyOrder picks the box icon, otherwise the scale icon; the text beside
                    // it is attributesWeight in both cases.
                    val weightPainter = if (customerInformation.isBulkyOrder) {
                        painterResource(xyz.be.driver.R.drawable.be_ics_picon_shopping_box24)
                    } else {
                        painterResource(xyz.be.driver.R.drawable.be_ics_picon_shopping_scale24)
                    }
                    Image(
                        weightPainter,
                        "",
                        Modifier.width(24.dp).height(24.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                    )
                    Text(
                        dropOffInformation.attributesWeight,
                        Modifier.testTag("at_attribute_weight").padding(start = 4.dp),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.bodyBigRegular
                    )
                }
            }
            // The category row appears only when attributesCategory has text; an empty string
            // drops the whole row, icon included.
            if (attributesCategory.isNotEmpty()) {
                Row(
                    Modifier.padding(horizontal = 12.dp, vertical = 8.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painterResource(xyz.be.common.R.drawable.be_ics_picon_shopping_delivery_cart24),
                        "",
                        Modifier.width(24.dp).height(24.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                    )
                    Text(
                        attributesCategory,
                        Modifier.testTag("at_category").padding(start = 8.dp),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.bodyMediumRegular
                    )
                }
            }
            val description = dropOffInformation.description
            // Covers both null and empty, so the note icon never shows without a description.
            if (!description.isNullOrEmpty()) {
                Row(
                    Modifier.padding(horizontal = 12.dp, vertical = 8.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painterResource(xyz.be.driver.R.drawable.be_ics_picon_develop_note24),
                        "",
                        Modifier.width(24.dp).height(24.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                    )
                    // The !! rests on the isNullOrEmpty check just above; the property is read
                    // again here instead of using the local description.
                    Text(
                        dropOffInformation.description!!,
                        Modifier.testTag("at_drop_off_description").padding(start = 8.dp),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.bodyMediumRegular
                    )
                }
            }
        }
    }

    // A composable lambda is compiled to a (Composer, Int) function that skips itself when unchanged.
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }

}
