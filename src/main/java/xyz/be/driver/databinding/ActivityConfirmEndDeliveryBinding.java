/*
 * Wraps the activity_confirm_end_delivery layout: a ConstraintLayout root with an image button, a
 * text view held as btnEndDelivery, a RelativeLayout named layout_loading, a RecyclerView and a
 * TextView. inflate builds the view tree, and bind collects the five children by id. If any id is
 * not found, bind fails with a NullPointerException naming the first one.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ActivityConfirmEndDeliveryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  /**
   * Declared as AppCompatTextView, so the view with id btn_end_delivery must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnEndDelivery;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvCod;

  public ActivityConfirmEndDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatTextView btnEndDelivery,
      @NonNull RelativeLayout layoutLoading, @NonNull RecyclerView rvImages,
      @NonNull TextView tvCod) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEndDelivery = btnEndDelivery;
    this.layoutLoading = layoutLoading;
    this.rvImages = rvImages;
    this.tvCod = tvCod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmEndDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is null and attachToParent is false, as the one-argument overload passes, the root
   * is inflated standalone with no parent layout params.
   */
  @NonNull
  public static ActivityConfirmEndDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_confirm_end_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmEndDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run btn_close, btn_end_delivery, layout_loading, rv_images, then tvCod. If only
    // rv_images is absent, the first three succeed and the message names the rv_images resource.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_end_delivery;
      AppCompatTextView btnEndDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnEndDelivery == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tvCod;
      TextView tvCod = ViewBindings.findChildViewById(rootView, id);
      if (tvCod == null) {
        break missingId;
      }

      // Reached only after all five views were found; the cast requires a ConstraintLayout root.
      return new ActivityConfirmEndDeliveryBinding((ConstraintLayout) rootView, btnClose,
          btnEndDelivery, layoutLoading, rvImages, tvCod);
    }
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
