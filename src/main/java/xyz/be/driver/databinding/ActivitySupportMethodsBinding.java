/*
 * Binds the support methods screen, whose LinearLayout root holds a toolbar and an included
 * layout. bind finds the included layout's root by id and wraps it in a FragmentSupportBinding, so
 * that layout's views are reached through contentFragment rather than directly. It then finds
 * toolBar. A missing id stops the process and is reported by name.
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

public final class ActivitySupportMethodsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding rather than a View; the included layout's views are reached through this
   * object.
   */
  @NonNull
  public final FragmentSupportBinding contentFragment;

  @NonNull
  public final Toolbar toolBar;

  public ActivitySupportMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentSupportBinding contentFragment, @NonNull Toolbar toolBar) {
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
  public static ActivitySupportMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the return value is the layout's root; the addView call below
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_support_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportMethodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contentFragment;
      View contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }
      // The nested binding is built before toolBar is looked up, so it is created even when the
      // toolbar lookup then fails and this method throws.
      FragmentSupportBinding binding_contentFragment = FragmentSupportBinding.bind(contentFragment);

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, which throws ClassCastException for any other root
      // type.
      return new ActivitySupportMethodsBinding((LinearLayout) rootView, binding_contentFragment,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
