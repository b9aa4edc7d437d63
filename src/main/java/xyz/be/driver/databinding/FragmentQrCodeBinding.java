/*
 * Binds the QR-code fragment layout to typed fields so callers can reach its twelve child views
 * without looking them up themselves. A caller gets an instance from inflate, which builds the
 * view tree from R.layout.fragment_qr_code and passes it to bind, or calls bind directly on a tree
 * it already has. bind looks up each child by id in a fixed order and throws on the first one that
 * is absent, so a binding that bind returns holds every view. The root and every field are final
 * and are set once, in the constructor.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.common.widget.ProgressWheel;
import xyz.be.driver.R;

public final class FragmentQrCodeBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the given root to ConstraintLayout, so
   * a layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final ConstraintLayout ctlQRCode;

  /**
   * A ConstraintLayout Group, which applies a visibility change to all the views it references at
   * once.
   */
  @NonNull
  public final Group groupPaidSuccess;

  @NonNull
  public final AppCompatImageView imgDone;

  @NonNull
  public final AppCompatImageView imgQR;

  @NonNull
  public final ProgressWheel progressQRCode;

  @NonNull
  public final AppCompatTextView tvPaidForBegroup;

  @NonNull
  public final AppCompatTextView tvPaidSuccess;

  @NonNull
  public final AppCompatTextView tvPaidSuccessMessage;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvWarningContent;

  /**
   * Takes views that bind has already found and checked; the constructor does no lookups or null
   * checks itself, so a direct caller has to pass real views.
   */
  public FragmentQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnDone,
      @NonNull ConstraintLayout ctlQRCode, @NonNull Group groupPaidSuccess,
      @NonNull AppCompatImageView imgDone, @NonNull AppCompatImageView imgQR,
      @NonNull ProgressWheel progressQRCode, @NonNull AppCompatTextView tvPaidForBegroup,
      @NonNull AppCompatTextView tvPaidSuccess, @NonNull AppCompatTextView tvPaidSuccessMessage,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvWarningContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.ctlQRCode = ctlQRCode;
    this.groupPaidSuccess = groupPaidSuccess;
    this.imgDone = imgDone;
    this.imgQR = imgQR;
    this.progressQRCode = progressQRCode;
    this.tvPaidForBegroup = tvPaidForBegroup;
    this.tvPaidSuccess = tvPaidSuccess;
    this.tvPaidSuccessMessage = tvPaidSuccessMessage;
    this.tvPrice = tvPrice;
    this.tvWarningContent = tvWarningContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the new view is added to it with
   * addView and a null parent throws NullPointerException there.
   */
  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which is the view bind needs; a non-null parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the exception below.
    int id;
    missingId: {
      // Checks run in this order, so when several views are missing the exception names the first
      // one: if btnDone and imgQR are both absent, it reports btnDone.
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.ctlQRCode;
      ConstraintLayout ctlQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ctlQRCode == null) {
        break missingId;
      }

      id = R.id.groupPaidSuccess;
      Group groupPaidSuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupPaidSuccess == null) {
        break missingId;
      }

      id = R.id.imgDone;
      AppCompatImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.imgQR;
      AppCompatImageView imgQR = ViewBindings.findChildViewById(rootView, id);
      if (imgQR == null) {
        break missingId;
      }

      id = R.id.progressQRCode;
      ProgressWheel progressQRCode = ViewBindings.findChildViewById(rootView, id);
      if (progressQRCode == null) {
        break missingId;
      }

      id = R.id.tv_paid_for_begroup;
      AppCompatTextView tvPaidForBegroup = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidForBegroup == null) {
        break missingId;
      }

      id = R.id.tvPaidSuccess;
      AppCompatTextView tvPaidSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidSuccess == null) {
        break missingId;
      }

      id = R.id.tvPaidSuccessMessage;
      AppCompatTextView tvPaidSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidSuccessMessage == null) {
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

      // Reached only when all twelve lookups found a view; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentQrCodeBinding((ConstraintLayout) rootView, btnClose, btnDone, ctlQRCode,
          groupPaidSuccess, imgDone, imgQR, progressQRCode, tvPaidForBegroup, tvPaidSuccess,
          tvPaidSuccessMessage, tvPrice, tvWarningContent);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
