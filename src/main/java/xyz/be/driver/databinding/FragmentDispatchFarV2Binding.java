/*
 * Binds the fragment_dispatch_far_v2 layout, whose root is a RelativeLayout, to typed references
 * for six child views, among them a ComposeView and one kept only as View. inflate creates the
 * tree and passes its root to bind. bind looks up each id in a fixed order and stops at the first
 * one that is absent; otherwise it builds the binding with the root.
 * FragmentDispatchTransportV2Binding has the same fields and lookup order for its own layout.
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

public final class FragmentDispatchFarV2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public final AppCompatImageView iconIntripStatus;

  /**
   * Typed as plain View, so subclass methods are not reachable through this field without a cast.
   */
  @NonNull
  public final View tempBg;

  @NonNull
  public final AppCompatTextView tvIntripStatus;

  @NonNull
  public final ConstraintLayout viewAction;

  @NonNull
  public final LinearLayoutCompat viewExpand;

  public FragmentDispatchFarV2Binding(@NonNull RelativeLayout rootView,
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
  public static FragmentDispatchFarV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchFarV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the layout's own root rather than the parent, so
    // bind searches the right view; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_dispatch_far_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchFarV2Binding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id below.
    int id;
    missingId: {
      id = R.id.composeContainer;
      // findChildViewById searches the views below rootView, so an id set on the root itself is
      // not counted as found.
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

      // Reached only when all six lookups returned non-null views; the root must be a
      // RelativeLayout or the cast throws ClassCastException.
      return new FragmentDispatchFarV2Binding((RelativeLayout) rootView, composeContainer,
          iconIntripStatus, tempBg, tvIntripStatus, viewAction, viewExpand);
    }
    // Example: if composeContainer and icon_intrip_status are found but temp_bg is not, id is
    // R.id.temp_bg here and the message ends with package:id/temp_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
