/*
 * A summary panel that observes route progress and, on each update, rewrites three texts. These
 * are the formatted distance left, the time left as minutes or as hours and minutes, and the clock
 * time of arrival. The owner sets the distance formatter and the time format type before progress
 * arrives.
 */
package org.maplibre.navigation.android.navigation.ui.v5.summary;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.maplibre.navigation.android.navigation.ui.v5.NavigationViewModel;
import org.maplibre.navigation.android.navigation.ui.v5.R;
import org.maplibre.navigation.android.navigation.v5.navigation.MapLibreNavigationOptions;
import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress;
import org.maplibre.navigation.android.navigation.v5.utils.DistanceFormatter;

/**
 * The summary at the bottom of the navigation screen: distance and time left and the arrival
 * time, in the clock format the options ask for.
 */
public class BeSummaryBottomSheet extends LinearLayout {

  private final TextView distanceRemainingText;
  private final TextView timeRemainingText;
  private final TextView arrivalTimeText;
  /**
   * Must be set before the first update, which uses it without a null check.
   */
  private DistanceFormatter distanceFormatter;
  private int timeFormatType;

  public BeSummaryBottomSheet(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.be_summary_bottomsheet_layout, this);
    distanceRemainingText = findViewById(R.id.distanceRemainingText);
    timeRemainingText = findViewById(R.id.timeRemainingText);
    arrivalTimeText = findViewById(R.id.arrivalTimeText);
  }

  public void setDistanceFormatter(DistanceFormatter distanceFormatter) {
    this.distanceFormatter = distanceFormatter;
  }

  public void setTimeFormat(int timeFormatType) {
    this.timeFormatType = timeFormatType;
  }

  public void subscribe(LifecycleOwner owner, NavigationViewModel viewModel) {
    viewModel.routeProgress.observe(owner, this::update);
  }

  private void update(RouteProgress routeProgress) {
    distanceRemainingText.setText(distanceFormatter.formatDistance(routeProgress.distanceRemaining()));
    // Converts seconds to whole minutes, rounded: 4530 s is 75.5 min, which rounds to 76.
    long minutes = Math.round(routeProgress.durationRemaining() / 60);
    // Under an hour shows minutes alone; 76 minutes becomes 1 hour and 16 minutes through 76 / 60
    // and 76 % 60.
    timeRemainingText.setText(minutes < 60
        ? getContext().getString(R.string.be_summary_minutes, minutes)
        : getContext().getString(R.string.be_summary_hours_minutes, minutes / 60, minutes % 60));
    // NONE_SPECIFIED follows the device's 24-hour setting; any other value means 24-hour only when
    // it equals TWENTY_FOUR_HOURS.
    boolean twentyFourHours = timeFormatType == MapLibreNavigationOptions.NONE_SPECIFIED
        ? DateFormat.is24HourFormat(getContext())
        : timeFormatType == MapLibreNavigationOptions.TWENTY_FOUR_HOURS;
    // Arrival is now plus the remaining seconds in milliseconds; for example, 4530 s adds
    // 4,530,000 ms.
    Date arrival = new Date(System.currentTimeMillis() + Math.round(routeProgress.durationRemaining() * 1000));
    // The pattern gives 14:05 in 24-hour mode or 2:05 PM otherwise, in the default locale.
    arrivalTimeText.setText(new SimpleDateFormat(twentyFourHours ? "HH:mm" : "h:mm a", Locale.getDefault()).format(arrival));
  }
}
