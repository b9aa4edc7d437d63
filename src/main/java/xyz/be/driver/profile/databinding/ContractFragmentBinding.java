/*
 * Typed binding for the contract_fragment layout: it holds the layout's RecyclerView and a
 * bindable ContractViewModel slot, and leaves how that slot is set to a subclass. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.contract_fragment, and every bind
 * overload ends in ViewDataBinding.bind. An instance therefore comes either from inflating new
 * views or from wrapping a view already inflated from that layout. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package xyz.be.driver.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.be.driver.profile.R;
import xyz.be.driver.profile.contract.ContractViewModel;

public abstract class ContractFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContract;

  /**
   * Set only through the subclass's setViewModel and null until then; getViewModel returns it
   * unchanged.
   */
  @Bindable
  public ContractViewModel mViewModel;

  public ContractFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContract) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContract = rvContract;
  }

  /**
   * Abstract so the concrete binding decides how the value is stored and whether a rebind follows.
   */
  public abstract void setViewModel(@Nullable ContractViewModel viewModel);

  @Nullable
  public ContractViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated views stay
   * detached.
   */
  @NonNull
  public static ContractFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContractFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContractFragmentBinding>inflateInternal(inflater, R.layout.contract_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ContractFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContractFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContractFragmentBinding>inflateInternal(inflater, R.layout.contract_fragment, null, false, component);
  }

  /**
   * The view must be the root of a contract_fragment layout for the cast in the two-argument bind
   * to hold.
   */
  public static ContractFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContractFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContractFragmentBinding)bind(component, view, R.layout.contract_fragment);
  }
}
