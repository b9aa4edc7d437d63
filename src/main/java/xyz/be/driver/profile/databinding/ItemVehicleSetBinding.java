/*
 * Holds typed references to eleven named views of item_vehicle_set, among them two switches and a
 * nested recycler. The no-component bind and inflate overloads fetch DataBindingUtil's default
 * component. They forward to the deprecated overloads, which call bind or inflateInternal with
 * R.layout.item_vehicle_set and cast the result. The constructor does no lookup; it stores
 * whatever views its subclass resolved.
 */
package xyz.be.driver.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.be.driver.profile.R;

public abstract class ItemVehicleSetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btn4hInfo;

  @NonNull
  public final AppCompatImageView btnInfo;

  @NonNull
  public final AppCompatImageView imDisable;

  /**
   * The layout id for this row is ll_delivery_4h, and the field carries the camel-case form of
   * that name.
   */
  @NonNull
  public final ConstraintLayout llDelivery4h;

  /**
   * Nothing in this class sets an adapter or layout manager on this recycler.
   */
  @NonNull
  public final RecyclerView rvVehicleType;

  @NonNull
  public final SwitchCompat switch4hOn;

  @NonNull
  public final SwitchCompat switchOn;

  /**
   * Its layout id is tv_delivery_4h.
   */
  @NonNull
  public final AppCompatTextView tvDelivery4h;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTooltip;

  @NonNull
  public final AppCompatTextView tvWaiting;

  /**
   * The parameters are ordered alphabetically by field name, and callers must pass views in that
   * same order. Swapping two views of the same type, such as the two SwitchCompat switches, would
   * still compile but would wire each field to the wrong view.
   */
  public ItemVehicleSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btn4hInfo, AppCompatImageView btnInfo, AppCompatImageView imDisable,
      ConstraintLayout llDelivery4h, RecyclerView rvVehicleType, SwitchCompat switch4hOn,
      SwitchCompat switchOn, AppCompatTextView tvDelivery4h, AppCompatTextView tvName,
      AppCompatTextView tvTooltip, AppCompatTextView tvWaiting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn4hInfo = btn4hInfo;
    this.btnInfo = btnInfo;
    this.imDisable = imDisable;
    this.llDelivery4h = llDelivery4h;
    this.rvVehicleType = rvVehicleType;
    this.switch4hOn = switch4hOn;
    this.switchOn = switchOn;
    this.tvDelivery4h = tvDelivery4h;
    this.tvName = tvName;
    this.tvTooltip = tvTooltip;
    this.tvWaiting = tvWaiting;
  }

  public static ItemVehicleSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVehicleSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the layout id resolves to a subclass of ItemVehicleSetBinding.
    return (ItemVehicleSetBinding)bind(component, view, R.layout.item_vehicle_set);
  }

  @NonNull
  public static ItemVehicleSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVehicleSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params for the new view. It becomes the parent only when attachToRoot
    // is true.
    return (ItemVehicleSetBinding)inflateInternal(inflater, R.layout.item_vehicle_set, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehicleSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVehicleSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row gets no layout params from a container.
    return (ItemVehicleSetBinding)inflateInternal(inflater, R.layout.item_vehicle_set, null, false, component);
  }
}
