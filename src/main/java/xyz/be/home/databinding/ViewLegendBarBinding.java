/*
 * Holds eight child views of the view_legend_bar layout, among them a RadioGroup with two
 * RadioButtons and three TextViews. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and each bind overload ends in the base bind with it. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package xyz.be.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.home.R;

public abstract class ViewLegendBarBinding extends ViewDataBinding {
  @NonNull
  public final View heatMapNote;

  @NonNull
  public final ConstraintLayout llHeatMapNote;

  @NonNull
  public final RadioButton rbDelivery;

  @NonNull
  public final RadioButton rbTransport;

  @NonNull
  public final RadioGroup rgSwitchService;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvNotAvailableSurge;

  /**
   * Stores the views in the order the subclass passes them. Several parameters share a type (two
   * RadioButtons, three TextViews), so a swapped argument would neither fail to compile nor fail a
   * cast.
   */
  public ViewLegendBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View heatMapNote, ConstraintLayout llHeatMapNote, RadioButton rbDelivery,
      RadioButton rbTransport, RadioGroup rgSwitchService, TextView tvHigh, TextView tvLow,
      TextView tvNotAvailableSurge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heatMapNote = heatMapNote;
    this.llHeatMapNote = llHeatMapNote;
    this.rbDelivery = rbDelivery;
    this.rbTransport = rbTransport;
    this.rgSwitchService = rgSwitchService;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvNotAvailableSurge = tvNotAvailableSurge;
  }

  @NonNull
  public static ViewLegendBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLegendBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLegendBarBinding>inflateInternal(inflater, R.layout.view_legend_bar, null, false, component);
  }

  @NonNull
  public static ViewLegendBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLegendBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLegendBarBinding>inflateInternal(inflater, R.layout.view_legend_bar, root, attachToRoot, component);
  }

  /**
   * The view must be this layout's root, and the result is cast to this type.
   */
  public static ViewLegendBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLegendBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewLegendBarBinding)bind(component, view, R.layout.view_legend_bar);
  }
}
