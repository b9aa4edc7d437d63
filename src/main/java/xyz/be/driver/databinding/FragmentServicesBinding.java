/*
 * Wraps the services fragment layout, whose root is a FrameLayout, in a binding. inflate builds
 * the tree and calls bind; bind does no child lookups and exposes the single root view twice, as
 * rootView and as rootService.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.be.driver.R;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootService;

  public FragmentServicesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootService) {
    this.rootView = rootView;
    this.rootService = rootService;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // The explicit check matters here because casting null succeeds, so without it a null root
    // would pass the casts below and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as rootView, so the two fields are interchangeable.
    FrameLayout rootService = (FrameLayout) rootView;

    return new FragmentServicesBinding((FrameLayout) rootView, rootService);
  }
}
