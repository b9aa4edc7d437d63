/*
 * Exposes the checkBox view of item_vehicle_type and a bindable VehicleSet item, together with
 * factories that inflate the layout or attach to an existing view. Overloads without a component
 * use DataBindingUtil's default one. They forward to deprecated overloads that call bind or
 * inflateInternal with R.layout.item_vehicle_type. The item is read through getItem and written
 * through the abstract setItem, which a subclass implements.
 */
package xyz.be.driver.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.driver.profile.R;
import xyz.be.model.VehicleSet;

public abstract class ItemVehicleTypeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @Bindable
  public VehicleSet mItem;

  /**
   * The subclass resolves checkBox and passes it in. The root view is not stored here.
   */
  public ItemVehicleTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  public static ItemVehicleTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVehicleTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the layout id resolves to a subclass of ItemVehicleTypeBinding.
    return (ItemVehicleTypeBinding)bind(component, view, R.layout.item_vehicle_type);
  }

  @NonNull
  public static ItemVehicleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVehicleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. Otherwise root only lends layout params.
    return (ItemVehicleTypeBinding)inflateInternal(inflater, R.layout.item_vehicle_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehicleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVehicleTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemVehicleTypeBinding)inflateInternal(inflater, R.layout.item_vehicle_type, null, false, component);
  }

  /**
   * Left abstract, so the concrete binding decides what storing a new item involves.
   */
  public abstract void setItem(@Nullable VehicleSet item);

  @Nullable
  public VehicleSet getItem() {
    return mItem;
  }
}
