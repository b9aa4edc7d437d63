/*
 * Binds the dialog_make_normal_call layout: a FrameLayout root holding two buttons, an inner
 * ConstraintLayout and one message text view, with no title view. Callers inflate it through one
 * of the inflate overloads or call bind on an existing tree. bind verifies all four children by id
 * before constructing the binding, and throws a NullPointerException naming the first one missing.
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

public final class DialogMakeNormalCallBinding implements ViewBinding {
  /**
   * The FrameLayout root, exposed through getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancelResponse;

  @NonNull
  public final AppCompatButton btnOkResponse;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final AppCompatTextView tvMessageResponse;

  /**
   * Assigns the views supplied by bind; it does not check them itself.
   */
  public DialogMakeNormalCallBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCancelResponse, @NonNull AppCompatButton btnOkResponse,
      @NonNull ConstraintLayout layoutMain, @NonNull AppCompatTextView tvMessageResponse) {
    this.rootView = rootView;
    this.btnCancelResponse = btnCancelResponse;
    this.btnOkResponse = btnOkResponse;
    this.layoutMain = layoutMain;
    this.tvMessageResponse = tvMessageResponse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMakeNormalCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMakeNormalCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_make_normal_call, parent, false);
    // With attachToParent true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMakeNormalCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first gap; if btnOkResponse is missing, id is R.id.btnOkResponse and the
    // two later views are never searched for.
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

      id = R.id.tvMessageResponse;
      AppCompatTextView tvMessageResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageResponse == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new DialogMakeNormalCallBinding((FrameLayout) rootView, btnCancelResponse,
          btnOkResponse, layoutMain, tvMessageResponse);
    }
    // Converts the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
