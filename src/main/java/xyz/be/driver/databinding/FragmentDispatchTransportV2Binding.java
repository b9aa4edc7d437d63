/*
 * Binds fragment_dispatch_transport_v2 to typed references: a RelativeLayout root, a ComposeView,
 * the icon_intrip_status and tv_intrip_status views, a plain View and two containers. inflate
 * builds the tree without attaching it, adds it to the parent when asked, and passes the root to
 * bind. bind resolves six ids in order and throws on the first one it cannot find. Fields, order
 * and failure path match FragmentDispatchFarV2Binding; only the inflated layout differs.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class FragmentDispatchTransportV2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * ComposeView hosts Jetpack Compose content inside this view hierarchy; the binding only holds
   * the reference.
   */
  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public final AppCompatImageView iconIntripStatus;

  @NonNull
  public final View tempBg;

  @NonNull
  public final AppCompatTextView tvIntripStatus;

  @NonNull
  public final ConstraintLayout viewAction;

  @NonNull
  public final LinearLayoutCompat viewExpand;

  /**
   * Being public, it can be called with views from anywhere; nothing checks that they come from
   * one tree, which bind does ensure.
   */
  public FragmentDispatchTransportV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView composeContainer, @NonNull AppCompatImageView iconIntripStatus,
      @NonNull View tempBg, @NonNull AppCompatTextView tvIntripStatus,
      @NonNull ConstraintLayout viewAction, @NonNull LinearLayoutCompat viewExpand) {
    this.rootView = rootView;
    this.composeContainer = composeContainer;
    this.iconIntripStatus = iconIntripStatus;
    this.tempBg = tempBg;
    this.tvIntripStatus = tvIntripStatus;
    this.viewAction = viewAction;
    this.viewExpand = viewExpand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchTransportV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchTransportV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With true, the inflater would return parent instead of the layout root and bind would search
    // the wrong view; false keeps the result the layout's own root.
    View root = inflater.inflate(R.layout.fragment_dispatch_transport_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchTransportV2Binding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id below.
    int id;
    missingId: {
      id = R.id.composeContainer;
      ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      id = R.id.icon_intrip_status;
      AppCompatImageView iconIntripStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconIntripStatus == null) {
        break missingId;
      }

      id = R.id.temp_bg;
      View tempBg = ViewBindings.findChildViewById(rootView, id);
      if (tempBg == null) {
        break missingId;
      }

      id = R.id.tv_intrip_status;
      AppCompatTextView tvIntripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvIntripStatus == null) {
        break missingId;
      }

      id = R.id.view_action;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewExpand;
      LinearLayoutCompat viewExpand = ViewBindings.findChildViewById(rootView, id);
      if (viewExpand == null) {
        break missingId;
      }

      // All six lookups succeeded; rootView is cast to RelativeLayout, which throws
      // ClassCastException if a view of another type was passed to bind.
      return new FragmentDispatchTransportV2Binding((RelativeLayout) rootView, composeContainer,
          iconIntripStatus, tempBg, tvIntripStatus, viewAction, viewExpand);
    }
    // For a tree lacking only viewExpand, the five earlier lookups pass and id ends as
    // R.id.viewExpand. The message then reads "Missing required view with ID:" followed by
    // package:id/viewExpand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
