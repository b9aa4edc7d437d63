/*
 * Gives typed access to the views of the dialog_suggest_chat layout: two buttons, an image and
 * three text views, plus the top ConstraintLayout under two names. inflate creates the tree and
 * calls bind. bind checks the children in declaration order and stops at the first absent one,
 * reporting its resource name in a NullPointerException. Each field is final and set once, so an
 * instance always reflects the single tree it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogSuggestChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatImageView imgView;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final AppCompatTextView tvMessageResponse;

  @NonNull
  public final AppCompatTextView tvSub;

  @NonNull
  public final AppCompatTextView tvTitleResponse;

  /**
   * Stores the arguments without checking them, so non-null fields are guaranteed only for
   * instances created through bind.
   */
  public DialogSuggestChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk,
      @NonNull AppCompatImageView imgView, @NonNull ConstraintLayout layoutMain,
      @NonNull AppCompatTextView tvMessageResponse, @NonNull AppCompatTextView tvSub,
      @NonNull AppCompatTextView tvTitleResponse) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.imgView = imgView;
    this.layoutMain = layoutMain;
    this.tvMessageResponse = tvMessageResponse;
    this.tvSub = tvSub;
    this.tvTitleResponse = tvTitleResponse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuggestChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attaches nothing; the caller decides where getRoot() goes, for example as
    // a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuggestChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the root's layout params here; attaching happens
    // separately so the same path serves both values of attachToParent.
    View root = inflater.inflate(R.layout.dialog_suggest_chat, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuggestChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run btnCancel, btnOk, img_view, tvMessageResponse, tvSub, tvTitleResponse; if btnOk
      // and tvSub were both missing, the error would name btnOk because the block exits at the
      // first gap.
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.img_view;
      AppCompatImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // The root view itself is the layoutMain view
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.tvMessageResponse;
      AppCompatTextView tvMessageResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageResponse == null) {
        break missingId;
      }

      id = R.id.tvSub;
      AppCompatTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tvTitleResponse;
      AppCompatTextView tvTitleResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResponse == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as layoutMain, after a cast that requires the
      // layout's top element to be a ConstraintLayout.
      return new DialogSuggestChatBinding((ConstraintLayout) rootView, btnCancel, btnOk, imgView,
          layoutMain, tvMessageResponse, tvSub, tvTitleResponse);
    }
    // Reached only through a break, when id names a child that findChildViewById returned null
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
