/*
 * Holds typed references to the restaurant detail screen's views. The inflate methods build the
 * tree from R.layout.activity_restaurant_detail and pass its root to bind. bind resolves seven
 * children by id and throws with the name of the first one missing. The root must be a
 * ConstraintLayout.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import xyz.be.driver.R;

public final class ActivityRestaurantDetailBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot; it is the only field not found by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageView imgDetail;

  @NonNull
  public final ProgressBar prgSpinner;

  @NonNull
  public final RecyclerView recyclerItem;

  @NonNull
  public final AppCompatTextView tvRestaurantName;

  @NonNull
  public final LinearLayoutCompat viewLoading;

  /**
   * Assigns the views as given, with no checks; only bind verifies that they exist.
   */
  public ActivityRestaurantDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageButton btnClose,
      @NonNull AppCompatImageView imgDetail, @NonNull ProgressBar prgSpinner,
      @NonNull RecyclerView recyclerItem, @NonNull AppCompatTextView tvRestaurantName,
      @NonNull LinearLayoutCompat viewLoading) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnClose = btnClose;
    this.imgDetail = imgDetail;
    this.prgSpinner = prgSpinner;
    this.recyclerItem = recyclerItem;
    this.tvRestaurantName = tvRestaurantName;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestaurantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestaurantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's root rather than parent; parent, if
    // given, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.activity_restaurant_detail, parent, false);
    // Passing true for attachToParent with a null parent fails on addView, so callers must pass a
    // parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestaurantDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still set to the id
    // that was not found.
    missingId: {
      // Lookups stop at the first miss in this order. If app_bar and btn_close are found but
      // img_detail is not, the exception names img_detail and the last four are never searched.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_detail;
      AppCompatImageView imgDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgDetail == null) {
        break missingId;
      }

      id = R.id.prg_spinner;
      ProgressBar prgSpinner = ViewBindings.findChildViewById(rootView, id);
      if (prgSpinner == null) {
        break missingId;
      }

      id = R.id.recycler_item;
      RecyclerView recyclerItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItem == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      AppCompatTextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LinearLayoutCompat viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and this check
      // happens only after all seven lookups succeed.
      return new ActivityRestaurantDetailBinding((ConstraintLayout) rootView, appBar, btnClose,
          imgDetail, prgSpinner, recyclerItem, tvRestaurantName, viewLoading);
    }
    // getResourceName expands the numeric id into its full resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
