/*
 * Binds the home-screen layout: a ConstraintLayout root, a floating action button and two
 * ComposeViews. Both inflate methods turn the layout resource into a view tree and pass it to
 * bind. bind looks up the button, then composeContainer, then view_online_status, and stops at the
 * first one that is missing. rootInbox is not a separate child: it is the root view itself.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import xyz.be.driver.R;

public final class FragmentCleanHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnService;

  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public final ConstraintLayout rootInbox;

  @NonNull
  public final ComposeView viewOnlineStatus;

  public FragmentCleanHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnService, @NonNull ComposeView composeContainer,
      @NonNull ConstraintLayout rootInbox, @NonNull ComposeView viewOnlineStatus) {
    this.rootView = rootView;
    this.btnService = btnService;
    this.composeContainer = composeContainer;
    this.rootInbox = rootInbox;
    this.viewOnlineStatus = viewOnlineStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCleanHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the caller must add the root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCleanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned View is this layout's root; it is attached separately
    // below only when asked.
    View root = inflater.inflate(R.layout.fragment_clean_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleanHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break from any later check reports the exact view that was
      // not found.
      id = R.id.btn_service;
      FloatingActionButton btnService = ViewBindings.findChildViewById(rootView, id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.composeContainer;
      ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      // No lookup is needed, since this is the root cast again, so rootInbox and rootView always
      // hold the same object and this step can never fail.
      ConstraintLayout rootInbox = (ConstraintLayout) rootView;

      id = R.id.view_online_status;
      ComposeView viewOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlineStatus == null) {
        break missingId;
      }

      return new FragmentCleanHomeBinding((ConstraintLayout) rootView, btnService,
          composeContainer, rootInbox, viewOnlineStatus);
    }
    // Reached only through a break; id holds the last ID tried, for example view_online_status if
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
