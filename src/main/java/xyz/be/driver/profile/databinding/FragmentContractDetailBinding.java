/*
 * Typed binding for the fragment_contract_detail layout, exposing a WebView and a ProgressWheel
 * with no bindable variables. The inflate overloads go to ViewDataBinding.inflateInternal with
 * R.layout.fragment_contract_detail, and the bind overloads go to ViewDataBinding.bind. Those
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package xyz.be.driver.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.common.widget.ProgressWheel;
import xyz.be.driver.profile.R;

public abstract class FragmentContractDetailBinding extends ViewDataBinding {
  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final WebView webView;

  /**
   * progress and webView are kept as passed; the concrete binding takes them from its bindings
   * array.
   */
  public FragmentContractDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressWheel progress, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.webView = webView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentContractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContractDetailBinding>inflateInternal(inflater, R.layout.fragment_contract_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached.
   */
  @NonNull
  public static FragmentContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContractDetailBinding>inflateInternal(inflater, R.layout.fragment_contract_detail, null, false, component);
  }

  /**
   * The view must be the root of a fragment_contract_detail layout for the cast in the
   * two-argument bind to hold.
   */
  public static FragmentContractDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContractDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContractDetailBinding)bind(component, view, R.layout.fragment_contract_detail);
  }
}
