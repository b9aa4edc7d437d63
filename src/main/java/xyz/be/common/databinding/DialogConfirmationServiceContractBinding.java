/*
 * Wraps the dialog_confirmation_service_contract layout with typed, final references to its
 * FrameLayout root and six child views. Both inflate overloads end in bind. bind looks up every
 * child by id, then either returns a fully filled instance or throws. The fields are set once, in
 * the constructor, so a binding keeps pointing at the same view objects for its whole life.
 */
package xyz.be.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.common.R;

public final class DialogConfirmationServiceContractBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to FrameLayout; getRoot returns it so the caller can show or
   * attach the whole layout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final LinearLayoutCompat lnlAction;

  @NonNull
  public final NestedScrollView nslContent;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * Stores its arguments without checking them; only bind confirms that each one was actually
   * found in the layout.
   */
  public DialogConfirmationServiceContractBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatCheckBox cbAgree, @NonNull LinearLayoutCompat lnlAction,
      @NonNull NestedScrollView nslContent, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cbAgree = cbAgree;
    this.lnlAction = lnlAction;
    this.nslContent = nslContent;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmationServiceContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationServiceContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's layout params, leaving
    // attachment to the step below.
    View root = inflater.inflate(R.layout.dialog_confirmation_service_contract, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationServiceContractBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the listed order and stop at the first view that is absent; if btnCancel and
    // btnConfirm are found but cbAgree is not, id stays R.id.cbAgree and the exception below names
    // it.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.lnlAction;
      LinearLayoutCompat lnlAction = ViewBindings.findChildViewById(rootView, id);
      if (lnlAction == null) {
        break missingId;
      }

      id = R.id.nslContent;
      NestedScrollView nslContent = ViewBindings.findChildViewById(rootView, id);
      if (nslContent == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new DialogConfirmationServiceContractBinding((FrameLayout) rootView, btnCancel,
          btnConfirm, cbAgree, lnlAction, nslContent, tvMessage);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
