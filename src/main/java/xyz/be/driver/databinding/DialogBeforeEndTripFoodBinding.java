/*
 * Wraps only the root of the before-end-trip food dialog layout. No child is looked up by id, so
 * bind just checks the root for null and casts it to ConstraintLayout. inflate builds the tree,
 * attaches it when asked, then calls bind.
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

public final class DialogBeforeEndTripFoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogBeforeEndTripFoodBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeforeEndTripFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeforeEndTripFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_before_end_trip_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeforeEndTripFoodBinding bind(@NonNull View rootView) {
    // An explicit check, since no child lookup follows that would otherwise stop on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new DialogBeforeEndTripFoodBinding((ConstraintLayout) rootView);
  }
}
