/*
 * Gives typed access to the cake_qr_code layout: a ConstraintLayout root holding a close button, a
 * nested ConstraintLayout, an image view and three text views. Both inflate methods inflate the
 * layout and hand it to bind. bind looks up all six children in a fixed order and throws on the
 * first absent one, so a returned binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class CakeQrCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ConstraintLayout ctlQRCode;

  @NonNull
  public final AppCompatImageView imgQR;

  @NonNull
  public final AppCompatTextView tvCakeCharges;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvWarningContent;

  public CakeQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnClose,
      @NonNull ConstraintLayout ctlQRCode, @NonNull AppCompatImageView imgQR,
      @NonNull AppCompatTextView tvCakeCharges, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvWarningContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ctlQRCode = ctlQRCode;
    this.imgQR = imgQR;
    this.tvCakeCharges = tvCakeCharges;
    this.tvPrice = tvPrice;
    this.tvWarningContent = tvWarningContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CakeQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CakeQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here, and the view is added below when
    // attachToParent is true. In that case a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.cake_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CakeQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break carries the id of the view that was not
    // found. For example, if btnClose and ctlQRCode are found but imgQR is absent, the break
    // leaves id at R.id.imgQR, and the message names that resource. The two views already found
    // are discarded.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ctlQRCode;
      ConstraintLayout ctlQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ctlQRCode == null) {
        break missingId;
      }

      id = R.id.imgQR;
      // The declared type drives an unchecked cast on the generic result. A view of another class
      // under this id throws ClassCastException on assignment instead of reaching the null check.
      AppCompatImageView imgQR = ViewBindings.findChildViewById(rootView, id);
      if (imgQR == null) {
        break missingId;
      }

      id = R.id.tv_cake_charges;
      AppCompatTextView tvCakeCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvCakeCharges == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_warning_content;
      AppCompatTextView tvWarningContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningContent == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new CakeQrCodeBinding((ConstraintLayout) rootView, btnClose, ctlQRCode, imgQR,
          tvCakeCharges, tvPrice, tvWarningContent);
    }
    // Only reached through a break, so id always holds a real lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
