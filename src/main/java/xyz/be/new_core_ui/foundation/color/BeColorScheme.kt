/*
 * Holds the design system's color values as constants on one object, grouped into primary,
 * neutral, extended and support ramps, most with eleven steps from 25 to 900. Each Color takes a
 * packed 0xAARRGGBB literal, so the first two hex digits set alpha and the rest set red, green and
 * blue. Every literal starts with FF, fully opaque, except neutral0 at 00 and the first skeleton
 * color at CC. Nothing here holds state or depends on call order; callers read the values
 * directly.
 */
package xyz.be.new_core_ui.foundation.color

import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object, every reference shares one instance, and its vals are initialized once, on
 * first access.
 */
object BeColorScheme {
    // Primary Colors
    val primaryYellow25: Color = Color(0xFFFFFDEC)
    /**
     * Each ramp is a set of separate vals, not a list or map, so a step cannot be looked up by
     * number at runtime, and adding a step means adding a new val.
     */
    val primaryYellow50: Color = Color(0xFFFFFBDC)
    val primaryYellow100: Color = Color(0xFFFFF9CC)
    val primaryYellow200: Color = Color(0xFFFFF299)
    val primaryYellow300: Color = Color(0xFFFFE966)
    val primaryYellow400: Color = Color(0xFFFFE03F)
    val primaryYellow500: Color = Color(0xFFFFD200)
    val primaryYellow600: Color = Color(0xFFDBB000)
    val primaryYellow700: Color = Color(0xFFB79000)
    val primaryYellow800: Color = Color(0xFF937100)
    val primaryYellow900: Color = Color(0xFF7A5B00)

    /**
     * These values are close to the extendedBlue ramp below but not identical, for example step
     * 500 is 0xFF1A6CE5 here and 0xFF1A6CEA there, so the two ramps cannot be swapped where exact
     * values matter.
     */
    val primaryBlue25: Color = Color(0xFFEEF8FF)
    val primaryBlue50: Color = Color(0xFFE2F3FF)
    val primaryBlue100: Color = Color(0xFFD0EAFD)
    val primaryBlue200: Color = Color(0xFFA2D2FC)
    val primaryBlue300: Color = Color(0xFF73B3F7)
    val primaryBlue400: Color = Color(0xFF5097EF)
    val primaryBlue500: Color = Color(0xFF1A6CE5)
    val primaryBlue600: Color = Color(0xFF1353C4)
    val primaryBlue700: Color = Color(0xFF0D3DA4)
    val primaryBlue800: Color = Color(0xFF082B84)
    val primaryBlue900: Color = Color(0xFF041E6D)

    // Fully transparent white
    val neutral0: Color = Color(0x00FFFFFF)
    /**
     * The neutral ramp adds steps 0 and 10 before 25, giving thirteen entries instead of the
     * eleven used by the other ramps.
     */
    val neutral10: Color = Color(0xFFFAFAFA)
    val neutral25: Color = Color(0xFFF2F3F4)
    val neutral50: Color = Color(0xFFE6E8EA)
    val neutral100: Color = Color(0xFFCFD2D4)
    val neutral200: Color = Color(0xFFB7BBBF)
    val neutral300: Color = Color(0xFF9FA5A9)
    val neutral400: Color = Color(0xFF878E94)
    val neutral500: Color = Color(0xFF6F787E)
    val neutral600: Color = Color(0xFF576169)
    val neutral700: Color = Color(0xFF3F4B53)
    val neutral800: Color = Color(0xFF27343E)
    val neutral900: Color = Color(0xFF0F1E29)

    // Extended Colors
    val extendedGreen25: Color = Color(0xFFF4FFF3)
    /**
     * The extended ramps use the same 25 to 900 steps as the primary ones, so one step name exists
     * in every hue, as in extendedGreen500 and extendedRed500.
     */
    val extendedGreen50: Color = Color(0xFFE6FFE4)
    val extendedGreen100: Color = Color(0xFFD5FAD3)
    val extendedGreen200: Color = Color(0xFFA9F6AD)
    val extendedGreen300: Color = Color(0xFF7AE589)
    val extendedGreen400: Color = Color(0xFF55CC71)
    val extendedGreen500: Color = Color(0xFF26AA53)
    val extendedGreen600: Color = Color(0xFF1B924F)
    val extendedGreen700: Color = Color(0xFF137A4A)
    val extendedGreen800: Color = Color(0xFF0C6243)
    val extendedGreen900: Color = Color(0xFF07513D)

    val extendedBlue25: Color = Color(0xFFEDF7FF)
    val extendedBlue50: Color = Color(0xFFE0F1FF)
    val extendedBlue100: Color = Color(0xFFD0E9FD)
    val extendedBlue200: Color = Color(0xFFA2D1FC)
    val extendedBlue300: Color = Color(0xFF74B2F8)
    val extendedBlue400: Color = Color(0xFF5096F2)
    val extendedBlue500: Color = Color(0xFF1A6CEA)
    val extendedBlue600: Color = Color(0xFF1353C9)
    val extendedBlue700: Color = Color(0xFF0D3DA8)
    val extendedBlue800: Color = Color(0xFF082B87)
    val extendedBlue900: Color = Color(0xFF041E70)

    val extendedOrange25: Color = Color(0xFFFFF7EE)
    val extendedOrange50: Color = Color(0xFFFFEFDD)
    val extendedOrange100: Color = Color(0xFFFFEAD2)
    val extendedOrange200: Color = Color(0xFFFFCEA6)
    val extendedOrange300: Color = Color(0xFFFFAD7A)
    val extendedOrange400: Color = Color(0xFFFF8C59)
    val extendedOrange500: Color = Color(0xFFFF5722)
    val extendedOrange600: Color = Color(0xFFDB3918)
    val extendedOrange700: Color = Color(0xFFB72111)
    val extendedOrange800: Color = Color(0xFF930E0A)
    val extendedOrange900: Color = Color(0xFF7A060B)

    val extendedRed25: Color = Color(0xFFFFF6F2)
    val extendedRed50: Color = Color(0xFFFFEDE4)
    val extendedRed100: Color = Color(0xFFFDDBCA)
    val extendedRed200: Color = Color(0xFFFBB096)
    val extendedRed300: Color = Color(0xFFF37A61)
    val extendedRed400: Color = Color(0xFFE74839)
    val extendedRed500: Color = Color(0xFFD70000)
    val extendedRed600: Color = Color(0xFFB80010)
    val extendedRed700: Color = Color(0xFF9A001A)
    val extendedRed800: Color = Color(0xFF7C0020)
    val extendedRed900: Color = Color(0xFF670023)

    val extendedMagenta25: Color = Color(0xFFFFF0FB)
    val extendedMagenta50: Color = Color(0xFFFFE3F8)
    val extendedMagenta100: Color = Color(0xFFF9C8EC)
    val extendedMagenta200: Color = Color(0xFFF395E1)
    val extendedMagenta300: Color = Color(0xFFDD5CCF)
    val extendedMagenta400: Color = Color(0xFFBC33B8)
    val extendedMagenta500: Color = Color(0xFF880490)
    val extendedMagenta600: Color = Color(0xFF6A027B)
    val extendedMagenta700: Color = Color(0xFF500267)
    val extendedMagenta800: Color = Color(0xFF3A0153)
    val extendedMagenta900: Color = Color(0xFF2A0045)

    // Special Colors
    val supportWhite: Color = Color(0xFFFFFFFF)
    val supportBlack: Color = Color(0xFF000000)
    /**
     * Red, green and blue are all F2, so this is a neutral gray that sits very close to neutral25
     * (F2F3F4).
     */
    val coreBlack100: Color = Color(0xFFF2F2F2)

    // Others
    val supportSkeleton: List<Color> = listOf(Color(0xCCFFFFFF), Color(0xFFEEF1F4))
}
