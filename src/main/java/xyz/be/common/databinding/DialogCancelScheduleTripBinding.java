/*
 * Wraps the dialog_cancel_schedule_trip layout, which has two response buttons and a message text
 * but no title. inflate builds the tree and hands it to bind, which looks up the three views by id
 * and keeps them with the ConstraintLayout root.
 */
package xyz.be.common.databinding;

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

import xyz.be.common.R;

/**
 * Holds the views of the dialog_cancel_schedule_trip layout; every field is non-null once bind returns.
 */
public final class DialogCancelScheduleTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancelResponse;

  @NonNull
  public final AppCompatButton btnOkResponse;

  @NonNull
  public final AppCompatTextView tvMessageResponse;

  private DialogCancelScheduleTripBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCancelResponse, @NonNull AppCompatButton btnOkResponse, @NonNull AppCompatTextView tvMessageResponse) {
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
  public static DialogCancelScheduleTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelScheduleTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by hand afterwards, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cancel_schedule_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first missing view.
   */
  @NonNull
  public static DialogCancelScheduleTripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order cancel button, OK button, message. If several views are absent,
      // the first in this order is the one named in the exception.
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

      // Reached only when all three lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException on this cast.
      return new DialogCancelScheduleTripBinding((ConstraintLayout) rootView, btnCancelResponse, btnOkResponse, tvMessageResponse);
    }
    // id still holds the id of the failed lookup, which is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
