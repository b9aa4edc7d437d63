/*
 * Wraps only the root of the before-end-trip home dispatch dialog layout. No child is found by id,
 * so bind only checks the root for null and casts it to ConstraintLayout. inflate builds the tree,
 * adds it to the parent when asked, then calls bind.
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

public final class DialogBeforeEndTripHomeDispatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogBeforeEndTripHomeDispatchBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeforeEndTripHomeDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeforeEndTripHomeDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attaching, if requested, is done by addView below on a parent
    // that must not be null.
    View root = inflater.inflate(R.layout.dialog_before_end_trip_home_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeforeEndTripHomeDispatchBinding bind(@NonNull View rootView) {
    // No child lookups follow, so this check is the only guard against a null root; the message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any type other than ConstraintLayout.
    return new DialogBeforeEndTripHomeDispatchBinding((ConstraintLayout) rootView);
  }
}
