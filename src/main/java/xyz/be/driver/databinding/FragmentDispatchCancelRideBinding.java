/*
 * Binds the fragment_dispatch_cancel_ride layout to typed view references. inflate builds the view
 * tree and hands its root to bind, which looks up five child views by id and stores them with the
 * root in final fields. Callers can use either inflate overload, or call bind on a view already
 * inflated from this layout; getRoot returns that same root. A missing child view stops binding
 * with a NullPointerException that names its id.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class FragmentDispatchCancelRideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancelRide;

  @NonNull
  public final AppCompatImageView btnTakePhotos;

  @NonNull
  public final AppCompatImageView ivCaptured;

  @NonNull
  public final RecyclerView rvCancelRide;

  @NonNull
  public final AppCompatTextView tvTitleCancelRide;

  /**
   * Stores the given views without any checks; only bind confirms that each one was found under
   * rootView.
   */
  public FragmentDispatchCancelRideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancelRide, @NonNull AppCompatImageView btnTakePhotos,
      @NonNull AppCompatImageView ivCaptured, @NonNull RecyclerView rvCancelRide,
      @NonNull AppCompatTextView tvTitleCancelRide) {
    this.rootView = rootView;
    this.btnCancelRide = btnCancelRide;
    this.btnTakePhotos = btnTakePhotos;
    this.ivCaptured = ivCaptured;
    this.rvCancelRide = rvCancelRide;
    this.tvTitleCancelRide = tvTitleCancelRide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchCancelRideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchCancelRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type for
    // the root; attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.fragment_dispatch_cancel_ride, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchCancelRideBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id below.
    int id;
    missingId: {
      id = R.id.btn_cancel_ride;
      AppCompatTextView btnCancelRide = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRide == null) {
        break missingId;
      }

      id = R.id.btn_take_photos;
      AppCompatImageView btnTakePhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhotos == null) {
        break missingId;
      }

      id = R.id.iv_captured;
      AppCompatImageView ivCaptured = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptured == null) {
        break missingId;
      }

      id = R.id.rv_cancel_ride;
      RecyclerView rvCancelRide = ViewBindings.findChildViewById(rootView, id);
      if (rvCancelRide == null) {
        break missingId;
      }

      id = R.id.tv_title_cancel_ride;
      AppCompatTextView tvTitleCancelRide = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCancelRide == null) {
        break missingId;
      }

      // The cast runs only after all five views are found; a root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new FragmentDispatchCancelRideBinding((ConstraintLayout) rootView, btnCancelRide,
          btnTakePhotos, ivCaptured, rvCancelRide, tvTitleCancelRide);
    }
    // id still holds the last id tried. For example, if the first two views exist but iv_captured
    // does not, id is R.id.iv_captured, and getResourceName turns it into a name of the form
    // package:id/iv_captured.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
