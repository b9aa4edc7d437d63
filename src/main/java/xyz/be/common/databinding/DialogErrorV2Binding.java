/*
 * Binds the dialog_error_v2 layout, holding the same four child fields and RelativeLayout root as
 * the dialog_error binding but inflating its own layout resource. Each inflate overload inflates
 * that layout and passes the result to bind. bind looks up each child by id and builds an instance
 * only if all of them are present; otherwise it throws.
 */
package xyz.be.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.common.R;

public final class DialogErrorV2Binding implements ViewBinding {
  /**
   * The RelativeLayout root; getRoot exposes it for showing or attaching the dialog.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOkResponse;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final AppCompatTextView tvMessageResponse;

  @NonNull
  public final AppCompatTextView tvTitleResponse;

  /**
   * Takes the views already resolved by bind; nothing here checks them again.
   */
  public DialogErrorV2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOkResponse, @NonNull ConstraintLayout layoutMain,
      @NonNull AppCompatTextView tvMessageResponse, @NonNull AppCompatTextView tvTitleResponse) {
    this.rootView = rootView;
    this.btnOkResponse = btnOkResponse;
    this.layoutMain = layoutMain;
    this.tvMessageResponse = tvMessageResponse;
    this.tvTitleResponse = tvTitleResponse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout id differs from the first error binding; the inflate and attach steps work
    // the same way.
    View root = inflater.inflate(R.layout.dialog_error_v2, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called without a null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first absent view ends the lookups; with tvMessageResponse missing, id is
    // R.id.tvMessageResponse and tvTitleResponse is never searched for.
    missingId: {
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

      id = R.id.tvTitleResponse;
      AppCompatTextView tvTitleResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResponse == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the cast requires a RelativeLayout root.
      return new DialogErrorV2Binding((RelativeLayout) rootView, btnOkResponse, layoutMain,
          tvMessageResponse, tvTitleResponse);
    }
    // Names the missing view by its resource name rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
