/*
 * Binds the dialog_extra_fee layout: a FrameLayout root with two buttons, an inner
 * ConstraintLayout and four text views. Several ids in the layout use underscores while the fields
 * use camel case, so bind maps tv_cash to tvCash, tv_extra_fee to tvExtraFee, and so on. Both
 * inflate overloads end in bind. bind confirms all seven children exist before constructing the
 * binding, and throws on the first one it cannot find.
 */
package xyz.be.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.common.R;

public final class DialogExtraFeeBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancelResponse;

  @NonNull
  public final AppCompatButton btnOkResponse;

  @NonNull
  public final ConstraintLayout layoutMain;

  /**
   * Found by the id tv_cash, not tvCash.
   */
  @NonNull
  public final AppCompatTextView tvCash;

  @NonNull
  public final AppCompatTextView tvExtraFee;

  /**
   * Found by the id tv_title_extra_fee.
   */
  @NonNull
  public final AppCompatTextView tvTitleExtraFee;

  /**
   * Found by the id tv_title_fare.
   */
  @NonNull
  public final AppCompatTextView tvTitleFare;

  public DialogExtraFeeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCancelResponse, @NonNull AppCompatButton btnOkResponse,
      @NonNull ConstraintLayout layoutMain, @NonNull AppCompatTextView tvCash,
      @NonNull AppCompatTextView tvExtraFee, @NonNull AppCompatTextView tvTitleExtraFee,
      @NonNull AppCompatTextView tvTitleFare) {
    this.rootView = rootView;
    this.btnCancelResponse = btnCancelResponse;
    this.btnOkResponse = btnOkResponse;
    this.layoutMain = layoutMain;
    this.tvCash = tvCash;
    this.tvExtraFee = tvExtraFee;
    this.tvTitleExtraFee = tvTitleExtraFee;
    this.tvTitleFare = tvTitleFare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExtraFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExtraFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attachment happens below.
    View root = inflater.inflate(R.layout.dialog_extra_fee, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExtraFeeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Seven lookups run in order; if tv_extra_fee is missing, the earlier four succeed and id
    // holds R.id.tv_extra_fee when the block is left.
    missingId: {
      id = R.id.btnCancelResponse;
      AppCompatButton btnCancelResponse = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelResponse == null) {
        break missingId;
      }

      id = R.id.btnOkResponse;
      AppCompatButton btnOkResponse = ViewBindings.findChildViewById(rootView, id);
      if (btnOkResponse == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // From here on, the id names use underscores and differ from the field names, so renaming an
      // id in the layout means changing the matching line here.
      id = R.id.tv_cash;
      AppCompatTextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_extra_fee;
      AppCompatTextView tvExtraFee = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraFee == null) {
        break missingId;
      }

      id = R.id.tv_title_extra_fee;
      AppCompatTextView tvTitleExtraFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExtraFee == null) {
        break missingId;
      }

      id = R.id.tv_title_fare;
      AppCompatTextView tvTitleFare = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFare == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new DialogExtraFeeBinding((FrameLayout) rootView, btnCancelResponse, btnOkResponse,
          layoutMain, tvCash, tvExtraFee, tvTitleExtraFee, tvTitleFare);
    }
    // Builds the message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
