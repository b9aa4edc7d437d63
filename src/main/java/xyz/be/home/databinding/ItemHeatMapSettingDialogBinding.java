/*
 * Holds the three views of the item_heat_map_setting_dialog layout and offers static ways to
 * create the binding. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and both bind overloads end in the base bind call with the same id. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent().
 */
package xyz.be.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.home.R;

public abstract class ItemHeatMapSettingDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivHeatMapIcon;

  @NonNull
  public final View line;

  @NonNull
  public final SwitchCompat switchHeatMapSetting;

  /**
   * Only stores the view references a subclass has found in the inflated layout. The local field
   * count goes to the base class unchanged.
   */
  public ItemHeatMapSettingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivHeatMapIcon, View line, SwitchCompat switchHeatMapSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeatMapIcon = ivHeatMapIcon;
    this.line = line;
    this.switchHeatMapSetting = switchHeatMapSetting;
  }

  @NonNull
  public static ItemHeatMapSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeatMapSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHeatMapSettingDialogBinding>inflateInternal(inflater, R.layout.item_heat_map_setting_dialog, null, false, component);
  }

  @NonNull
  public static ItemHeatMapSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeatMapSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHeatMapSettingDialogBinding>inflateInternal(inflater, R.layout.item_heat_map_setting_dialog, root, attachToRoot, component);
  }

  /**
   * The view must be the root of this layout, and the result is cast to this type.
   */
  public static ItemHeatMapSettingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeatMapSettingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHeatMapSettingDialogBinding)bind(component, view, R.layout.item_heat_map_setting_dialog);
  }
}
