/*
 * Binds the dialog_good_review layout: inflate builds the tree and bind resolves its views in
 * order, throwing with the first missing id. The other views are found by lookup, but layoutMain
 * is the root itself, so the binding holds two fields that point at one object.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogGoodReviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * Same object as rootView, kept under its own field name.
   */
  @NonNull
  public final LinearLayoutCompat layoutMain;

  @NonNull
  public final AppCompatTextView tvMessageResponse;

  @NonNull
  public final AppCompatTextView tvTitleResponse;

  public DialogGoodReviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnOk,
      @NonNull LinearLayoutCompat layoutMain, @NonNull AppCompatTextView tvMessageResponse,
      @NonNull AppCompatTextView tvTitleResponse) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.layoutMain = layoutMain;
    this.tvMessageResponse = tvMessageResponse;
    this.tvTitleResponse = tvTitleResponse;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets fitting layout params, then attaches by hand so bind
    // receives the layout root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_good_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodReviewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, because findChildViewById searches only
      // below the root and could never return the root itself. id is not changed here, so a
      // failure in the next lookup still reports that lookup's id.
      LinearLayoutCompat layoutMain = (LinearLayoutCompat) rootView;

      id = R.id.tvMessageResponse;
      AppCompatTextView tvMessageResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageResponse == null) {
        break missingId;
      }

      id = R.id.tvTitleResponse;
      AppCompatTextView tvTitleResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResponse == null) {
        break missingId;
      }

      // rootView and layoutMain both receive the same LinearLayoutCompat.
      return new DialogGoodReviewBinding((LinearLayoutCompat) rootView, btnClose, btnOk, layoutMain,
          tvMessageResponse, tvTitleResponse);
    }
    // Names the id of the lookup that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
