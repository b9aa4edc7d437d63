/*
 * Binds one row of the heat-map settings dialog list: a selection icon, a divider line and a
 * vehicle-name text view. A row comes either from an inflate overload or from calling bind on an
 * existing view. bind looks up the three children by id and returns an instance only when all
 * three are present; otherwise it throws, naming the first id it could not find.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ItemHeatMapSettingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgSelected;

  /**
   * Typed as a plain View, so callers get only View methods on it without casting.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvVehicleName;

  public ItemHeatMapSettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgSelected, @NonNull View line,
      @NonNull TextView tvVehicleName) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.line = line;
    this.tvVehicleName = tvVehicleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeatMapSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are ignored until the caller sets new
    // ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeatMapSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so the parent only lends layout parameters; attaching then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_heat_map_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeatMapSettingDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    missingId: {
      id = R.id.imgSelected;
      AppCompatImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvVehicleName;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemHeatMapSettingDialogBinding((ConstraintLayout) rootView, imgSelected, line,
          tvVehicleName);
    }
    // id holds the last id tried; for example, it is R.id.line when imgSelected was found but line
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
