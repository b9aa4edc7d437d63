/*
 * Draws a design-system button from a ButtonUiState. BeButton chooses one of four composables by
 * category: icon only, label only, icon before label, or label before icon. Each composable takes
 * its height, padding, corner radius, icon size, text style and colours from the state's size,
 * type and state, using the private lookup extensions further down. Each variant tracks presses
 * through its own MutableInteractionSource, turns off ripple indication and shows press feedback
 * by swapping the Card's background colour instead. In LOADING the content stays in the layout but
 * is fully transparent, and CustomProgressIndicator is drawn centred over it, so the button keeps
 * its size while the spinner shows.
 */
package xyz.be.new_core_ui.components.button

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.common.IconType
import xyz.be.new_core_ui.common.getPainterResource
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.shadow.BeShadow
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Dispatches on uiState.category alone. The when is exhaustive, so a new ButtonCategory value will
 * not compile until it gets a branch here and a matching entry in getButtonPadding.
 */
@Composable
fun BeButton(uiState: ButtonUiState, onClick: () -> Unit) {
  when (uiState.category) {
    ButtonCategory.ICON -> BeIconButton(uiState, onClick)
    ButtonCategory.LABEL -> BeLabelButton(uiState, onClick)
    ButtonCategory.ICON_LABEL -> BeIconLabelButton(uiState, onClick)
    ButtonCategory.LABEL_ICON -> BeLabelIconButton(uiState, onClick)
  }
}

/**
 * Icon-only button. With FIXED width the Card wraps the padded icon, so its width is padding plus
 * icon size. For MEDIUM that is 8 + 24 + 8 = 40 dp, equal to the 40 dp height. Every size matches
 * the same way, for example TINY 4 + 16 + 4 = 24 and BIG 12 + 32 + 12 = 56.
 */
@Composable
fun BeIconButton(uiState: ButtonUiState, onClick: () -> Unit) {
  // Remembered so the same source survives recomposition. It is shared by clickable, which emits
  // press interactions, and by collectIsPressedAsState, which reads them back.
  val interactionSource = remember { MutableInteractionSource() }
  val isEnabled = uiState.state.isEnabled()
  val isLoading = uiState.state == ButtonState.LOADING
  val height = uiState.size.getButtonHeight()
  val padding = uiState.getButtonPadding()
  val cornerRadius = uiState.size.getCornerRadius()
  val iconSize = uiState.size.getIconSize()
  // Zero alpha hides the icon while it still takes its measured space, so the button does not
  // shrink when the spinner is shown over it.
  val iconAlpha = if (isLoading) 0f else 1f

  // FIXED sets only the height and leaves the width to wrap the content. FULL also stretches to
  // the parent's width.
  val widthModifier = when (uiState.widthType) {
    ButtonWidthType.FIXED -> Modifier.height(height)
    ButtonWidthType.FULL -> Modifier
      .height(height)
      .fillMaxWidth()
  }

  // This is a State read during composition, so a press or a release triggers recomposition and
  // the colours below are recomputed.
  val isPressed = interactionSource.collectIsPressedAsState()

  // Tint for the icon only. getContentColor combines press, type and category to choose it.
  val iconColor = getContentColor(isPressed.value, uiState.category, uiState.type, uiState.state)
  // Pressed takes priority over state. Because clickable is disabled in LOADING and DISABLE,
  // presses are reported only in DEFAULT, so the pressed colour appears only there. LOADING keeps
  // the normal container colour, so the spinner sits on an unchanged surface.
  val backgroundColor: Color = when {
    isPressed.value -> uiState.type.getPressedContainerColor()
    else -> when (uiState.state) {
      ButtonState.DEFAULT, ButtonState.LOADING -> uiState.type.getContainerColor()
      ButtonState.DISABLE -> uiState.type.getDisabledContainerColor()
    }
  }

  val cornerShape = RoundedCornerShape(cornerRadius)
  val elevation = uiState.type.getElevation()

  // indication = null removes the ripple, which leaves the background colour swap as the only
  // press feedback. enabled = isEnabled keeps onClick from firing outside DEFAULT.
  Card(
    modifier = widthModifier
      .clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = isEnabled,
      ) { onClick() },
    shape = cornerShape,
    backgroundColor = backgroundColor,
    elevation = elevation
  ) {
    // The Box centres both the icon and the loading indicator in the same padded area, so the
    // spinner overlays the invisible icon.
    Box(
      modifier = Modifier.padding(padding),
      contentAlignment = Alignment.Center
    ) {
      // Any iconType other than LOCAL draws no icon here, leaving only the empty padded Card.
      if (uiState.iconType == IconType.LOCAL) {
        Icon(
          painter = uiState.iconRes.getPainterResource(),
          contentDescription = "",
          modifier = Modifier
            .width(iconSize)
            .height(iconSize)
            .alpha(iconAlpha),
          tint = iconColor
        )
      }
      // Drawn after the icon, so it sits on top of it within the Box.
      if (isLoading) {
        CustomProgressIndicator(size = uiState.size)
      }
    }
  }
}

/**
 * Icon followed by a label in a centred Row. The padding is on the Row rather than the Box, so the
 * loading indicator is centred over the whole Row, not inside the padding.
 */
@Composable
fun BeIconLabelButton(uiState: ButtonUiState, onClick: () -> Unit) {
  val interactionSource = remember { MutableInteractionSource() }
  val isEnabled = uiState.state.isEnabled()
  val isLoading = uiState.state == ButtonState.LOADING
  val height = uiState.size.getButtonHeight()
  val padding = uiState.getButtonPadding()
  val paddingStartOfText = uiState.size.getStartOfTextSpacing()
  val textStyle = uiState.size.getTextStyle()
  // Text colour depends only on type and state, not on press. Unlike the icon, the label keeps its
  // colour while pressed.
  val textColor = uiState.type.getTextColor(uiState.state)
  val cornerRadius = uiState.size.getCornerRadius()
  val iconSize = uiState.size.getIconSize()
  val iconAlpha = if (isLoading) 0f else 1f

  val widthModifier = when (uiState.widthType) {
    ButtonWidthType.FIXED -> Modifier.height(height)
    ButtonWidthType.FULL -> Modifier
      .height(height)
      .fillMaxWidth()
  }

  val isPressed = interactionSource.collectIsPressedAsState()

  val iconColor = getContentColor(isPressed.value, uiState.category, uiState.type, uiState.state)
  val backgroundColor: Color = when {
    isPressed.value -> uiState.type.getPressedContainerColor()
    else -> when (uiState.state) {
      ButtonState.DEFAULT, ButtonState.LOADING -> uiState.type.getContainerColor()
      ButtonState.DISABLE -> uiState.type.getDisabledContainerColor()
    }
  }

  val cornerShape = RoundedCornerShape(cornerRadius)
  val elevation = uiState.type.getElevation()

  Card(
    modifier = widthModifier
      .clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = isEnabled,
      ) { onClick() },
    shape = cornerShape,
    backgroundColor = backgroundColor,
    elevation = elevation
  ) {
    Box(
      contentAlignment = Alignment.Center
    ) {
      Row(
        modifier = Modifier.padding(padding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
      ) {
        if (uiState.iconType == IconType.LOCAL) {
          Icon(
            painter = uiState.iconRes.getPainterResource(),
            contentDescription = "",
            modifier = Modifier
              .width(iconSize)
              .height(iconSize)
              .alpha(iconAlpha),
            tint = iconColor
          )
        }
        // The gap is added even when no icon is drawn, so a non-LOCAL iconType leaves the label
        // shifted by this spacing.
        Spacer(modifier = Modifier.width(paddingStartOfText))
        Text(
          text = uiState.label,
          modifier = Modifier.alpha(iconAlpha),
          style = textStyle,
          color = textColor
        )
      }
      // A second Box child after the Row, so it is centred over the Row and covers both the hidden
      // icon and the hidden label.
      if (isLoading) {
        CustomProgressIndicator(size = uiState.size)
      }
    }
  }
}

/**
 * Label-only button. It never calls getContentColor because it has no icon, so only the text
 * colour and the container colour respond to the state.
 */
@Composable
fun BeLabelButton(uiState: ButtonUiState, onClick: () -> Unit) {
  val interactionSource = remember { MutableInteractionSource() }
  val isEnabled = uiState.state.isEnabled()
  val isLoading = uiState.state == ButtonState.LOADING
  val height = uiState.size.getButtonHeight()
  val padding = uiState.getButtonPadding()
  val textStyle = uiState.size.getTextStyle()
  val textColor = uiState.type.getTextColor(uiState.state)
  val cornerRadius = uiState.size.getCornerRadius()
  // Applied to the label here. It is 0 in LOADING, which hides the text but keeps its width.
  val iconAlpha = if (isLoading) 0f else 1f

  val widthModifier = when (uiState.widthType) {
    ButtonWidthType.FIXED -> Modifier.height(height)
    ButtonWidthType.FULL -> Modifier
      .height(height)
      .fillMaxWidth()
  }

  val isPressed = interactionSource.collectIsPressedAsState()

  val backgroundColor: Color = when {
    isPressed.value -> uiState.type.getPressedContainerColor()
    else -> when (uiState.state) {
      ButtonState.DEFAULT, ButtonState.LOADING -> uiState.type.getContainerColor()
      ButtonState.DISABLE -> uiState.type.getDisabledContainerColor()
    }
  }

  val cornerShape = RoundedCornerShape(cornerRadius)
  val elevation = uiState.type.getElevation()

  Card(
    modifier = widthModifier
      .clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = isEnabled,
      ) { onClick() },
    shape = cornerShape,
    backgroundColor = backgroundColor,
    elevation = elevation
  ) {
    // With no Row, the padding sits on the Box, and the spinner is centred inside that padded area
    // over the hidden label.
    Box(
      modifier = Modifier.padding(padding),
      contentAlignment = Alignment.Center
    ) {
      Text(
        text = uiState.label,
        modifier = Modifier.alpha(iconAlpha),
        style = textStyle,
        color = textColor
      )
      if (isLoading) {
        CustomProgressIndicator(size = uiState.size)
      }
    }
  }
}

/**
 * Mirror of BeIconLabelButton, with the label first and the icon last. The LARGE padding in
 * getButtonPadding is mirrored the same way.
 */
@Composable
fun BeLabelIconButton(uiState: ButtonUiState, onClick: () -> Unit) {
  val interactionSource = remember { MutableInteractionSource() }
  val isEnabled = uiState.state.isEnabled()
  val isLoading = uiState.state == ButtonState.LOADING
  val height = uiState.size.getButtonHeight()
  val padding = uiState.getButtonPadding()
  val paddingStartOfText = uiState.size.getStartOfTextSpacing()
  val textStyle = uiState.size.getTextStyle()
  val textColor = uiState.type.getTextColor(uiState.state)
  val cornerRadius = uiState.size.getCornerRadius()
  val iconSize = uiState.size.getIconSize()
  val iconAlpha = if (isLoading) 0f else 1f

  val widthModifier = when (uiState.widthType) {
    ButtonWidthType.FIXED -> Modifier.height(height)
    ButtonWidthType.FULL -> Modifier
      .height(height)
      .fillMaxWidth()
  }

  val isPressed = interactionSource.collectIsPressedAsState()

  val iconColor = getContentColor(isPressed.value, uiState.category, uiState.type, uiState.state)
  val backgroundColor: Color = when {
    isPressed.value -> uiState.type.getPressedContainerColor()
    else -> when (uiState.state) {
      ButtonState.DEFAULT, ButtonState.LOADING -> uiState.type.getContainerColor()
      ButtonState.DISABLE -> uiState.type.getDisabledContainerColor()
    }
  }

  val cornerShape = RoundedCornerShape(cornerRadius)
  val elevation = uiState.type.getElevation()

  Card(
    modifier = widthModifier
      .clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = isEnabled,
      ) { onClick() },
    shape = cornerShape,
    backgroundColor = backgroundColor,
    elevation = elevation
  ) {
    Box(
      contentAlignment = Alignment.Center
    ) {
      Row(
        modifier = Modifier.padding(padding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
      ) {
        Text(
          text = uiState.label,
          modifier = Modifier.alpha(iconAlpha),
          style = textStyle,
          color = textColor
        )
        // The spacer stays even without a LOCAL icon, leaving a trailing gap after the label.
        Spacer(modifier = Modifier.width(paddingStartOfText))
        if (uiState.iconType == IconType.LOCAL) {
          Icon(
            painter = uiState.iconRes.getPainterResource(),
            contentDescription = "",
            modifier = Modifier
              .width(iconSize)
              .height(iconSize)
              .alpha(iconAlpha),
            tint = iconColor
          )
        }
      }
      if (isLoading) {
        CustomProgressIndicator(size = uiState.size)
      }
    }
  }
}

/**
 * Every size maps to 8 dp. The when lists each size, so a new ButtonSize must be added here as
 * well.
 */
private fun ButtonSize.getCornerRadius(): Dp {
  return when (this) {
    ButtonSize.TINY -> 8.dp
    ButtonSize.SMALL -> 8.dp
    ButtonSize.MEDIUM -> 8.dp
    ButtonSize.LARGE -> 8.dp
    ButtonSize.BIG -> 8.dp
  }
}

/**
 * Heights rise in 8 dp steps from TINY at 24 to BIG at 56. widthModifier applies this height,
 * which is why every padding in getButtonPadding has vertical 0.
 */
private fun ButtonSize.getButtonHeight() = when (this) {
  ButtonSize.TINY -> 24.dp
  ButtonSize.SMALL -> 32.dp
  ButtonSize.MEDIUM -> 40.dp
  ButtonSize.LARGE -> 48.dp
  ButtonSize.BIG -> 56.dp
}

/**
 * Chooses horizontal padding by category, then by size. For LARGE, the side next to a label gets
 * 15 dp and the side next to an icon gets 12 dp. ICON_LABEL LARGE is therefore start 12, end 15,
 * LABEL_ICON LARGE is the reverse, and LABEL LARGE is 15 on both sides. BIG uses 12 for every
 * category.
 */
private fun ButtonUiState.getButtonPadding(): PaddingValues {
  return when (category) {
    ButtonCategory.ICON -> when (size) {
      ButtonSize.TINY -> PaddingValues(horizontal = 4.dp, vertical = 0.dp)
      ButtonSize.SMALL -> PaddingValues(horizontal = 8.dp, vertical = 0.dp)
      ButtonSize.MEDIUM -> PaddingValues(horizontal = 8.dp, vertical = 0.dp)
      ButtonSize.LARGE -> PaddingValues(horizontal = 12.dp, vertical = 0.dp)
      ButtonSize.BIG -> PaddingValues(horizontal = 12.dp, vertical = 0.dp)
    }

    ButtonCategory.LABEL -> when (size) {
      ButtonSize.TINY -> PaddingValues(horizontal = 4.dp, vertical = 0.dp)
      ButtonSize.SMALL -> PaddingValues(horizontal = 8.dp, vertical = 0.dp)
      ButtonSize.MEDIUM -> PaddingValues(horizontal = 8.dp, vertical = 0.dp)
      ButtonSize.LARGE -> PaddingValues(horizontal = 15.dp, vertical = 0.dp)
      ButtonSize.BIG -> PaddingValues(horizontal = 12.dp, vertical = 0.dp)
    }

    ButtonCategory.ICON_LABEL -> when (size) {
      ButtonSize.TINY -> PaddingValues(horizontal = 4.dp, vertical = 0.dp)
      ButtonSize.SMALL -> PaddingValues(horizontal = 8.dp, vertical = 0.dp)
      ButtonSize.MEDIUM -> PaddingValues(horizontal = 8.dp, vertical = 0.dp)
      ButtonSize.LARGE -> PaddingValues(
        start = 12.dp,
        end = 15.dp,
        top = 0.dp,
        bottom = 0.dp
      )
      ButtonSize.BIG -> PaddingValues(horizontal = 12.dp, vertical = 0.dp)
    }


    ButtonCategory.LABEL_ICON -> when (size) {
      ButtonSize.TINY -> PaddingValues(horizontal = 4.dp, vertical = 0.dp)
      ButtonSize.SMALL -> PaddingValues(horizontal = 8.dp, vertical = 0.dp)
      ButtonSize.MEDIUM -> PaddingValues(horizontal = 8.dp, vertical = 0.dp)
      ButtonSize.LARGE -> PaddingValues(
        start = 15.dp,
        end = 12.dp,
        top = 0.dp,
        bottom = 0.dp
      )
      ButtonSize.BIG -> PaddingValues(horizontal = 12.dp, vertical = 0.dp)
    }

  }
}

/**
 * Icon tint. When pressed, the type is checked first: FLOATING gives iconPressed for ICON and
 * iconInfo for any category with a label, and every other type gives iconPressed. When not
 * pressed, DEFAULT and LOADING follow the same split with iconDefault in place of iconPressed, and
 * DISABLE gives iconDisable for any type. Example: pressed = false, LABEL_ICON, FLOATING, DEFAULT
 * gives iconInfo; the same call with ICON gives iconDefault.
 */
fun getContentColor(isPressed: Boolean, category: ButtonCategory, type: ButtonType, state: ButtonState) =
  if (isPressed) when (type) {
    ButtonType.FLOATING -> when (category) {
      ButtonCategory.ICON -> BeColorUsage.iconPressed
      else -> BeColorUsage.iconInfo
    }

    else -> BeColorUsage.iconPressed
  } else when (state) {
    ButtonState.DEFAULT, ButtonState.LOADING -> when (type) {
      ButtonType.FLOATING -> when (category) {
        ButtonCategory.ICON -> BeColorUsage.iconDefault
        else -> BeColorUsage.iconInfo
      }

      else -> BeColorUsage.iconDefault
    }
    ButtonState.DISABLE -> BeColorUsage.iconDisable
  }

/**
 * This also sizes the loading indicator, so at each size the spinner fills the same square as the
 * icon.
 */
private fun ButtonSize.getIconSize() = when (this) {
  ButtonSize.TINY -> 16.dp
  ButtonSize.SMALL -> 16.dp
  ButtonSize.MEDIUM -> 24.dp
  ButtonSize.LARGE -> 24.dp
  ButtonSize.BIG -> 32.dp
}

/**
 * FLOATING labels use textInfo in DEFAULT and LOADING, matching the iconInfo that getContentColor
 * gives icons next to a label. DISABLE gives textDisable for any type.
 */
private fun ButtonType.getTextColor(state: ButtonState) = when (state) {
  ButtonState.DEFAULT, ButtonState.LOADING -> when (this) {
    ButtonType.FLOATING -> BeColorUsage.textInfo
    else -> BeColorUsage.textDefault
  }
  ButtonState.DISABLE -> BeColorUsage.textDisable
}

/**
 * Gap between the icon and the label: 4 dp up to MEDIUM, 8 dp for LARGE and BIG.
 */
private fun ButtonSize.getStartOfTextSpacing() = when (this) {
  ButtonSize.TINY -> 4.dp
  ButtonSize.SMALL -> 4.dp
  ButtonSize.MEDIUM -> 4.dp
  ButtonSize.LARGE -> 8.dp
  ButtonSize.BIG -> 8.dp
}

/**
 * Adjacent sizes share a style in pairs, and only BIG uses titleMediumBold.
 */
private fun ButtonSize.getTextStyle() = when (this) {
  ButtonSize.TINY -> BeTypography.bodySmallBold
  ButtonSize.SMALL -> BeTypography.bodySmallBold
  ButtonSize.MEDIUM -> BeTypography.titleSmallBold
  ButtonSize.LARGE -> BeTypography.titleSmallBold
  ButtonSize.BIG -> BeTypography.titleMediumBold
}

/**
 * Only FLOATING casts a shadow on the Card. Every other type gets 0 dp elevation.
 */
private fun ButtonType.getElevation(): Dp {
  return when (this) {
    ButtonType.FLOATING -> BeShadow.middleElevation
    else -> 0.dp
  }
}

/**
 * FLOATING and INVERT share the surfaceInvert colours here and in the disabled and pressed
 * lookups. They differ only in elevation and in FLOATING's info-coloured text and icons.
 */
fun ButtonType.getContainerColor() = when (this) {
  ButtonType.FLOATING -> BeColorUsage.surfaceInvertDefault
  ButtonType.PRIMARY -> BeColorUsage.surfacePrimaryDefault
  ButtonType.SECONDARY -> BeColorUsage.surfaceSecondaryDefault
  ButtonType.GHOST -> BeColorUsage.surfaceGhostDefault
  ButtonType.INVERT -> BeColorUsage.surfaceInvertDefault
}


private fun ButtonType.getDisabledContainerColor() = when (this) {
  ButtonType.FLOATING -> BeColorUsage.surfaceInvertDisable
  ButtonType.PRIMARY -> BeColorUsage.surfacePrimaryDisable
  ButtonType.SECONDARY -> BeColorUsage.surfaceSecondaryDisable
  ButtonType.GHOST -> BeColorUsage.surfaceGhostDisable
  ButtonType.INVERT -> BeColorUsage.surfaceInvertDisable
}

private fun ButtonType.getPressedContainerColor() = when (this) {
  ButtonType.FLOATING -> BeColorUsage.surfaceInvertPressed
  ButtonType.PRIMARY -> BeColorUsage.surfacePrimaryPressed
  ButtonType.SECONDARY -> BeColorUsage.surfaceSecondaryPressed
  ButtonType.GHOST -> BeColorUsage.surfaceGhostPressed
  ButtonType.INVERT -> BeColorUsage.surfaceInvertPressed
}

/**
 * Only DEFAULT is enabled. LOADING also returns false, so a tap during loading does not reach
 * onClick.
 */
private fun ButtonState.isEnabled(): Boolean {
  return when (this) {
    ButtonState.DEFAULT -> true
    ButtonState.LOADING -> false
    ButtonState.DISABLE -> false
  }
}

/**
 * Spinner drawn over a loading button. It is sized by getIconSize and always tinted iconDefault,
 * whatever the button type.
 */
@Composable
private fun CustomProgressIndicator(size: ButtonSize) {
  val iconSize = size.getIconSize()
  // The transition is remembered inside this composable, so it runs only while the indicator is in
  // composition, which happens only in LOADING.
  val infiniteTransition = rememberInfiniteTransition()
  // The value moves from 0 to 7 and then restarts. The keyframes block adds no frames, so the
  // value interpolates straight between the two ends over the spec's default duration.
  val rotation by infiniteTransition.animateFloat(
    initialValue = 0f,
    targetValue = 7f,
    animationSpec = infiniteRepeatable(keyframes { })
  )
  Icon(
    painter = painterResource(id = R.drawable.be_ics_picon_loaders_loader_bars24),
    contentDescription = "",
    modifier = Modifier
      .width(iconSize)
      .height(iconSize)
      .graphicsLayer {
        // rotationZ is in degrees around the layer centre. Reading rotation inside the
        // graphicsLayer lambda updates only the drawing layer on each frame, without recomposing
        // the Icon.
        rotationZ = rotation
      },
    tint = BeColorUsage.iconDefault
  )
}
