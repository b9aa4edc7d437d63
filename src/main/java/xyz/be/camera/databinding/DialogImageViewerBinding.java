/*
 * Gives typed access to the views of the image viewer dialog layout: a close button, left and
 * right arrow buttons, a ConstraintLayout and a ViewPager. Every static bind and inflate overload
 * ends in ViewDataBinding's bind or inflateInternal with R.layout.dialog_image_viewer, then casts
 * the result to this type. The shorter overloads differ only in passing
 * DataBindingUtil.getDefaultComponent() as the component. A concrete subclass hands the views to
 * the constructor, which stores them in final fields after the superclass constructor has run.
 */
package xyz.be.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import xyz.be.camera.R;

public abstract class DialogImageViewerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnCloseImageViewerDialog;

  @NonNull
  public final AppCompatImageView btnLeft;

  @NonNull
  public final AppCompatImageView btnRight;

  @NonNull
  public final ConstraintLayout rootImageViewerDialog;

  @NonNull
  public final ViewPager vpImageViewerDialog;

  public DialogImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnCloseImageViewerDialog, AppCompatImageView btnLeft,
      AppCompatImageView btnRight, ConstraintLayout rootImageViewerDialog,
      ViewPager vpImageViewerDialog) {
    // _localFieldCount is how many observable fields the superclass tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseImageViewerDialog = btnCloseImageViewerDialog;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.rootImageViewerDialog = rootImageViewerDialog;
    this.vpImageViewerDialog = vpImageViewerDialog;
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static DialogImageViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogImageViewerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for this layout id through ViewDataBinding and narrows it to this type.
    return (DialogImageViewerBinding)bind(component, view, R.layout.dialog_image_viewer);
  }

  @Deprecated
  @NonNull
  public static DialogImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and when attachToRoot is true the inflated tree is also
    // added to it.
    return (DialogImageViewerBinding)inflateInternal(inflater, R.layout.dialog_image_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree whose root has no
    // parent-derived layout params.
    return (DialogImageViewerBinding)inflateInternal(inflater, R.layout.dialog_image_viewer, null, false, component);
  }
}
