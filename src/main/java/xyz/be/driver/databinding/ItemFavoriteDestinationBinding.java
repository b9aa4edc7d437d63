/*
 * Wraps the inflated favorite-destination row and hands out typed references to its delete icon,
 * favorite icon and two text views. Callers either use an inflate overload, which always ends in
 * bind, or call bind on a view tree they already hold. bind looks up each child by id in a fixed
 * order and builds the instance only once all four are found. Because the fields are final, one
 * instance stays tied to the single view tree it was bound to.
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

public final class ItemFavoriteDestinationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView icFavorite;

  @NonNull
  public final AppCompatTextView tvDestinationAddress;

  @NonNull
  public final AppCompatTextView tvDestinationType;

  public ItemFavoriteDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDelete, @NonNull AppCompatImageView icFavorite,
      @NonNull AppCompatTextView tvDestinationAddress,
      @NonNull AppCompatTextView tvDestinationType) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.icFavorite = icFavorite;
    this.tvDestinationAddress = tvDestinationAddress;
    this.tvDestinationType = tvDestinationType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not applied, so whoever adds
    // this view somewhere else must supply its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching, so the parent only lends layout
    // parameters and addView below does the attaching; attachToParent true with a null parent
    // fails at that addView.
    View root = inflater.inflate(R.layout.item_favorite_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteDestinationBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    missingId: {
      id = R.id.btnDelete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.icFavorite;
      AppCompatImageView icFavorite = ViewBindings.findChildViewById(rootView, id);
      if (icFavorite == null) {
        break missingId;
      }

      id = R.id.tvDestinationAddress;
      AppCompatTextView tvDestinationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationAddress == null) {
        break missingId;
      }

      id = R.id.tvDestinationType;
      AppCompatTextView tvDestinationType = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemFavoriteDestinationBinding((ConstraintLayout) rootView, btnDelete, icFavorite,
          tvDestinationAddress, tvDestinationType);
    }
    // id still holds the id that failed; for example, if btnDelete is found but icFavorite is not,
    // the message ends in the package:id/icFavorite resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
