/*
 * Binds the item_empty layout, whose ConstraintLayout root is exposed both as rootView and as
 * relative. bind does no child lookups, so it cannot fail on a missing ID, only on a null or
 * wrongly typed root.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import xyz.be.driver.R;

/**
 * A view binding class for the layout file item_empty.xml.
 */
public final class ItemEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout relative;

  public ItemEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout relative) {
    this.rootView = rootView;
    this.relative = relative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only thing that rejects a null root; without it, a
    // null root would pass the casts below, because casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // relative is not found by ID; it is the root itself, so relative and rootView always refer to
    // the same object.
    ConstraintLayout relative = (ConstraintLayout) rootView;

    return new ItemEmptyBinding((ConstraintLayout) rootView, relative);
  }
}
