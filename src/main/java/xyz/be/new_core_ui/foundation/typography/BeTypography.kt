package xyz.be.new_core_ui.foundation.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import xyz.be.new_core_ui.R

/**
 * Object properties initialize in declaration order on first access, so the font family is built
 * before the styles that read it. Every style sets the same family, zero letter spacing and an
 * explicit line height. Zero letter spacing is set explicitly rather than left unspecified, so a
 * style merged over another text style still ends up with none. Line height follows font size
 * across groups: 16.sp always pairs with 22.sp, 14.sp with 18.sp and 12.sp with 16.sp, so a 16.sp
 * line gets 6.sp of leading. Keep those pairs in step when one changes. Several styles hold
 * identical values under different names: titleMediumSemi and labelBigSemi, titleSmallBold and
 * bodyMediumBold, bodySmallSemi and labelSmallSemi, bodySmallRegular and captionBigRegular. They
 * are separate TextStyle instances, so editing one leaves its twin unchanged, while equality
 * checks between them hold.
 */
object BeTypography {


    /**
     * Only Bold, SemiBold and Normal faces are registered, and every style here asks for one of
     * them. A style asking for another weight, such as Medium, would get the closest registered
     * face through Compose font matching. An italic style would be synthesized, since no italic
     * face is listed. All styles share this one instance, so changing a font resource changes
     * every style at once.
     */
    val beVietNamPro2022FontFamily = FontFamily(
        Font(R.font.be_vietnam_pro_2022_bold, weight = FontWeight.Bold),
        Font(R.font.be_vietnam_pro_2022_semi_bold, weight = FontWeight.SemiBold),
        Font(R.font.be_vietnam_pro_2022_regular, weight = FontWeight.Normal),
    )


    // region Headline

    /**
     * BeTextStyleHeadline/Big/Bold
     *
     * Size: 32
     * Line Height: 38
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: Bold
     * */

    val headlineBigBold = TextStyle(
        fontSize = 32.sp,
        lineHeight = 38.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleHeadline/Medium/Bold
     *
     * Size: 28
     * Line Height: 36
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: Bold
     * */

    val headlineMediumBold = TextStyle(
        fontSize = 28.sp,
        lineHeight = 36.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleHeadline/Small/Bold
     *
     * Size: 24
     * Line Height: 32
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: Bold
     * */

    val headlineSmallBold = TextStyle(
        fontSize = 24.sp,
        lineHeight = 32.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    // endregion


    // region BeTextStyle Title

    /**
     * BeTextStyleTitle/Big/Bold
     *
     * Size: 20
     * Line Height: 26
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: Bold
     * */
    val titleBigBold = TextStyle(
        fontSize = 20.sp,
        lineHeight = 26.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleTitle/Big/Semi
     *
     * Size: 20
     * Line Height: 26
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: SemiBold
     * */
    val titleBigSemi = TextStyle(
        fontSize = 20.sp,
        lineHeight = 26.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleTitle/Medium/Bold
     *
     * Size: 16
     * Line Height: 22
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: Bold
     * */
    val titleMediumBold = TextStyle(
        fontSize = 16.sp,
        lineHeight = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleTitle/Medium/Semi
     *
     * Size: 16
     * Line Height: 22
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: SemiBold
     * */
    val titleMediumSemi = TextStyle(
        fontSize = 16.sp,
        lineHeight = 22.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleTitle/Small/Bold
     *
     * Size: 14
     * Line Height: 18
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: Bold
     * */
    val titleSmallBold = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleTitle/Small/Semi: titleSmall at semi-bold weight.
     * */
    val titleSmallSemi = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleTitle/Small/Medium: titleSmall at medium weight.
     * */
    val titleSmallMedium = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )
    // endregion

    // region BeTextStyle Body

    /**
     * BeTextStyleBody/Big/Regular
     *
     * Size: 16
     * Line Height: 22
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: Regular
     * */
    val bodyBigRegular = TextStyle(
        fontSize = 16.sp,
        lineHeight = 22.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )
    /**
     * BeTextStyleBody/Medium/Bold
     *
     * Size: 14
     * Line Height: 18
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: Bold
     * */
    val bodyMediumBold = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleBody/Medium/Regular
     *
     * Size: 14
     * Line Height: 18
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: Regular
     * */
    val bodyMediumRegular = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleBody/Small/Bold
     *
     * Size: 12
     * Line Height: 16
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: Bold
     * */
    val bodySmallBold = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleBody/Small/Semi
     *
     * Size: 12
     * Line Height: 16
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: SemiBold
     * */
    val bodySmallSemi = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleBody/Small/Regular
     *
     * Size: 12
     * Line Height: 16
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: Regular
     * */
    val bodySmallRegular = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleBody/Tiny/Regular: one step below bodySmall.
     * */
    val bodyTinyRegular = TextStyle(
        fontSize = 10.sp,
        lineHeight = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleBody/ExtraSmall/Bold: the tiny size in bold.
     * */
    val bodyExtraSmallBold = TextStyle(
        fontSize = 10.sp,
        lineHeight = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )



    // endregion

    // region BeTextStyle Caption

    /**
     * BeTextStyleCaption/Big/Regular
     *
     * Size: 12
     * Line Height: 16
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: Regular
     * */
    val captionBigRegular = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleCaption/Medium/Semi
     *
     * Size: 11
     * Line Height: 14
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: SemiBold
     * */
    val captionMediumSemi = TextStyle(
        fontSize = 11.sp,
        lineHeight = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleCaption/Medium/Regular
     *
     * Size: 11
     * Line Height: 14
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: Regular
     * */
    val captionMediumRegular = TextStyle(
        fontSize = 11.sp,
        lineHeight = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleCaption/Small/Semi
     *
     * Size: 10
     * Line Height: 12
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: SemiBold
     * */
    val captionSmallSemi = TextStyle(
        fontSize = 10.sp,
        lineHeight = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )



    // endregion

    // region BeTextStyle Label

    /**
     * BeTextStyleLabel/Big/Semi
     *
     * Size: 16
     * Line Height: 22
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: SemiBold
     * */
    val labelBigSemi = TextStyle(
        fontSize = 16.sp,
        lineHeight = 22.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleLabel/Medium/Semi
     *
     * Size: 14
     * Line Height: 18
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: SemiBold
     * */
    val labelMediumSemi = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    /**
     * BeTextStyleLabel/Small/Semi
     *
     * Size: 12
     * Line Height: 16
     * Letter-spacing: 0
     * Font-family: BEVietnamPro2022
     * Font Style: SemiBold
     * */
    val labelSmallSemi = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = beVietNamPro2022FontFamily,
        letterSpacing = 0.sp,
    )

    // endregion


}
