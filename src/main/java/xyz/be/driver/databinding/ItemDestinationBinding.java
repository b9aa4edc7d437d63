/*
 * Binds the item_destination layout: a pin image and two text views for a destination's address
 * and name, inside a ConstraintLayout root. inflate creates the tree and attaches it only when
 * asked, then delegates to bind. bind finds each required child in turn and throws a
 * NullPointerException that names the first missing ID, so a returned binding never holds a null
 * view.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

/**
 * A view binding class for the layout file item_destination.xml.
 */
public final class ItemDestinationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icPin;

  @NonNull
  public final AppCompatTextView tvDestinationAddress;

  @NonNull
  public final AppCompatTextView tvDestinationName;

  /**
   * The constructor takes the root first and then the children in the same order as the fields.
   */
  public ItemDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icPin, @NonNull AppCompatTextView tvDestinationAddress,
      @NonNull AppCompatTextView tvDestinationName) {
    this.rootView = rootView;
    this.icPin = icPin;
    this.tvDestinationAddress = tvDestinationAddress;
    this.tvDestinationName = tvDestinationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent so that layout params match the parent type; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDestinationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order icPin, tvDestinationAddress, tvDestinationName. If
    // tvDestinationAddress is missing, the lookup for tvDestinationName never runs, and the
    // message names tvDestinationAddress.
    missingId: {
      id = R.id.icPin;
      AppCompatImageView icPin = ViewBindings.findChildViewById(rootView, id);
      if (icPin == null) {
        break missingId;
      }

      id = R.id.tvDestinationAddress;
      AppCompatTextView tvDestinationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationAddress == null) {
        break missingId;
      }

      id = R.id.tvDestinationName;
      AppCompatTextView tvDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type causes a ClassCastException here.
      return new ItemDestinationBinding((ConstraintLayout) rootView, icPin, tvDestinationAddress,
          tvDestinationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
