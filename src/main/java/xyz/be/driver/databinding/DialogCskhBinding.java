/*
 * Wraps the dialog_cskh layout, a ConstraintLayout holding a message text and two buttons, in a
 * binding with one final field per view. The inflate overloads delegate to bind, which resolves
 * btnCancelResponse, btnOkResponse and tvMessageResponse in that order before constructing the
 * object.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogCskhBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancelResponse;

  @NonNull
  public final AppCompatButton btnOkResponse;

  @NonNull
  public final AppCompatTextView tvMessageResponse;

  public DialogCskhBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancelResponse, @NonNull AppCompatButton btnOkResponse,
      @NonNull AppCompatTextView tvMessageResponse) {
    this.rootView = rootView;
    this.btnCancelResponse = btnCancelResponse;
    this.btnOkResponse = btnOkResponse;
    this.tvMessageResponse = tvMessageResponse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCskhBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without container layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCskhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately attaches the same root that is bound and
    // returned. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_cskh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCskhBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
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

      id = R.id.tvMessageResponse;
      AppCompatTextView tvMessageResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageResponse == null) {
        break missingId;
      }

      // Only reached when all three lookups were non-null; the cast fails with ClassCastException
      // if rootView is not a ConstraintLayout.
      return new DialogCskhBinding((ConstraintLayout) rootView, btnCancelResponse, btnOkResponse,
          tvMessageResponse);
    }
    // For a missing btnOkResponse, the thrown message is the fixed prefix followed by the resource
    // name ending in id/btnOkResponse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
