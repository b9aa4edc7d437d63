/*
 * Binds one cancel-ride item layout: a checkbox with a description text and a message text under a
 * ConstraintLayout root. inflate builds the tree from R.layout.item_cancel_ride and passes it to
 * bind, which looks up cb_cancel, tv_description and tv_message in that order. The first one that
 * is absent ends the lookups, and its resource name goes into a NullPointerException.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ItemCancelRideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbCancel;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvMessage;

  public ItemCancelRideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbCancel, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.cbCancel = cbCancel;
    this.tvDescription = tvDescription;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_cancel_ride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelRideBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the exception below.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with tv_description and tv_message both
      // missing, the message names tv_description.
      id = R.id.cb_cancel;
      AppCompatCheckBox cbCancel = ViewBindings.findChildViewById(rootView, id);
      if (cbCancel == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only after all three views are found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemCancelRideBinding((ConstraintLayout) rootView, cbCancel, tvDescription,
          tvMessage);
    }
    // id holds whichever of the three lookups came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
