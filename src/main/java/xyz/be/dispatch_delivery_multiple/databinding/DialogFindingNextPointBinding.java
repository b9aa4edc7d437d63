/*
 * Gives typed access to the dialog_finding_next_point layout through ViewDataBinding. The class
 * declares no view fields, so callers use only the root from the inherited getRoot. Each static
 * factory ends in the base bind for an existing view, or in inflateInternal for a new tree, with
 * this layout id. The non-deprecated overloads pass DataBindingUtil's default component.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_delivery_multiple.R;

public abstract class DialogFindingNextPointBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to the base class for its observable-field listener slots;
   * the Impl passes zero.
   */
  public DialogFindingNextPointBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogFindingNextPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFindingNextPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFindingNextPointBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_finding_next_point.
    return (DialogFindingNextPointBinding)bind(component, view, R.layout.dialog_finding_next_point);
  }

  @Deprecated
  @NonNull
  public static DialogFindingNextPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned view stays
    // unattached.
    return (DialogFindingNextPointBinding)inflateInternal(inflater, R.layout.dialog_finding_next_point, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFindingNextPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFindingNextPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root with no parent layout params.
    return (DialogFindingNextPointBinding)inflateInternal(inflater, R.layout.dialog_finding_next_point, null, false, component);
  }
}
