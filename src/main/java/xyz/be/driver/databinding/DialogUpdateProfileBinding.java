/*
 * Gives typed access to the dialog_update_profile layout: a FrameLayout root, two image views, two
 * buttons and two text views. The inflate overloads build the tree and delegate to bind. bind
 * resolves the six children in declaration order, creating the instance only when all are present;
 * otherwise it throws a NullPointerException naming the first missing ID. The fields are final, so
 * a binding stays tied to the tree it was created from.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogUpdateProfileBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * btnClose is an AppCompatImageView rather than a button, so a layout that declares it as a
   * Button makes bind fail on the cast.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnDoTestOnline;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the arguments unchecked; the non-null guarantee holds only for instances created by
   * bind.
   */
  public DialogUpdateProfileBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnDoTestOnline,
      @NonNull AppCompatButton btnUpdate, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDoTestOnline = btnDoTestOnline;
    this.btnUpdate = btnUpdate;
    this.ivAvatar = ivAvatar;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attaches nothing, so the caller must place getRoot() itself, for example
    // as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent serves only to build suitable layout params; attaching
    // is done separately and only on request.
    View root = inflater.inflate(R.layout.dialog_update_profile, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent at this point throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is btnClose, btnDoTestOnline, btnUpdate, ivAvatar, tvMessage, tvTitle; if btnUpdate
      // and tvTitle were both missing, the message would name btnUpdate.
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDoTestOnline;
      AppCompatButton btnDoTestOnline = ViewBindings.findChildViewById(rootView, id);
      if (btnDoTestOnline == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six children were found, so a wrong root
      // type ends in a ClassCastException rather than the missing-ID message.
      return new DialogUpdateProfileBinding((FrameLayout) rootView, btnClose, btnDoTestOnline,
          btnUpdate, ivAvatar, tvMessage, tvTitle);
    }
    // Looks up the resource name of the ID recorded before the failed lookup, giving a message
    // that names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
