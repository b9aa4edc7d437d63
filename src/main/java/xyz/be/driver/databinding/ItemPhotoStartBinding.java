/*
 * Binds a photo item layout holding a photo image and a delete icon under a ConstraintLayout root.
 * The inflate overloads create the tree and delegate to bind, which finds the delete icon and then
 * the photo by id. It returns a binding only when both are present and otherwise throws, naming
 * the first one it could not find.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ItemPhotoStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDeletePhoto;

  @NonNull
  public final AppCompatImageView ivPhoto;

  public ItemPhotoStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDeletePhoto, @NonNull AppCompatImageView ivPhoto) {
    this.rootView = rootView;
    this.ivDeletePhoto = ivDeletePhoto;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoStartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout parameters unapplied, so the caller sets them
    // when placing the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; attaching then calls
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_photo_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoStartBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    missingId: {
      id = R.id.iv_delete_photo;
      AppCompatImageView ivDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemPhotoStartBinding((ConstraintLayout) rootView, ivDeletePhoto, ivPhoto);
    }
    // id names the view that was not found; for example, a missing iv_delete_photo is reported
    // before iv_photo is ever looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
