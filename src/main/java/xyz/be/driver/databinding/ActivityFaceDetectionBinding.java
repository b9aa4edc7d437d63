/*
 * Gives the face detection screen typed references to the views of its layout. The inflate
 * overloads build the view tree and pass it to bind. bind looks up each required child by id in a
 * fixed order and passes them all to the constructor. If a child is absent, bind throws an
 * exception naming it instead of returning. The resulting object holds only final references set
 * in the constructor, so nothing changes after bind returns.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import xyz.be.driver.R;

public final class ActivityFaceDetectionBinding implements ViewBinding {
  /**
   * getRoot returns this same object. bind fills it by casting the view it was given, so that view
   * must itself be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageButton btnTakePicture;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayoutCompat layoutLoading;

  @NonNull
  public final ProgressBar prgSpinner;

  /**
   * Refers to the same view as rootView, because bind assigns it from the cast root rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView textNote;

  @NonNull
  public final AppCompatTextView tvTitleResponse;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Stores the views without checking them; only bind guarantees that each argument was actually
   * found.
   */
  public ActivityFaceDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageButton btnClose,
      @NonNull AppCompatImageButton btnTakePicture, @NonNull MaterialCardView cardView,
      @NonNull LinearLayoutCompat layoutLoading, @NonNull ProgressBar prgSpinner,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView textNote,
      @NonNull AppCompatTextView tvTitleResponse, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnClose = btnClose;
    this.btnTakePicture = btnTakePicture;
    this.cardView = cardView;
    this.layoutLoading = layoutLoading;
    this.prgSpinner = prgSpinner;
    this.root = root;
    this.textNote = textNote;
    this.tvTitleResponse = tvTitleResponse;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout parameters from the XML are not resolved against
    // any container, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root pointing at the
    // inflated layout, not at the parent, which is what bind expects. Passing parent still lets
    // the inflater build layout parameters for root.
    View root = inflater.inflate(R.layout.activity_face_detection, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceDetectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first absent view breaks out of this block, so later views are never searched. For
    // example, if btn_close is missing, id stays at R.id.btn_close and the app bar already found
    // is discarded.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById returns the type inferred from the variable, so a child with this id but
      // another widget class throws ClassCastException here rather than taking the missing-view
      // path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_take_picture;
      AppCompatImageButton btnTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayoutCompat layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.prg_spinner;
      ProgressBar prgSpinner = ViewBindings.findChildViewById(rootView, id);
      if (prgSpinner == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws before
      // text_note and the views after it are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text_note;
      AppCompatTextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.tvTitleResponse;
      AppCompatTextView tvTitleResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResponse == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      return new ActivityFaceDetectionBinding((ConstraintLayout) rootView, appBar, btnClose,
          btnTakePicture, cardView, layoutLoading, prgSpinner, root, textNote, tvTitleResponse,
          viewFinder);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
