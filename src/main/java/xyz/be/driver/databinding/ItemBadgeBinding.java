/*
 * Binds the badge item layout, whose LinearLayoutCompat root holds one text view. bind looks up
 * only that text view; badgeFrameLayout is the root itself, so rootView and badgeFrameLayout
 * always hold the same object in a binding made by bind.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ItemBadgeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView badge;

  @NonNull
  public final LinearLayoutCompat badgeFrameLayout;

  public ItemBadgeBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView badge,
      @NonNull LinearLayoutCompat badgeFrameLayout) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeFrameLayout = badgeFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the badge root; when attaching is requested,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the exception below.
    int id;
    missingId: {
      id = R.id.badge;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // No lookup for this field: it is the root view cast to its type, so it and rootView refer
      // to the same object.
      LinearLayoutCompat badgeFrameLayout = (LinearLayoutCompat) rootView;

      return new ItemBadgeBinding((LinearLayoutCompat) rootView, badge, badgeFrameLayout);
    }
    // The badge lookup is the only step that can break out of the block, so this message always
    // names the badge id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
