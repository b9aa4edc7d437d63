/*
 * Typed handle for the dialog_destination_inform layout: four final view references set once in
 * the constructor, plus static factories that inflate or bind that layout. The short inflate and
 * bind overloads supply DataBindingUtil's default component and forward to the deprecated ones,
 * which call ViewDataBinding.inflateInternal or bind with R.layout.dialog_destination_inform. It
 * declares no bindable variable, so there is no model setter or getter.
 */
package xyz.be.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.share.R;

public abstract class DialogDestinationInformBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public final AppCompatImageView viewInfo;

  /**
   * Receives views already located and cast by the subclass; the field named view is the
   * ConstraintLayout from slot 1, separate from the root in slot 0.
   */
  public DialogDestinationInformBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, AppCompatTextView tvContent, ConstraintLayout view,
      AppCompatImageView viewInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.tvContent = tvContent;
    this.view = view;
    this.viewInfo = viewInfo;
  }

  @NonNull
  public static DialogDestinationInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only borrows root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDestinationInformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDestinationInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_destination_inform, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogDestinationInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root comes back detached for the caller to place.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_destination_inform, null, false, component);
  }

  public static DialogDestinationInformBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDestinationInformBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view comes from dialog_destination_inform; a view from another
    // layout yields another binding type and the cast fails.
    return (DialogDestinationInformBinding)bind(component, view, R.layout.dialog_destination_inform);
  }
}
