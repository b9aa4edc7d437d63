/*
 * Formats money amounts in Vietnamese style, with dots between thousands and a trailing đ or K,
 * and strips separators back out of entered text. The formatters come as a top-level function plus
 * a receiver form, each with its own JvmName for Java.
 */
@file:JvmName("CurrencyExtensionsKt")

package xyz.be.common.extension

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Vietnamese symbols make the grouping separator a dot and the decimal separator a comma, so 1500
 * in thousands prints as 1,5K.
 */
private fun vndFormat(pattern: String) = DecimalFormat(pattern, DecimalFormatSymbols(Locale("vi", "VN")))

/** 5000 -> "5.000đ" */
fun formatCurrencyValue(value: Number): String = vndFormat("#,##0").format(value.toDouble()) + "đ"

@JvmName("formatCurrencyValueOf")
fun Number.formatCurrencyValue(): String = formatCurrencyValue(this)

/** 150000 -> "150K" */
fun formatCurrencyKValue(value: Number): String = vndFormat("#,##0.#").format(value.toDouble() / 1000) + "K"

@JvmName("formatCurrencyKValueOf")
fun Number.formatCurrencyKValue(): String = formatCurrencyKValue(this)

/** "1,250" -> "1250" */
fun trimCommaOfString(value: String): String = value.replace(",", "")

@JvmName("trimCommaOfStringOf")
fun String.trimCommaOfString(): String = trimCommaOfString(this)

/** "1250" -> "1,250" */
fun String.toDecimalFormattedString(): String {
    // A string that is not a whole number within Long range comes back unchanged.
    val number = toLongOrNull() ?: return this
    return DecimalFormat("#,##0", DecimalFormatSymbols(Locale.ENGLISH)).format(number)
}

/** "12.000đ" -> "12000" */
fun trimSpecialCharacterOfString(value: String): String = value.filter { it.isDigit() }
