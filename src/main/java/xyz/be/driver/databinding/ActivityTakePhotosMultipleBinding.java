/*
 * Binds the multi-photo capture screen. inflate builds the tree from
 * R.layout.activity_take_photos_multiple, and bind resolves each control, the camera preview and
 * the captured-image list by id, throwing with the name of the first missing id. The root must be
 * a ConstraintLayout and is exposed twice, as rootView and as root. The fields are final, so they
 * keep pointing at the views the binding was constructed with.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ActivityTakePhotosMultipleBinding implements ViewBinding {
  /**
   * When the binding comes from bind, this is the same object as root; getRoot returns this one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageButton btnFinished;

  @NonNull
  public final AppCompatButton btnSavePhotos;

  @NonNull
  public final AppCompatImageButton btnSwitchCamera;

  @NonNull
  public final AppCompatImageButton btnSwitchFlash;

  @NonNull
  public final AppCompatButton btnTakeNewPhotos;

  @NonNull
  public final AppCompatImageButton btnTakePhotos;

  @NonNull
  public final LinearLayoutCompat lnlAction;

  @NonNull
  public final LinearLayoutCompat lnlController;

  @NonNull
  public final LinearLayoutCompat lnlFinished;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not found by id: bind sets it to the root view itself, so it and rootView refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvCaptureImages;

  @NonNull
  public final PreviewView viewFinder;

  @NonNull
  public final LinearLayoutCompat viewSwitchFlash;

  /**
   * Stores each view as passed, without checks; bind is the path that confirms every lookup
   * succeeded first.
   */
  public ActivityTakePhotosMultipleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatImageButton btnFinished,
      @NonNull AppCompatButton btnSavePhotos, @NonNull AppCompatImageButton btnSwitchCamera,
      @NonNull AppCompatImageButton btnSwitchFlash, @NonNull AppCompatButton btnTakeNewPhotos,
      @NonNull AppCompatImageButton btnTakePhotos, @NonNull LinearLayoutCompat lnlAction,
      @NonNull LinearLayoutCompat lnlController, @NonNull LinearLayoutCompat lnlFinished,
      @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvCaptureImages,
      @NonNull PreviewView viewFinder, @NonNull LinearLayoutCompat viewSwitchFlash) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFinished = btnFinished;
    this.btnSavePhotos = btnSavePhotos;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnSwitchFlash = btnSwitchFlash;
    this.btnTakeNewPhotos = btnTakeNewPhotos;
    this.btnTakePhotos = btnTakePhotos;
    this.lnlAction = lnlAction;
    this.lnlController = lnlController;
    this.lnlFinished = lnlFinished;
    this.progressBar = progressBar;
    this.root = root;
    this.rvCaptureImages = rvCaptureImages;
    this.viewFinder = viewFinder;
    this.viewSwitchFlash = viewSwitchFlash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotosMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so no container supplies layout params to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePhotosMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than parent. This matters
    // because bind casts whatever view it is given to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_take_photos_multiple, parent, false);
    // parent cannot be null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotosMultipleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null result breaks out of this block with id naming the failed lookup; success returns
    // from inside the block, so the code after it runs only on a miss.
    missingId: {
      // The order of lookups decides which id is reported. With btnClose and btn_finished present
      // but btn_save_photos absent, the message names btn_save_photos and nothing after it is
      // searched.
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_finished;
      AppCompatImageButton btnFinished = ViewBindings.findChildViewById(rootView, id);
      if (btnFinished == null) {
        break missingId;
      }

      id = R.id.btn_save_photos;
      AppCompatButton btnSavePhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePhotos == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      AppCompatImageButton btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.btn_switch_flash;
      AppCompatImageButton btnSwitchFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchFlash == null) {
        break missingId;
      }

      id = R.id.btn_take_new_photos;
      AppCompatButton btnTakeNewPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeNewPhotos == null) {
        break missingId;
      }

      id = R.id.btn_take_photos;
      AppCompatImageButton btnTakePhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhotos == null) {
        break missingId;
      }

      id = R.id.lnlAction;
      LinearLayoutCompat lnlAction = ViewBindings.findChildViewById(rootView, id);
      if (lnlAction == null) {
        break missingId;
      }

      id = R.id.lnlController;
      LinearLayoutCompat lnlController = ViewBindings.findChildViewById(rootView, id);
      if (lnlController == null) {
        break missingId;
      }

      id = R.id.lnlFinished;
      LinearLayoutCompat lnlFinished = ViewBindings.findChildViewById(rootView, id);
      if (lnlFinished == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from the root rather than searched for. This cast runs after progressBar is found
      // and before rv_capture_images is looked up, and it throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_capture_images;
      RecyclerView rvCaptureImages = ViewBindings.findChildViewById(rootView, id);
      if (rvCaptureImages == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.view_switch_flash;
      LinearLayoutCompat viewSwitchFlash = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitchFlash == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside root, so both fields receive the same object.
      return new ActivityTakePhotosMultipleBinding((ConstraintLayout) rootView, btnClose,
          btnFinished, btnSavePhotos, btnSwitchCamera, btnSwitchFlash, btnTakeNewPhotos,
          btnTakePhotos, lnlAction, lnlController, lnlFinished, progressBar, root, rvCaptureImages, viewFinder, viewSwitchFlash);
    }
    // getResourceName gives the full resource name of the id that failed, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
