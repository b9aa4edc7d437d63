/*
 * Lays out the customer details block of a lazy list item: an optional note banner, a round avatar
 * or blank circle, the name with an optional badge, a fixed verified-COD pill, and two labelled
 * order counts. Every value is read from one State<KYC?> during composition, so a change to that
 * state recomposes the block with the new data. The composables are emitted as siblings with no
 * wrapping column, so the item's own layout decides how they stack. The state must hold a non-null
 * KYC before this is composed.
 */
package xyz.be.driver.ui.kyc

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import xyz.be.driver.R
import xyz.be.model.KYC
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Draws the block from kycState; showDevelopBadge decides whether a star icon and badgeText follow
 * the name.
 */
@Composable
internal fun LazyItemScope.CustomerInformationItemContent(
    kycState: State<KYC?>,
    showDevelopBadge: Boolean,
    badgeText: String
) {
    // The !! throws a NullPointerException if the state is null at composition time. The later
    // reads use ?. and cannot throw, so this is the one place that needs a value. A null note
    // becomes an empty string.
    val noteContent = kycState.value!!.noteContent ?: ""
    // A null note and an empty note both skip the banner, so no blue strip is drawn.
    if (noteContent.isNotEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(BeColorScheme.extendedBlue100),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the note all the row's width after padding, so long notes wrap
            // instead of overflowing.
            Text(
                modifier = Modifier
                    .testTag("at_kyc_note")
                    .weight(1f)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                text = noteContent,
                color = BeColorUsage.textSub,
                style = BeTypography.bodyMediumRegular
            )
        }
    }

    Row(
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // A null or empty image URL falls through to the blank circle below.
        val userImage = kycState.value?.userImage ?: ""
        if (userImage.isNotEmpty()) {
            // A 36dp corner radius is half of the 72dp side, so the card is drawn as a full
            // circle.
            Card(
                modifier = Modifier
                    .height(72.dp)
                    .width(72.dp),
                shape = RoundedCornerShape(36.dp),
                backgroundColor = BeColorScheme.supportWhite,
                elevation = 0.dp,
            ) {
                AvatarImageContent(imageUrl = userImage)
            }
        } else {
            // The blank card uses the same size and shape as the image card. The rows below
            // therefore sit at the same height whether or not an image is present.
            Card(
                modifier = Modifier
                    .height(72.dp)
                    .width(72.dp),
                shape = RoundedCornerShape(36.dp),
                backgroundColor = BeColorScheme.supportWhite,
                elevation = 0.dp,
            ) {
                // Empty placeholder when there is no user image
            }
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, false) lets the name be only as wide as its text but never wider than the
        // space left. The badge keeps its room, and a long name is cut with an ellipsis on one
        // line.
        Text(
            modifier = Modifier
                .weight(1f, false)
                .testTag("at_kyc_name"),
            text = kycState.value?.userName ?: "",
            color = BeColorUsage.textDefault,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = BeTypography.titleMediumSemi
        )
        // The star icon and badge text are added only when the flag is set. Otherwise the centred
        // name stands alone.
        if (showDevelopBadge) {
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_develop_shape_star24),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .height(24.dp)
                    .width(24.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorScheme.primaryYellow500)
            )
            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = badgeText,
                color = BeColorUsage.textSub,
                overflow = TextOverflow.Ellipsis,
                style = BeTypography.bodyMediumRegular
            )
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The pill has a fixed 118dp by 24dp size. Its children are stacked, with the background
        // drawable first and the icon-and-label row centred over it.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .height(24.dp)
                .width(118.dp),
            contentAlignment = Alignment.Center
        ) {
            // This is declared before the row, so it is drawn beneath the icon and label and fills
            // the whole box.
            AsyncImage(
                model = R.drawable.ic_verified_order,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(
                    model = R.drawable.be_ics_picon_userinterface_verified24,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .width(16.dp)
                        .height(16.dp),
                    colorFilter = ColorFilter.tint(BeColorScheme.supportWhite),
                )
                // The verified label is shown for every customer. It does not depend on any KYC
                // field.
                Text(
                    text = stringResource(R.string.verified_cod),
                    modifier = Modifier.padding(bottom = 2.dp),
                    color = BeColorScheme.supportWhite,
                    style = BeTypography.labelMediumSemi
                )
            }
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The label takes the row's spare width through weight(1f), which pushes the count to the
        // right edge.
        Text(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .weight(1f),
            text = stringResource(R.string.customer_total_order_completed),
            color = BeColorUsage.textDefault,
            overflow = TextOverflow.Ellipsis,
            style = BeTypography.bodyBigRegular
        )
        // totalOrder is shown as given, and a null value leaves the right side blank.
        Text(
            modifier = Modifier
                .padding(vertical = 12.dp),
            text = kycState.value?.totalOrder ?: "",
            color = BeColorUsage.textDefault,
            overflow = TextOverflow.Ellipsis,
            style = BeTypography.titleMediumBold
        )
    }

    // The background comes after the 16dp horizontal padding, so the shaded strip is inset from
    // both edges. The inner row adds another 16dp, which places its text 32dp from the screen
    // edges instead of the 16dp used by the row above.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(BeColorScheme.neutral25)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .weight(1f),
                text = stringResource(R.string.customer_total_cod_order_completed),
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                style = BeTypography.bodyBigRegular
            )
            // totalCOD follows the same rule as totalOrder: it is shown as given, and a null value
            // leaves the right side blank.
            Text(
                modifier = Modifier
                    .padding(vertical = 12.dp),
                text = kycState.value?.totalCOD ?: "",
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                style = BeTypography.titleMediumBold
            )
        }
    }
}
