/*
 * Exposes the single tvHeader text view of item_header_contract, along with the factories that
 * inflate the layout or attach to an existing view. Overloads without a component fetch
 * DataBindingUtil's default one and delegate to the deprecated overloads. Those call bind or
 * inflateInternal with R.layout.item_header_contract and cast the result to this type.
 */
package xyz.be.driver.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.driver.profile.R;

public abstract class ItemHeaderContractBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvHeader;

  /**
   * The subclass passes in tvHeader, which for this layout is also the root view.
   */
  public ItemHeaderContractBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeader = tvHeader;
  }

  public static ItemHeaderContractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderContractBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the layout id resolves to a subclass of ItemHeaderContractBinding.
    return (ItemHeaderContractBinding)bind(component, view, R.layout.item_header_contract);
  }

  @NonNull
  public static ItemHeaderContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHeaderContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view joins root. Otherwise root only supplies layout
    // params.
    return (ItemHeaderContractBinding)inflateInternal(inflater, R.layout.item_header_contract, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHeaderContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null root and false leave the inflated text view detached and without container layout
    // params.
    return (ItemHeaderContractBinding)inflateInternal(inflater, R.layout.item_header_contract, null, false, component);
  }
}
