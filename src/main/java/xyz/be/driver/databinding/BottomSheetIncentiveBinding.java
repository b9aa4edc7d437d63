/*
 * Wraps the bottom_sheet_incentive layout so callers get typed references to its
 * LinearLayoutCompat root and three child views. The views are not looked up again each time they
 * are needed. Both inflate methods inflate the layout and then call bind, and bind can also be
 * called directly on a view the caller already holds. bind resolves every child once, and the
 * final fields never change afterwards.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class BottomSheetIncentiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatImageView btnMoreOption;

  @NonNull
  public final AppCompatTextView tvTittle;

  @NonNull
  public final ConstraintLayout viewMode;

  public BottomSheetIncentiveBinding(@NonNull LinearLayoutCompat root,
      @NonNull AppCompatImageView btnMoreOption, @NonNull AppCompatTextView tvTittle,
      @NonNull ConstraintLayout viewMode) {
    this.root = root;
    this.btnMoreOption = btnMoreOption;
    this.tvTittle = tvTittle;
    this.viewMode = viewMode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetIncentiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetIncentiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent but leaves the adding to the next step. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_incentive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetIncentiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before it searches. A break therefore leaves id
    // naming the first missing view, so the order of lookups decides which view gets reported.
    missingId: {
      id = R.id.btn_more_option;
      AppCompatImageView btnMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOption == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      AppCompatTextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.view_mode;
      ConstraintLayout viewMode = ViewBindings.findChildViewById(rootView, id);
      if (viewMode == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayoutCompat. A missing
      // child is caught earlier and reported through the exception below.
      return new BottomSheetIncentiveBinding((LinearLayoutCompat) rootView, btnMoreOption,
          tvTittle, viewMode);
    }
    // getResourceName turns the numeric id left by the failed lookup into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
