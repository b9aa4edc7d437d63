/*
 * Turn numbers into display text; any parsing or formatting exception is printed and yields an
 * empty string.
 */
package xyz.be.model.formatter

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Double.toFareFactor(): String {
    return try {
        // Keeps one or two decimals and drops a zero integer part, so 1.256 gives x1.26 and 0.5
        // gives x.5.
        val fareFactorDf = DecimalFormat("#.0#", DecimalFormatSymbols(Locale.ENGLISH))
        "x" + fareFactorDf.format(this)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun String.toRating(): String {
    return try {
        val ratingDf = DecimalFormat("#.0", DecimalFormatSymbols(Locale.ENGLISH))
        // Non-numeric text throws here, so the catch returns an empty string.
        ratingDf.format(this.toDouble())
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
