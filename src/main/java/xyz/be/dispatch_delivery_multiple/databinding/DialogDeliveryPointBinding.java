/*
 * Typed view holder for the dialog_delivery_point layout. It exposes the close image button, the
 * deliveries RecyclerView and the count text view as final fields. The constructor only stores the
 * views passed up from the Impl's mapped array and forwards the rest to ViewDataBinding. Every
 * static factory ends in the base bind or inflateInternal with this layout id. The overloads that
 * take no component fill in DataBindingUtil's default one.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.be.dispatch_delivery_multiple.R;

public abstract class DialogDeliveryPointBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnClose;

  /**
   * This binding sets no adapter on the list; the caller must attach one before any delivery rows
   * appear.
   */
  @NonNull
  public final RecyclerView rvDeliveries;

  @NonNull
  public final AppCompatTextView tvCount;

  /**
   * The argument order is button, list, text, while the Impl pulls them from slots 1, 3 and 2.
   */
  public DialogDeliveryPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnClose, RecyclerView rvDeliveries, AppCompatTextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.rvDeliveries = rvDeliveries;
    this.tvCount = tvCount;
  }

  public static DialogDeliveryPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDeliveryPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeliveryPointBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_delivery_point.
    return (DialogDeliveryPointBinding)bind(component, view, R.layout.dialog_delivery_point);
  }

  @Deprecated
  @NonNull
  public static DialogDeliveryPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params, per LayoutInflater.
    return (DialogDeliveryPointBinding)inflateInternal(inflater, R.layout.dialog_delivery_point, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeliveryPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeliveryPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root with no parent layout params.
    return (DialogDeliveryPointBinding)inflateInternal(inflater, R.layout.dialog_delivery_point, null, false, component);
  }
}
