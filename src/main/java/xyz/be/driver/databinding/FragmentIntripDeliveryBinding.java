/*
 * Binds the fragment_intrip_delivery layout's root and six required child views to typed final
 * fields. The inflate overloads build the tree without attaching it, add it to the parent by hand
 * only when asked, and pass the root to bind. bind looks up each child by id in field order,
 * stopping at the first that is absent, and throws with that id's resource name. Otherwise it
 * casts the root to RelativeLayout and constructs the binding, so all fields are non-null
 * afterwards.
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

public final class FragmentIntripDeliveryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public final AppCompatImageView iconIntripStatus;

  /**
   * Plain View, so the view at R.id.temp_bg may be of any type; no narrowing cast is applied.
   */
  @NonNull
  public final View tempBg;

  @NonNull
  public final AppCompatTextView tvIntripStatus;

  @NonNull
  public final ConstraintLayout viewAction;

  @NonNull
  public final LinearLayoutCompat viewExpand;

  /**
   * Assigns only; bind is what guarantees that every argument is present and of the right type.
   */
  public FragmentIntripDeliveryBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView composeContainer, @NonNull AppCompatImageView iconIntripStatus,
      @NonNull View tempBg, @NonNull AppCompatTextView tvIntripStatus,
      @NonNull ConstraintLayout viewAction, @NonNull LinearLayoutCompat viewExpand) {
    this.rootLayout = rootView;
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
    return rootLayout;
  }

  @NonNull
  public static FragmentIntripDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntripDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent, which is what
    // bind expects to receive.
    View root = inflater.inflate(R.layout.fragment_intrip_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntripDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Six lookups; if view_action is missing while the four before it exist, id holds
    // R.id.view_action at the break, the exception names it, and viewExpand is never checked.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // child was found.
      return new FragmentIntripDeliveryBinding((RelativeLayout) rootView, composeContainer,
          iconIntripStatus, tempBg, tvIntripStatus, viewAction, viewExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
