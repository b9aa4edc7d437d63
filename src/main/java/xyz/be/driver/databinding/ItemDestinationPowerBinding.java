/*
 * Binds the item_destination_power layout, whose LinearLayoutCompat root holds two image views and
 * three text views: location and selection icons, an add-destination label, an address and a
 * title. Both inflate variants end in bind, which resolves all five children by ID before it
 * builds the instance. A missing child stops the process with a NullPointerException that carries
 * that child's resource name, so every field of a returned binding is set.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

/**
 * A view binding class for the layout file item_destination_power.xml.
 */
public final class ItemDestinationPowerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvAddDestination;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The arguments follow the order of the fields, starting with the root, so positional callers
   * can match them one to one.
   */
  public ItemDestinationPowerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivLocation, @NonNull AppCompatImageView ivSelected,
      @NonNull AppCompatTextView tvAddDestination, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.ivSelected = ivSelected;
    this.tvAddDestination = tvAddDestination;
    this.tvAddress = tvAddress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDestinationPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDestinationPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params without attaching; when attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_destination_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDestinationPowerBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in the order ivLocation, ivSelected, tvAddDestination, tvAddress,
    // tvTitle. Only the first miss is reported: with ivSelected and tvTitle both absent, the error
    // names ivSelected and the lookups after it are skipped.
    missingId: {
      id = R.id.ivLocation;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvAddDestination;
      AppCompatTextView tvAddDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDestination == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, unlike the ConstraintLayout roots of the other
      // item bindings; a layout change to another root type throws a ClassCastException here.
      return new ItemDestinationPowerBinding((LinearLayoutCompat) rootView, ivLocation, ivSelected,
          tvAddDestination, tvAddress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
