/*
 * Binds the cancel-ride footer layout, a LinearLayoutCompat root holding a phone-number input, a
 * reason text and an inner LinearLayoutCompat. bind looks up the three children by id and takes
 * viewFooter from the root itself, so viewFooter and rootView are the same object. A missing child
 * stops bind with NullPointerException naming that child's id; inflate builds the tree from
 * R.layout.item_cancel_ride_footer and passes it to bind.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ItemCancelRideFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText edtInputPhoneNo;

  @NonNull
  public final AppCompatTextView tvReasonCancel;

  @NonNull
  public final LinearLayoutCompat viewFooter;

  @NonNull
  public final LinearLayoutCompat viewReasonCancel;

  public ItemCancelRideFooterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText edtInputPhoneNo, @NonNull AppCompatTextView tvReasonCancel,
      @NonNull LinearLayoutCompat viewFooter,
      @NonNull LinearLayoutCompat viewReasonCancel) {
    this.rootView = rootView;
    this.edtInputPhoneNo = edtInputPhoneNo;
    this.tvReasonCancel = tvReasonCancel;
    this.viewFooter = viewFooter;
    this.viewReasonCancel = viewReasonCancel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelRideFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelRideFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the footer root; attaching, when requested, is done by the
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cancel_ride_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelRideFooterBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the exception below.
    int id;
    missingId: {
      // The input is checked first, then the reason text, then the inner layout, so the earliest
      // missing one is the id reported.
      id = R.id.edt_input_phone_no;
      AppCompatEditText edtInputPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (edtInputPhoneNo == null) {
        break missingId;
      }

      id = R.id.tv_reason_cancel;
      AppCompatTextView tvReasonCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonCancel == null) {
        break missingId;
      }

      // Not a lookup: the root is reused as viewFooter, so this step cannot break out of the block
      // and leaves id unchanged.
      LinearLayoutCompat viewFooter = (LinearLayoutCompat) rootView;

      id = R.id.view_reason_cancel;
      // Found under the root like the other children, and it must be a LinearLayoutCompat.
      LinearLayoutCompat viewReasonCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewReasonCancel == null) {
        break missingId;
      }

      return new ItemCancelRideFooterBinding((LinearLayoutCompat) rootView, edtInputPhoneNo,
          tvReasonCancel, viewFooter, viewReasonCancel);
    }
    // id holds whichever of edt_input_phone_no, tv_reason_cancel or view_reason_cancel failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
