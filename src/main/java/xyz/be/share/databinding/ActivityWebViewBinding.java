/*
 * Typed handle for the activity_web_view layout: static inflate and bind factories create or
 * attach a binding, and the constructor stores one final reference per named view plus a bindable
 * WebViewViewModel slot. The short overloads add DataBindingUtil's default component and forward
 * to the deprecated ones, which call the library's inflateInternal or bind with
 * R.layout.activity_web_view. A subclass supplies setViewModel and the rebind logic.
 */
package xyz.be.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import xyz.be.share.R;
import xyz.be.share.web.WebViewViewModel;

public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayoutMain;

  @NonNull
  public final AppCompatButton btnAgree;

  @NonNull
  public final AppCompatButton btnReject;

  @NonNull
  public final Group buttonGroup;

  @NonNull
  public final FrameLayout customViewContainer;

  @NonNull
  public final Toolbar toolBarMain;

  @NonNull
  public final View viewBg;

  @NonNull
  public final WebView webView;

  /**
   * Holds the last model given to setViewModel; getViewModel returns it, so it is null until one
   * is set.
   */
  @Bindable
  public WebViewViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the views arrive already
   * found and cast by the subclass, and each is stored once as a final reference.
   */
  public ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayoutMain, AppCompatButton btnAgree, AppCompatButton btnReject,
      Group buttonGroup, FrameLayout customViewContainer, Toolbar toolBarMain, View viewBg,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayoutMain = appBarLayoutMain;
    this.btnAgree = btnAgree;
    this.btnReject = btnReject;
    this.buttonGroup = buttonGroup;
    this.customViewContainer = customViewContainer;
    this.toolBarMain = toolBarMain;
    this.viewBg = viewBg;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable WebViewViewModel viewModel);

  @Nullable
  public WebViewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; attachToRoot true adds the
    // inflated tree to root, false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are ignored and the tree is returned detached, for
    // the caller to place.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
  }

  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_web_view; a view from another
    // layout yields another binding type and the cast fails.
    return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
  }
}
