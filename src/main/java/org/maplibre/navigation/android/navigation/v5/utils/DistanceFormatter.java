package org.maplibre.navigation.android.navigation.v5.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.text.NumberFormat;
import java.util.Locale;

import org.maplibre.navigation.android.navigation.ui.v5.R;

/**
 * Writes a distance in metres the way the banner and summary show it, in the route's units:
 * above 10 km (mi) in whole large units, under 401 m (ft) rounded to the rounding increment, and
 * one decimal of the large unit in between. The number is bold and the unit smaller.
 */
public class DistanceFormatter {

  private static final double METERS_PER_MILE = 1609.344;
  private static final double FEET_PER_METER = 3.28084;
  private static final int LARGE_UNIT_THRESHOLD = 10;
  private static final int SMALL_UNIT_THRESHOLD = 401;

  private final boolean imperial;
  private final int roundingIncrement;
  private final NumberFormat numberFormat;
  private final String largeUnit;
  private final String smallUnit;

  /**
   * A unit type other than metric or imperial takes the device locale's.
   */
  public DistanceFormatter(Context context, String language, String unitType, int roundingIncrement) {
    LocaleUtils localeUtils = new LocaleUtils();
    if (!LocaleUtils.IMPERIAL.equals(unitType) && !LocaleUtils.METRIC.equals(unitType)) {
      unitType = localeUtils.getUnitTypeForLocale(localeUtils.inferDeviceLocale(context));
    }
    imperial = LocaleUtils.IMPERIAL.equals(unitType);
    this.roundingIncrement = roundingIncrement;
    numberFormat = NumberFormat.getNumberInstance(new Locale(language));
    largeUnit = context.getString(imperial ? R.string.miles : R.string.kilometers);
    smallUnit = context.getString(imperial ? R.string.feet : R.string.meters);
  }

  public SpannableString formatDistance(double distance) {
    double small = imperial ? distance * FEET_PER_METER : distance;
    double large = imperial ? distance / METERS_PER_MILE : distance / 1000;
    if (large > LARGE_UNIT_THRESHOLD) {
      return spanned(roundToDecimalPlace(large, 0), largeUnit);
    } else if (small < SMALL_UNIT_THRESHOLD) {
      int rounded = (int) Math.round(small) / roundingIncrement * roundingIncrement;
      return spanned(String.valueOf(Math.max(rounded, roundingIncrement)), smallUnit);
    } else {
      return spanned(roundToDecimalPlace(large, 1), largeUnit);
    }
  }

  private String roundToDecimalPlace(double distance, int decimalPlaces) {
    numberFormat.setMaximumFractionDigits(decimalPlaces);
    return numberFormat.format(distance);
  }

  private static SpannableString spanned(String number, String unit) {
    SpannableString text = new SpannableString(number + " " + unit);
    text.setSpan(new StyleSpan(Typeface.BOLD), 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    text.setSpan(new RelativeSizeSpan(0.65f), number.length() + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return text;
  }
}
