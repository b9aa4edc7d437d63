/*
 * Wraps the bubble_trash layout, whose root is itself a BubbleTrashLayout. The binding holds only
 * that view, and both inflate methods route through bind, which casts the inflated root.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.be.driver.R;
import xyz.be.driver.ui.bubble.BubbleTrashLayout;

public final class BubbleTrashBinding implements ViewBinding {
  @NonNull
  public final BubbleTrashLayout rootView;

  public BubbleTrashBinding(@NonNull BubbleTrashLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BubbleTrashLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleTrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the real add happens below. That add requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bubble_trash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleTrashBinding bind(@NonNull View rootView) {
    // A null rootView is rejected with the message "rootView". A view of any other class passes
    // this check but throws ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BubbleTrashBinding((BubbleTrashLayout) rootView);
  }
}
