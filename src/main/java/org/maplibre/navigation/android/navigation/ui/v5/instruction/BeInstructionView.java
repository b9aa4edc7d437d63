/*
 * A text-only banner that observes the view model's route progress. On each update it writes the
 * distance to the upcoming maneuver and that maneuver's instruction into two TextViews inflated
 * from its layout.
 */
package org.maplibre.navigation.android.navigation.ui.v5.instruction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import org.maplibre.navigation.android.navigation.ui.v5.NavigationViewModel;
import org.maplibre.navigation.android.navigation.ui.v5.R;
import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress;
import org.maplibre.navigation.android.navigation.v5.utils.DistanceFormatter;

/**
 * The banner at the top of the navigation screen: the next maneuver's instruction and the
 * distance to it.
 */
public class BeInstructionView extends LinearLayout {

  private final TextView stepDistanceText;
  private final TextView stepPrimaryText;
  /**
   * Must be set before the first progress update reaches update, which formats with it without a
   * null check.
   */
  private DistanceFormatter distanceFormatter;

  public BeInstructionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.be_instruction_view_layout, this);
    stepDistanceText = findViewById(R.id.stepDistanceText);
    stepPrimaryText = findViewById(R.id.stepPrimaryText);
  }

  public void setDistanceFormatter(DistanceFormatter distanceFormatter) {
    this.distanceFormatter = distanceFormatter;
  }

  public void subscribe(LifecycleOwner owner, NavigationViewModel viewModel) {
    // The observation is bound to the owner's lifecycle, so updates stop once the owner is
    // destroyed.
    viewModel.routeProgress.observe(owner, this::update);
  }

  private void update(RouteProgress routeProgress) {
    // The distance shown is what is left of the current step, which ends at the upcoming step's
    // maneuver shown below it.
    stepDistanceText.setText(distanceFormatter.formatDistance(routeProgress.stepDistanceRemaining()));
    stepPrimaryText.setText(routeProgress.upcomingStep().getManeuver().getInstruction());
  }
}
