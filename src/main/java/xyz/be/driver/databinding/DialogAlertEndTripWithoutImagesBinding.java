/*
 * Binds the four child views of the end-trip-without-images dialog layout, which are two text
 * views, an image view and a check box, under a LinearLayoutCompat root. inflate builds the tree
 * and passes it to bind, which checks the children by id in a fixed order. If one is absent, bind
 * throws with that child's resource name. No listeners or check box state are set here; the class
 * only holds the references.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogAlertEndTripWithoutImagesBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnCloseDialog;

  @NonNull
  public final AppCompatTextView btnContinueDelivery;

  @NonNull
  public final AppCompatTextView btnTakePhoto;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Only assigns the references. The null checks for each argument happen in bind before this
   * runs.
   */
  public DialogAlertEndTripWithoutImagesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnCloseDialog,
      @NonNull AppCompatTextView btnContinueDelivery, @NonNull AppCompatTextView btnTakePhoto,
      @NonNull AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.btnContinueDelivery = btnContinueDelivery;
    this.btnTakePhoto = btnTakePhoto;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertEndTripWithoutImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertEndTripWithoutImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself, so bind always receives the freshly inflated root. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_end_trip_without_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertEndTripWithoutImagesBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the failed lookup. For example, a missing btnTakePhoto skips the
    // checkBox lookup, and btnTakePhoto is the id reported.
    missingId: {
      id = R.id.btnCloseDialog;
      AppCompatImageView btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btnContinueDelivery;
      AppCompatTextView btnContinueDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueDelivery == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      AppCompatTextView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; any other root type throws
      // ClassCastException.
      return new DialogAlertEndTripWithoutImagesBinding((LinearLayoutCompat) rootView,
          btnCloseDialog, btnContinueDelivery, btnTakePhoto, checkBox);
    }
    // Converts the leftover id into its resource name, so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
