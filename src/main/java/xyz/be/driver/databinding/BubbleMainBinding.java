/*
 * Wraps the bubble_main layout, whose root is itself a BubbleMainLayout. The binding holds that
 * one view and no children, and both inflate paths end in bind, which casts the root.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.be.driver.R;
import xyz.be.driver.ui.bubble.BubbleMainLayout;

public final class BubbleMainBinding implements ViewBinding {
  @NonNull
  public final BubbleMainLayout rootView;

  public BubbleMainBinding(@NonNull BubbleMainLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BubbleMainLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.bubble_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleMainBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView". A non-null view that is not a
    // BubbleMainLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BubbleMainBinding((BubbleMainLayout) rootView);
  }
}
