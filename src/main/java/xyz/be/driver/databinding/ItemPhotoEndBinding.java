/*
 * Binds a photo item layout with a preview image and a delete-photo icon under a ConstraintLayout
 * root. Each inflate overload produces the view tree and passes it to bind. bind finds the two
 * children by id, the delete icon first, and throws naming whichever one is missing first.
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

public final class ItemPhotoEndBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnDeletePhoto;

  @NonNull
  public final AppCompatImageView ivPreview;

  public ItemPhotoEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDeletePhoto, @NonNull AppCompatImageView ivPreview) {
    this.rootView = rootView;
    this.btnDeletePhoto = btnDeletePhoto;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are discarded, and the caller must
    // supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout parameters; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_photo_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoEndBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    missingId: {
      id = R.id.btn_delete_photo;
      AppCompatImageView btnDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePhoto == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemPhotoEndBinding((ConstraintLayout) rootView, btnDeletePhoto, ivPreview);
    }
    // If btn_delete_photo exists but iv_preview does not, id is R.id.iv_preview here and the
    // message ends in :id/iv_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
