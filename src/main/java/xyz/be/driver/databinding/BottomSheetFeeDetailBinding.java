/*
 * Binds the bottom_sheet_fee_detail layout: a ConstraintLayout root containing a header, a close
 * button, a RecyclerView, two text views and a divider line. inflate creates the tree and passes
 * it to bind. bind resolves the six children by id in declaration order and throws for the first
 * one absent. The binding only exposes the views and sets nothing on them.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class BottomSheetFeeDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final RecyclerView rclFeeDetail;

  @NonNull
  public final AppCompatTextView tvExtraFee;

  @NonNull
  public final AppCompatTextView tvExtraFeeTitle;

  @NonNull
  public final View vLineDivider;

  /**
   * Shares its type with rootView, but the two refer to different objects: rootView is the
   * layout's top element, while viewHeader is a child found by id.
   */
  @NonNull
  public final ConstraintLayout viewHeader;

  public BottomSheetFeeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull RecyclerView rclFeeDetail,
      @NonNull AppCompatTextView tvExtraFee, @NonNull AppCompatTextView tvExtraFeeTitle,
      @NonNull View vLineDivider, @NonNull ConstraintLayout viewHeader) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rclFeeDetail = rclFeeDetail;
    this.tvExtraFee = tvExtraFee;
    this.tvExtraFeeTitle = tvExtraFeeTitle;
    this.vLineDivider = vLineDivider;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the result is detached and must be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so inflate returns the new root for bind
    // rather than parent.
    View root = inflater.inflate(R.layout.bottom_sheet_fee_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFeeDetailBinding bind(@NonNull View rootView) {
    // On an early break, id holds the first required view that was not found.
    int id;
    // The labeled block lets every failed lookup share one error path below. Control can only
    // leave the block by a break or by the final return.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rcl_fee_detail;
      RecyclerView rclFeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (rclFeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_extra_fee;
      AppCompatTextView tvExtraFee = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraFee == null) {
        break missingId;
      }

      id = R.id.tv_extra_fee_title;
      AppCompatTextView tvExtraFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraFeeTitle == null) {
        break missingId;
      }

      id = R.id.v_line_divider;
      View vLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (vLineDivider == null) {
        break missingId;
      }

      id = R.id.view_header;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reaching here means all six lookups succeeded. The root cast requires a ConstraintLayout
      // top element.
      return new BottomSheetFeeDetailBinding((ConstraintLayout) rootView, btnClose, rclFeeDetail,
          tvExtraFee, tvExtraFeeTitle, vLineDivider, viewHeader);
    }
    // Resolves the int id saved at the break into its resource name, e.g.
    // "<package>:id/rcl_fee_detail" if btn_close was found but the RecyclerView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
