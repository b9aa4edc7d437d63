/*
 * Holds typed references to a layout made of a bottom navigation bar, a Compose host view, a
 * RelativeLayout named layoutLoading and three FrameLayout containers. inflate builds the layout
 * and passes its root to bind, and bind can also be called on a root that already exists. bind
 * resolves the six child views in declaration order and reports only the first missing id through
 * a NullPointerException. When all six are found, it casts the root to CoordinatorLayout and wraps
 * everything in an immutable instance.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import xyz.be.driver.R;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final FrameLayout viewContentDispatch;

  @NonNull
  public final FrameLayout viewContentDispatchV2;

  /**
   * Assigns the fields without checking them; only bind verifies that each view exists.
   */
  public ActivityMain2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ComposeView composeContainer,
      @NonNull RelativeLayout layoutLoading, @NonNull FrameLayout pageContainer,
      @NonNull FrameLayout viewContentDispatch, @NonNull FrameLayout viewContentDispatchV2) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.composeContainer = composeContainer;
    this.layoutLoading = layoutLoading;
    this.pageContainer = pageContainer;
    this.viewContentDispatch = viewContentDispatch;
    this.viewContentDispatchV2 = viewContentDispatchV2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    // A break from any step skips the return, so the code after the block runs only when a lookup
    // failed.
    missingId: {
      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // The ids mix naming styles (snake_case above, camelCase here), so each must match the
      // layout's ids exactly as written.
      id = R.id.composeContainer;
      ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.pageContainer;
      FrameLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.view_content_dispatch;
      FrameLayout viewContentDispatch = ViewBindings.findChildViewById(rootView, id);
      if (viewContentDispatch == null) {
        break missingId;
      }

      id = R.id.view_content_dispatch_v2;
      FrameLayout viewContentDispatchV2 = ViewBindings.findChildViewById(rootView, id);
      if (viewContentDispatchV2 == null) {
        break missingId;
      }

      // The root cast happens after all lookups succeed; a root that is not a CoordinatorLayout
      // throws ClassCastException.
      return new ActivityMain2Binding((CoordinatorLayout) rootView, bottomNavigationView,
          composeContainer, layoutLoading, pageContainer, viewContentDispatch,
          viewContentDispatchV2);
    }
    // For example, if only view_content_dispatch_v2 is absent, the first five lookups pass, id
    // ends as R.id.view_content_dispatch_v2, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
