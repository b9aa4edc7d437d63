/*
 * Binds the item_delivery_point layout, whose root is a CardView holding a
 * DeliveryDropOffPointView and a status view. The root is exposed both as rootView and as
 * itemView. inflate and bind follow the same path as the other bindings: inflate, attach if asked,
 * then find the required children by ID and fail fast on the first one that is missing.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;
import xyz.be.driver.ui.widget.DeliveryDropOffPointView;

/**
 * A view binding class for the layout file item_delivery_point.xml.
 */
public final class ItemDeliveryPointBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final DeliveryDropOffPointView dropOffView;

  @NonNull
  public final CardView itemView;

  @NonNull
  public final View statusColoredView;

  public ItemDeliveryPointBinding(@NonNull CardView rootView,
      @NonNull DeliveryDropOffPointView dropOffView, @NonNull CardView itemView,
      @NonNull View statusColoredView) {
    this.rootView = rootView;
    this.dropOffView = dropOffView;
    this.itemView = itemView;
    this.statusColoredView = statusColoredView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_delivery_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryPointBinding bind(@NonNull View rootView) {
    int id;
    // drop_off_view is checked first and status_colored_view second; id records whichever lookup
    // failed, for the error message.
    missingId: {
      id = R.id.drop_off_view;
      DeliveryDropOffPointView dropOffView = ViewBindings.findChildViewById(rootView, id);
      if (dropOffView == null) {
        break missingId;
      }

      // itemView is the root itself, not a child found by ID, so it always equals rootView. A root
      // that is not a CardView fails here with a ClassCastException, before status_colored_view is
      // checked.
      CardView itemView = (CardView) rootView;

      id = R.id.status_colored_view;
      View statusColoredView = ViewBindings.findChildViewById(rootView, id);
      if (statusColoredView == null) {
        break missingId;
      }

      return new ItemDeliveryPointBinding((CardView) rootView, dropOffView, itemView,
          statusColoredView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
