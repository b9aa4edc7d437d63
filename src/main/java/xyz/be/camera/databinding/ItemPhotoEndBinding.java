/*
 * Typed holder for the end photo item layout: a delete button, a preview image, and two @Bindable
 * variables, a TakePhotosViewModel and the PhotoItem shown. The setters are abstract so a subclass
 * can mark dirty flags and schedule a rebind when a variable changes; the getters just return the
 * stored fields. The static bind and inflate overloads resolve R.layout.item_photo_end through
 * ViewDataBinding and cast the result. The shorter forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package xyz.be.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.camera.R;
import xyz.be.camera.domain.PhotoItem;
import xyz.be.camera.presentation.TakePhotosViewModel;

public abstract class ItemPhotoEndBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnDeletePhoto;

  @NonNull
  public final AppCompatImageView ivPreview;

  /**
   * Written by the subclass setter; the click handlers read it only when a click arrives, so it
   * may still be null then.
   */
  @Bindable
  public TakePhotosViewModel mMViewModel;

  /**
   * May be null; the subclass then treats the item the same as one with no file.
   */
  @Bindable
  public PhotoItem mPhoto;

  public ItemPhotoEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnDeletePhoto, AppCompatImageView ivPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeletePhoto = btnDeletePhoto;
    this.ivPreview = ivPreview;
  }

  /**
   * An implementation must store the value, mark it dirty and request a rebind; a plain field
   * write leaves the views stale.
   */
  public abstract void setMViewModel(@Nullable TakePhotosViewModel mViewModel);

  @Nullable
  public TakePhotosViewModel getMViewModel() {
    return mMViewModel;
  }

  public abstract void setPhoto(@Nullable PhotoItem mPhoto);

  @Nullable
  public PhotoItem getPhoto() {
    return mPhoto;
  }

  /**
   * Wraps an already inflated item view, using the default component.
   */
  public static ItemPhotoEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPhotoEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoEndBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPhotoEndBinding)bind(component, view, R.layout.item_photo_end);
  }

  @Deprecated
  @NonNull
  public static ItemPhotoEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_photo_end and casts; root and attachToRoot follow LayoutInflater
    // rules.
    return (ItemPhotoEndBinding)inflateInternal(inflater, R.layout.item_photo_end, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotoEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached view tree.
    return (ItemPhotoEndBinding)inflateInternal(inflater, R.layout.item_photo_end, null, false, component);
  }
}
