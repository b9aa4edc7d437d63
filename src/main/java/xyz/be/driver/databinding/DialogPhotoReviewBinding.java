/*
 * Gives typed access to the views of the dialog_photo_review layout: a close icon, left and right
 * arrow icons, a retake text view, a thumbnail row and a ViewPager. The two inflate overloads
 * inflate the layout detached and pass its root to bind. bind resolves each child by id in a fixed
 * order and constructs the binding only after all six lookups succeed. The constructor just stores
 * the views, and the root appears twice, as rootView and as rootImageViewerDialog. If any id is
 * absent, bind throws instead of returning a partly filled object, so callers never see a null
 * field.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import xyz.be.driver.R;

public final class DialogPhotoReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCloseImageViewerDialog;

  @NonNull
  public final AppCompatImageView btnLeft;

  @NonNull
  public final AppCompatTextView btnRetake;

  @NonNull
  public final AppCompatImageView btnRight;

  @NonNull
  public final LinearLayoutCompat lnlThumbs;

  /**
   * Same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout rootImageViewerDialog;

  @NonNull
  public final ViewPager vpImageViewerDialog;

  public DialogPhotoReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCloseImageViewerDialog, @NonNull AppCompatImageView btnLeft,
      @NonNull AppCompatTextView btnRetake, @NonNull AppCompatImageView btnRight,
      @NonNull LinearLayoutCompat lnlThumbs, @NonNull ConstraintLayout rootImageViewerDialog,
      @NonNull ViewPager vpImageViewerDialog) {
    this.rootView = rootView;
    this.btnCloseImageViewerDialog = btnCloseImageViewerDialog;
    this.btnLeft = btnLeft;
    this.btnRetake = btnRetake;
    this.btnRight = btnRight;
    this.lnlThumbs = lnlThumbs;
    this.rootImageViewerDialog = rootImageViewerDialog;
    this.vpImageViewerDialog = vpImageViewerDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result is a free-standing view tree the
    // caller must place, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater, so the root passed to bind is
    // always this layout's ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_photo_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoReviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labeled block lets every failed lookup jump to one shared throw; reaching the return
    // means all six children were found.
    missingId: {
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

      // btnRetake is typed as AppCompatTextView, not as an image view like the other buttons, so
      // the btn_retake element must be that type or a subclass or the assignment fails with
      // ClassCastException.
      id = R.id.btn_retake;
      AppCompatTextView btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      id = R.id.btnRight;
      AppCompatImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.lnl_thumbs;
      LinearLayoutCompat lnlThumbs = ViewBindings.findChildViewById(rootView, id);
      if (lnlThumbs == null) {
        break missingId;
      }

      // The cast runs between lookups, so a root of the wrong type throws ClassCastException
      // before vpImageViewerDialog is searched.
      ConstraintLayout rootImageViewerDialog = (ConstraintLayout) rootView;

      // Checked last, so if both this view and an earlier id such as btnLeft are absent, the
      // message names btnLeft.
      id = R.id.vpImageViewerDialog;
      ViewPager vpImageViewerDialog = ViewBindings.findChildViewById(rootView, id);
      if (vpImageViewerDialog == null) {
        break missingId;
      }

      return new DialogPhotoReviewBinding((ConstraintLayout) rootView, btnCloseImageViewerDialog,
          btnLeft, btnRetake, btnRight, lnlThumbs, rootImageViewerDialog, vpImageViewerDialog);
    }
    // id at this point is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
