/*
 * Maps each UI role (background, text, icon, surface and border) to one colour. Nearly every value
 * is read from BeColorScheme when the object is first accessed. Several roles share one ramp step,
 * so retinting that step changes every role that reads it.
 */
package xyz.be.new_core_ui.foundation.color

import androidx.compose.ui.graphics.Color

/**
 * The colours by role, each one taken from the BeColorScheme ramps.
 */
object BeColorUsage {
    // Background
    val bgDefault: Color = BeColorScheme.supportWhite
    /**
     * Same value as bgDefault but set separately, so changing one leaves the other as it is.
     */
    val bgColor: Color = BeColorScheme.supportWhite
    /**
     * A neutral step, not supportWhite as bgDefault is.
     */
    val backgroundDefault: Color = BeColorScheme.neutral25
    val primary: Color = BeColorScheme.primaryYellow500
    val themeExtra: Color = BeColorScheme.primaryBlue500

    // Text
    val textDefault: Color = BeColorScheme.neutral900
    val textSub: Color = BeColorScheme.neutral500
    val textPlaceholder: Color = BeColorScheme.neutral400
    /**
     * Shares neutral400 with textPlaceholder.
     */
    val textInactive: Color = BeColorScheme.neutral400
    val textDisable: Color = BeColorScheme.neutral300
    val textInvert: Color = BeColorScheme.supportWhite
    /**
     * Links use the primary blue ramp, while textInfo below uses the extended blue ramp.
     */
    val textLink: Color = BeColorScheme.primaryBlue500
    val textInfo: Color = BeColorScheme.extendedBlue500
    val textSuccess: Color = BeColorScheme.extendedGreen500
    val textWarning: Color = BeColorScheme.extendedOrange500
    val textError: Color = BeColorScheme.extendedRed500

    // Icon
    val iconDefault: Color = BeColorScheme.neutral900
    val iconSub: Color = BeColorScheme.neutral500
    val iconPressed: Color = BeColorScheme.neutral700
    val iconInactive: Color = BeColorScheme.neutral400
    val iconDisable: Color = BeColorScheme.neutral300
    val iconActive: Color = BeColorScheme.primaryBlue500
    /**
     * The disabled counterpart of iconActive: the same primary blue ramp, at step 200 instead of
     * 500.
     */
    val iconActiveDisable: Color = BeColorScheme.primaryBlue200
    val iconInvert: Color = BeColorScheme.supportWhite
    val iconInfo: Color = BeColorScheme.extendedBlue500
    val iconSuccess: Color = BeColorScheme.extendedGreen500
    val iconWarning: Color = BeColorScheme.extendedOrange500
    val iconError: Color = BeColorScheme.extendedRed500

    // Surface
    val surfacePrimaryDefault: Color = BeColorScheme.primaryYellow500
    /**
     * The pressed state is one ramp step up, from 500 to 600.
     */
    val surfacePrimaryPressed: Color = BeColorScheme.primaryYellow600
    val surfacePrimaryDisable: Color = BeColorScheme.neutral50
    val surfaceSecondaryDefault: Color = BeColorScheme.neutral25
    val surfaceSecondaryPressed: Color = BeColorScheme.neutral50
    /**
     * Same neutral25 as surfaceSecondaryDefault.
     */
    val surfaceSecondaryDisable: Color = BeColorScheme.neutral25
    val surfaceGhostDefault: Color = BeColorScheme.neutral0
    val surfaceGhostPressed: Color = BeColorScheme.neutral25
    val surfaceGhostDisable: Color = BeColorScheme.neutral0
    val surfaceInvertDefault: Color = BeColorScheme.supportWhite
    val surfaceInvertPressed: Color = BeColorScheme.neutral25
    val surfaceInvertDisable: Color = BeColorScheme.neutral10
    /**
     * The only role here built from a literal ARGB value instead of a BeColorScheme field, so
     * changes to the ramps never reach it.
     */
    val surfaceExtraOverlay: Color = Color(0x990F1E29)
    val statusSurfaceSuccess: Color = BeColorScheme.extendedGreen50
    val controlGhostActionPrimaryDefault: Color = BeColorScheme.primaryBlue500

    // Border
    val borderDefault: Color = BeColorScheme.neutral50
}
