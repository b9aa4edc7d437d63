/*
 * Gives the dialog_sampling layout a typed handle for its OK button, two dot views, an image, the
 * main ConstraintLayout and four text views. The inflate overloads inflate the layout, optionally
 * attach it, and then rely on bind to resolve every child. bind searches eight ids in a fixed
 * order, reuses the root as layoutMain, and calls the constructor only when nothing is missing. A
 * missing view makes bind throw a NullPointerException with its resource name, so a returned
 * binding always has every field filled.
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

public final class DialogSamplingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * Plain View fields: bind places no type requirement on the dot1 and dot2 elements.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final AppCompatImageView imgView;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DialogSamplingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull View dot1, @NonNull View dot2, @NonNull AppCompatImageView imgView,
      @NonNull ConstraintLayout layoutMain, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tvNotice,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.imgView = imgView;
    this.layoutMain = layoutMain;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSamplingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller receives a detached view tree to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSamplingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterward means bind always gets this
    // layout's root, whatever parent was passed.
    View root = inflater.inflate(R.layout.dialog_sampling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSamplingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Eight lookups share this block; the first null breaks out with id still naming it, so later
    // ids are never searched.
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      // The img_view id is also used by the dialog_new_order_added layout, and each binding finds
      // it only within its own root.
      id = R.id.img_view;
      AppCompatImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // The root cast happens mid-sequence, so a non-ConstraintLayout root throws
      // ClassCastException before tv1, tv2, tvNotice and tvTitle are searched.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      // tv1 and tv2 are searched after the root cast, so if tv1 is absent and the root has the
      // right type, the message names tv1.
      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      AppCompatTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through layoutMain, as the main layout, so the
      // two fields are the same object.
      return new DialogSamplingBinding((ConstraintLayout) rootView, btnOk, dot1, dot2, imgView,
          layoutMain, tv1, tv2, tvNotice, tvTitle);
    }
    // Reached only through a break, so id here always names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
