/*
 * Gives typed access to the dialog_heat_map_setting layout, holding its done text button, info
 * icon, RecyclerView, title and background view as public final fields. Static inflate and bind
 * overloads without a component fill in DataBindingUtil's default component and forward to
 * deprecated overloads, which pass the layout id to ViewDataBinding. The constructor only stores
 * views that a subclass has already located, and nothing here fills the RecyclerView.
 */
package xyz.be.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.be.home.R;

public abstract class DialogHeatMapSettingBinding extends ViewDataBinding {
  /**
   * Inflates under a parent; with attachToRoot false, root is used only for layout params.
   */
  @NonNull
  public static DialogHeatMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the view is not attached.
   */
  @NonNull
  public static DialogHeatMapSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view from this layout rather than inflating a new one.
   */
  public static DialogHeatMapSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHeatMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHeatMapSettingBinding>inflateInternal(inflater, R.layout.dialog_heat_map_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogHeatMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogHeatMapSettingBinding>inflateInternal(inflater, R.layout.dialog_heat_map_setting, null, false, component);
  }

  @Deprecated
  public static DialogHeatMapSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogHeatMapSettingBinding)bind(component, view, R.layout.dialog_heat_map_setting);
  }

  /**
   * btnDone and tvTitle share the TextView type, so only argument order keeps them apart.
   */
  public DialogHeatMapSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDone, AppCompatImageView ivInfoHeatMap, RecyclerView rvHeatMapSetting,
      TextView tvTitle, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.ivInfoHeatMap = ivInfoHeatMap;
    this.rvHeatMapSetting = rvHeatMapSetting;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final AppCompatImageView ivInfoHeatMap;

  @NonNull
  public final RecyclerView rvHeatMapSetting;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;
}
