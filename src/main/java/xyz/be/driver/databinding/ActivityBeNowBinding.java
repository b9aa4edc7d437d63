/*
 * Wraps the activity_be_now layout: a LinearLayout root holding a Toolbar and an included layout
 * whose views are reached through a nested BeNowCodeFragmentBinding. inflate creates the layout
 * and passes its root to bind. bind looks up both children by id and throws, naming the first one
 * missing.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ActivityBeNowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Built by BeNowCodeFragmentBinding.bind from the view with id contentFragment, so views inside
   * the included layout are reached through this field.
   */
  @NonNull
  public final BeNowCodeFragmentBinding contentFragment;

  @NonNull
  public final Toolbar toolBar;

  public ActivityBeNowBinding(@NonNull LinearLayout rootView,
      @NonNull BeNowCodeFragmentBinding contentFragment, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_be_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeNowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contentFragment;
      View contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }
      // The nested binding is built before toolBar is checked, so an exception from its own bind
      // leaves this method first.
      BeNowCodeFragmentBinding binding_contentFragment = BeNowCodeFragmentBinding.bind(contentFragment);

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityBeNowBinding((LinearLayout) rootView, binding_contentFragment, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
