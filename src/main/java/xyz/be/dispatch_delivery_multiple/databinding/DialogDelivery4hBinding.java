/*
 * Typed view holder for the dialog_delivery_4h layout. It exposes the close image button, the
 * delivery RecyclerView and the count text view. The constructor stores the views handed up from
 * the mapped tree. No binding expression fills them, so callers set the list adapter and the count
 * text themselves. Each static factory ends in the base bind or inflateInternal with this layout
 * id. The non-deprecated overloads use DataBindingUtil's default component.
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

public abstract class DialogDelivery4hBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnClose;

  /**
   * This binding attaches no adapter; the list shows items only once the caller sets one.
   */
  @NonNull
  public final RecyclerView rvDelivery;

  @NonNull
  public final AppCompatTextView tvCount;

  /**
   * The argument order is button, list, text, while the Impl's slots are 1, 3, 2 for those same
   * views.
   */
  public DialogDelivery4hBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnClose, RecyclerView rvDelivery, AppCompatTextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.rvDelivery = rvDelivery;
    this.tvCount = tvCount;
  }

  public static DialogDelivery4hBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDelivery4hBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDelivery4hBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_delivery_4h.
    return (DialogDelivery4hBinding)bind(component, view, R.layout.dialog_delivery_4h);
  }

  @Deprecated
  @NonNull
  public static DialogDelivery4hBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root itself.
    return (DialogDelivery4hBinding)inflateInternal(inflater, R.layout.dialog_delivery_4h, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDelivery4hBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDelivery4hBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root with no parent layout params.
    return (DialogDelivery4hBinding)inflateInternal(inflater, R.layout.dialog_delivery_4h, null, false, component);
  }
}
