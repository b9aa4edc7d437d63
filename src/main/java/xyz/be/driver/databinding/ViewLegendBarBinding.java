/*
 * Binds the view_legend_bar layout: a MaterialCardView root and ten views looked up by ID beneath
 * it, namely five text views, a progress bar, an image view, a nested ConstraintLayout, a Group
 * and a plain View. Callers get a binding from inflate, which creates the layout and hands its
 * root to bind, or from bind on a root that is already inflated. bind resolves the IDs in the
 * order the fields are declared, reports the first one absent, and only then casts the root and
 * constructs the binding, whose final fields are set once.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import xyz.be.driver.R;

public final class ViewLegendBarBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the root to that class; all ten other fields are
   * its descendants.
   */
  @NonNull
  public final MaterialCardView rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so hiding it hides
   * those views rather than a container.
   */
  @NonNull
  public final Group groupOtherService;

  /**
   * Typed only as View, so a caller that needs a subclass must cast it itself.
   */
  @NonNull
  public final View heatMapNote;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final ConstraintLayout llHeatMapNote;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvNotAvailableSurge;

  @NonNull
  public final TextView tvOtherService;

  @NonNull
  public final TextView tvService;

  public ViewLegendBarBinding(@NonNull MaterialCardView rootView,
      @NonNull Group groupOtherService, @NonNull View heatMapNote,
      @NonNull AppCompatImageView imgArrow, @NonNull ConstraintLayout llHeatMapNote,
      @NonNull ProgressBar progress, @NonNull TextView tvHigh, @NonNull TextView tvLow,
      @NonNull TextView tvNotAvailableSurge, @NonNull TextView tvOtherService,
      @NonNull TextView tvService) {
    this.rootView = rootView;
    this.groupOtherService = groupOtherService;
    this.heatMapNote = heatMapNote;
    this.imgArrow = imgArrow;
    this.llHeatMapNote = llHeatMapNote;
    this.progress = progress;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvNotAvailableSurge = tvNotAvailableSurge;
    this.tvOtherService = tvOtherService;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLegendBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLegendBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is false so root is the card itself; addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_legend_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLegendBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if tvLow were absent, the six lookups before it would succeed, the seventh would
      // break with id set to R.id.tvLow, and the message would name ":id/tvLow".
      id = R.id.groupOtherService;
      Group groupOtherService = ViewBindings.findChildViewById(rootView, id);
      if (groupOtherService == null) {
        break missingId;
      }

      id = R.id.heatMapNote;
      View heatMapNote = ViewBindings.findChildViewById(rootView, id);
      if (heatMapNote == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.llHeatMapNote;
      ConstraintLayout llHeatMapNote = ViewBindings.findChildViewById(rootView, id);
      if (llHeatMapNote == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvHigh;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tvLow;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tvNotAvailableSurge;
      TextView tvNotAvailableSurge = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAvailableSurge == null) {
        break missingId;
      }

      id = R.id.tvOtherService;
      TextView tvOtherService = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherService == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; a root that is not a MaterialCardView throws
      // ClassCastException at this cast.
      return new ViewLegendBarBinding((MaterialCardView) rootView, groupOtherService, heatMapNote,
          imgArrow, llHeatMapNote, progress, tvHigh, tvLow, tvNotAvailableSurge, tvOtherService,
          tvService);
    }
    // getResourceName gives the full package:id/entry name for the ID that failed, and throws
    // Resources.NotFoundException if rootView's resources do not define it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
