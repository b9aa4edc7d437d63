/*
 * Typed holder for the start photo item layout: a delete icon, a photo image, and two @Bindable
 * variables, a TakePhotosViewModel and the PhotoItem shown. The setters are abstract so a subclass
 * can flag changes and request a rebind; the getters return the stored fields. The static bind and
 * inflate overloads resolve R.layout.item_photo_start through ViewDataBinding and cast the result.
 * The shorter overloads add DataBindingUtil.getDefaultComponent().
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

public abstract class ItemPhotoStartBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDeletePhoto;

  @NonNull
  public final AppCompatImageView ivPhoto;

  /**
   * Set by the subclass setter and read at click time, so it may still be null when the icon is
   * tapped.
   */
  @Bindable
  public TakePhotosViewModel mMViewModel;

  /**
   * May be null; the subclass then treats the item as having no file.
   */
  @Bindable
  public PhotoItem mPhoto;

  public ItemPhotoStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivDeletePhoto, AppCompatImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeletePhoto = ivDeletePhoto;
    this.ivPhoto = ivPhoto;
  }

  /**
   * An implementation must store the value, flag it dirty and request a rebind, or the views will
   * not update.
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

  public static ItemPhotoStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPhotoStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoStartBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPhotoStartBinding)bind(component, view, R.layout.item_photo_start);
  }

  @Deprecated
  @NonNull
  public static ItemPhotoStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_photo_start and casts; root and attachToRoot follow LayoutInflater
    // rules.
    return (ItemPhotoStartBinding)inflateInternal(inflater, R.layout.item_photo_start, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotoStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree.
    return (ItemPhotoStartBinding)inflateInternal(inflater, R.layout.item_photo_start, null, false, component);
  }
}
