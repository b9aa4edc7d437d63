/*
 * Renders snackbars as padded cards. CustomSnackBar picks GeneralSnackBar or SuccessSnackBar by
 * type and passes them its other arguments unchanged. Each wraps its matching content composable
 * in an 8dp-rounded Card with the same outer padding, and the two differ in background, click
 * handling, border and elevation.
 */
package xyz.be.driver.ui.ui_v3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import unnamed.GeneralSnackBarContent
import unnamed.SuccessSnackBarContent

import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.shadow.BeShadow

@Composable
public fun CustomSnackBar(
  title: String? = "",
  description: String,
  annotatedString: AnnotatedString?,
  type: CustomSnackBarType? = CustomSnackBarType.GENERAL,
  verticalAlignment: Alignment.Vertical? = Alignment.Top,
  onAction: (() -> Unit)?,
) {
  // GENERAL and SUCCESS each pick a card; for any other type, null included, the else branch
  // returns Unit and this call composes no UI.
  when (type) {
    CustomSnackBarType.GENERAL -> GeneralSnackBar(
      title = title,
      description = description,
      annotatedString = annotatedString,
      verticalAlignment = verticalAlignment,
      onAction = onAction,
    )

    CustomSnackBarType.SUCCESS -> SuccessSnackBar(
      title = title,
      description = description,
      annotatedString = annotatedString,
      verticalAlignment = verticalAlignment,
      onAction = onAction,
    )

    else -> Unit
  }
}

@Composable
public fun GeneralSnackBar(
  title: String? = "",
  description: String,
  annotatedString: AnnotatedString?,
  verticalAlignment: Alignment.Vertical? = Alignment.Top,
  onAction: (() -> Unit)?,
) {
  // Dark neutral background, where SuccessSnackBar uses green.
  val backgroundColor = BeColorScheme.neutral800
  // The clickable with an empty onClick and no indication takes taps on the card without showing a
  // ripple, so they do not reach what lies beneath; remember keeps one interaction source across
  // recompositions. The padding comes before the Card's own drawing, so the 16/80/16/64dp insets
  // place the card in its parent rather than padding its content.
  Card(
    modifier = Modifier
      .padding(start = 16.dp, top = 80.dp, end = 16.dp, bottom = 64.dp)
      .clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        onClick = {},
      ),
    shape = RoundedCornerShape(8.dp),
    backgroundColor = backgroundColor,
    border = null,
    elevation = BeShadow.middleElevation,
  ) {
    GeneralSnackBarContent(
      verticalAlignment = verticalAlignment,
      onAction = onAction,
      title = title,
      annotatedString = annotatedString,
      description = description,
    )
  }
}

@Composable
public fun SuccessSnackBar(
  title: String? = "",
  description: String,
  annotatedString: AnnotatedString?,
  verticalAlignment: Alignment.Vertical? = Alignment.Top,
  onAction: (() -> Unit)?,
) {
  // Border and elevation are left to Card's defaults here.
  val backgroundColor = BeColorScheme.extendedGreen50
  // This card has no clickable modifier of its own, unlike GeneralSnackBar.
  Card(
    modifier = Modifier.padding(start = 16.dp, top = 80.dp, end = 16.dp, bottom = 64.dp),
    shape = RoundedCornerShape(8.dp),
    backgroundColor = backgroundColor,
  ) {
    SuccessSnackBarContent(
      verticalAlignment = verticalAlignment,
      onAction = onAction,
      title = title,
      annotatedString = annotatedString,
      description = description,
    )
  }
}
