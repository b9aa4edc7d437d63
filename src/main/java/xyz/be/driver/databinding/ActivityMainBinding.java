/*
 * Abstract binding for the activity_main layout. It exposes the layout's id-bearing views as final
 * fields, the included header as a nested NavHeaderMenuBinding, and the bound MainViewModel. The
 * subclass finds the views and writes their values. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with the activity_main layout id, and both bind overloads end in
 * ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import xyz.be.driver.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayoutMain;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A nested binding rather than a view; the subclass writes the driver name and rating through
   * its text views.
   */
  @NonNull
  public final NavHeaderMenuBinding headerMenu;

  @NonNull
  public final FragmentContainerView navHostMainFragment;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final Toolbar toolBarMain;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * Written by the subclass's setViewModel; getViewModel only reads it.
   */
  @Bindable
  public MainViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; each view argument is
   * stored exactly as passed.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayoutMain, DrawerLayout drawerLayout, NavHeaderMenuBinding headerMenu,
      FragmentContainerView navHostMainFragment, NavigationView navView, RecyclerView rvMenu,
      Toolbar toolBarMain, AppCompatTextView tvRating, AppCompatTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayoutMain = appBarLayoutMain;
    this.drawerLayout = drawerLayout;
    this.headerMenu = headerMenu;
    this.navHostMainFragment = navHostMainFragment;
    this.navView = navView;
    this.rvMenu = rvMenu;
    this.toolBarMain = toolBarMain;
    this.tvRating = tvRating;
    this.tvVersion = tvVersion;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the inflated tree to root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, xyz.be.driver.R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, xyz.be.driver.R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns ActivityMainBindingImpl for this layout id once
    // the root tag is "layout/activity_main_0"; any other tag throws.
    return (ActivityMainBinding)bind(component, view, xyz.be.driver.R.layout.activity_main);
  }
}
