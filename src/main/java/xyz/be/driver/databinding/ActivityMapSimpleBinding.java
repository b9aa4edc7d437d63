/*
 * Abstract binding for the activity_map_simple layout, which has no bound variables. It holds
 * final references to the app bar, toolbar, map container and four action buttons. The subclass
 * finds these views and passes them to the constructor. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with the activity_map_simple layout id, and both bind overloads
 * end in ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Objects come from the module's mapper, which accepts a
 * root only when it carries the tag "layout/activity_map_simple_0".
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityMapSimpleBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FloatingActionButton btnChangeStyle;

  @NonNull
  public final ExtendedFloatingActionButton btnHeatMap;

  @NonNull
  public final FloatingActionButton btnLocate;

  @NonNull
  public final FloatingActionButton btnTransport;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount goes to ViewDataBinding; each view argument is stored exactly as passed.
   */
  public ActivityMapSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FloatingActionButton btnChangeStyle,
      ExtendedFloatingActionButton btnHeatMap, FloatingActionButton btnLocate,
      FloatingActionButton btnTransport, FrameLayout mapContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnChangeStyle = btnChangeStyle;
    this.btnHeatMap = btnHeatMap;
    this.btnLocate = btnLocate;
    this.btnTransport = btnTransport;
    this.mapContainer = mapContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMapSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the inflated tree to root.
    return ViewDataBinding.<ActivityMapSimpleBinding>inflateInternal(inflater, xyz.be.driver.R.layout.activity_map_simple, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMapSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapSimpleBinding>inflateInternal(inflater, xyz.be.driver.R.layout.activity_map_simple, null, false, component);
  }

  public static ActivityMapSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns ActivityMapSimpleBindingImpl for this layout id; a
    // root with a different tag throws.
    return (ActivityMapSimpleBinding)bind(component, view, xyz.be.driver.R.layout.activity_map_simple);
  }
}
