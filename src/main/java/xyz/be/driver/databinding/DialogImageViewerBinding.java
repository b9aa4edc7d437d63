/*
 * Binds the dialog_image_viewer layout: a RelativeLayout root holding a ViewPager, three image
 * views and a nested ConstraintLayout. Both inflate overloads create the tree and pass its root to
 * bind. bind resolves the five ids in a fixed order. It then either returns a binding whose fields
 * never change or throws naming the first id it did not find.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import xyz.be.driver.R;

public final class DialogImageViewerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnCloseImageViewerDialog;

  @NonNull
  public final AppCompatImageView btnLeft;

  @NonNull
  public final AppCompatImageView btnRight;

  /**
   * A ConstraintLayout below the RelativeLayout root, not the root itself, so it is found by
   * lookup rather than by cast.
   */
  @NonNull
  public final ConstraintLayout rootImageViewerDialog;

  @NonNull
  public final ViewPager vpImageViewerDialog;

  public DialogImageViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnCloseImageViewerDialog, @NonNull AppCompatImageView btnLeft,
      @NonNull AppCompatImageView btnRight, @NonNull ConstraintLayout rootImageViewerDialog,
      @NonNull ViewPager vpImageViewerDialog) {
    this.rootView = rootView;
    this.btnCloseImageViewerDialog = btnCloseImageViewerDialog;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.rootImageViewerDialog = rootImageViewerDialog;
    this.vpImageViewerDialog = vpImageViewerDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done by hand so the root,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageViewerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // If several views are missing, the first one in this order is the one reported.
      id = R.id.btnCloseImageViewerDialog;
      AppCompatImageView btnCloseImageViewerDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseImageViewerDialog == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      AppCompatImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      AppCompatImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.rootImageViewerDialog;
      ConstraintLayout rootImageViewerDialog = ViewBindings.findChildViewById(rootView, id);
      if (rootImageViewerDialog == null) {
        break missingId;
      }

      id = R.id.vpImageViewerDialog;
      ViewPager vpImageViewerDialog = ViewBindings.findChildViewById(rootView, id);
      if (vpImageViewerDialog == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though
      // every lookup succeeded.
      return new DialogImageViewerBinding((RelativeLayout) rootView, btnCloseImageViewerDialog,
          btnLeft, btnRight, rootImageViewerDialog, vpImageViewerDialog);
    }
    // Converts the failed id to package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
