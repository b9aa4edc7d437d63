/*
 * Base type for the item_delivery_point layout binding. It exposes the layout's three views as
 * final fields and holds the DropOffInformation variable. The static inflate and bind overloads
 * all delegate to ViewDataBinding, passing the layout id and the default component. A subclass
 * implements setDropOffInformation to store the value and schedule a rebind.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.dispatch_delivery_multiple.custom_view.DeliveryDropOffPointView;
import xyz.be.model.DropOffInformation;

public abstract class ItemDeliveryPointBinding extends ViewDataBinding {
  /**
   * Written only through the subclass setter and returned as-is by getDropOffInformation, which
   * may return null before any model is set.
   */
  @Bindable
  public DropOffInformation mDropOffInformation;
  @NonNull
  public final DeliveryDropOffPointView dropOffView;
  @NonNull
  public final CardView itemView;
  @NonNull
  public final View statusColoredView;
  /**
   * The three views are supplied already resolved by the subclass constructor and are kept as
   * final fields.
   */
  public ItemDeliveryPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeliveryDropOffPointView dropOffView, CardView itemView, View statusColoredView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropOffView = dropOffView;
    this.itemView = itemView;
    this.statusColoredView = statusColoredView;
  }
  public abstract void setDropOffInformation(@Nullable DropOffInformation DropOffInformation);
  @Nullable
  public DropOffInformation getDropOffInformation() {
    return mDropOffInformation;
  }
  @NonNull
  public static ItemDeliveryPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short overloads add only DataBindingUtil's default component and then call the
    // component-taking variants.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemDeliveryPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ItemDeliveryPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemDeliveryPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties inflation to item_delivery_point, so the binding returned matches this
    // type's views.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_delivery_point, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  public static ItemDeliveryPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_delivery_point, null, false, component);
  }
  @Deprecated
  public static ItemDeliveryPointBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the generic bind is cast to this type, which only succeeds when the view is
    // the root of an item_delivery_point layout.
    return (ItemDeliveryPointBinding)bind(component, view, R.layout.item_delivery_point);
  }
}
