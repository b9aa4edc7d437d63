/*
 * Holds typed references to the eleven required views of the activity_customer_information layout,
 * whose root is a NestedScrollView. inflate creates the view tree and passes the root to bind,
 * which looks each view up by id in a fixed order. Only if all are found does bind call the
 * constructor; otherwise it throws a NullPointerException naming the first id not found. Instances
 * hold references only, with no further state.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ActivityCustomerInformationBinding implements ViewBinding {
  /**
   * The whole layout sits under this scroll view; bind casts the passed root to NestedScrollView
   * to fill it.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageView imFront;

  @NonNull
  public final AppCompatImageView imUserAvatar;

  /**
   * Typed as plain View, so any widget carrying the id middle is accepted, with no type check
   * beyond View.
   */
  @NonNull
  public final View middle;

  @NonNull
  public final AppCompatTextView titleFontImageDocument;

  @NonNull
  public final AppCompatTextView tvCustomerName;

  @NonNull
  public final AppCompatTextView tvCustomerRating;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTotalCOD;

  @NonNull
  public final ConstraintLayout viewTrustedOrder;

  /**
   * Declared as AppCompatTextView, so the view with id viewVerifiedCode must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView viewVerifiedCode;

  /**
   * Stores the references unchecked; NonNull is only an annotation, so nulls from a direct caller
   * are kept rather than rejected.
   */
  public ActivityCustomerInformationBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatImageView imFront,
      @NonNull AppCompatImageView imUserAvatar, @NonNull View middle,
      @NonNull AppCompatTextView titleFontImageDocument,
      @NonNull AppCompatTextView tvCustomerName,
      @NonNull AppCompatTextView tvCustomerRating, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTotalCOD, @NonNull ConstraintLayout viewTrustedOrder,
      @NonNull AppCompatTextView viewVerifiedCode) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imFront = imFront;
    this.imUserAvatar = imUserAvatar;
    this.middle = middle;
    this.titleFontImageDocument = titleFontImageDocument;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerRating = tvCustomerRating;
    this.tvDescription = tvDescription;
    this.tvTotalCOD = tvTotalCOD;
    this.viewTrustedOrder = viewTrustedOrder;
    this.viewVerifiedCode = viewVerifiedCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only on request, so bind always runs
   * on a fully built tree whether or not it is attached.
   */
  @NonNull
  public static ActivityCustomerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customer_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each id must match the layout exactly. If tv_description is missing, seven lookups have
    // succeeded, the break leaves id at R.id.tv_description, and the message carries that full
    // resource name.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imFront;
      AppCompatImageView imFront = ViewBindings.findChildViewById(rootView, id);
      if (imFront == null) {
        break missingId;
      }

      id = R.id.imUserAvatar;
      AppCompatImageView imUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imUserAvatar == null) {
        break missingId;
      }

      id = R.id.middle;
      View middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.title_font_image_document;
      AppCompatTextView titleFontImageDocument = ViewBindings.findChildViewById(rootView, id);
      if (titleFontImageDocument == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      AppCompatTextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvCustomerRating;
      AppCompatTextView tvCustomerRating = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerRating == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTotalCOD;
      AppCompatTextView tvTotalCOD = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCOD == null) {
        break missingId;
      }

      id = R.id.view_trusted_order;
      ConstraintLayout viewTrustedOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewTrustedOrder == null) {
        break missingId;
      }

      id = R.id.viewVerifiedCode;
      AppCompatTextView viewVerifiedCode = ViewBindings.findChildViewById(rootView, id);
      if (viewVerifiedCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a NestedScrollView.
      return new ActivityCustomerInformationBinding((NestedScrollView) rootView, btnClose, imFront,
          imUserAvatar, middle, titleFontImageDocument, tvCustomerName, tvCustomerRating,
          tvDescription, tvTotalCOD, viewTrustedOrder, viewVerifiedCode);
    }
    // The resource name, in package:type/entry form, is what the exception message reports instead
    // of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
