/*
 * Gives typed access to the dialog_sampling layout, exposing an OK button, two dot views, the main
 * ConstraintLayout and four text views as public final fields. The inflate and bind overloads
 * without a component fill in DataBindingUtil's default component, and the deprecated overloads
 * pass R.layout.dialog_sampling to ViewDataBinding to inflate or bind. Each field is set once in
 * the constructor from views that a subclass locates.
 */
package xyz.be.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.home.R;

public abstract class DialogSamplingBinding extends ViewDataBinding {
  /**
   * attachToRoot true adds the inflated view to root, while false only borrows root's layout
   * params.
   */
  @NonNull
  public static DialogSamplingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and leaves the view detached.
   */
  @NonNull
  public static DialogSamplingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view that was inflated from dialog_sampling.
   */
  public static DialogSamplingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSamplingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSamplingBinding>inflateInternal(inflater, R.layout.dialog_sampling, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSamplingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSamplingBinding>inflateInternal(inflater, R.layout.dialog_sampling, null, false, component);
  }

  @Deprecated
  public static DialogSamplingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSamplingBinding)bind(component, view, R.layout.dialog_sampling);
  }

  /**
   * Four AppCompatTextView parameters and two View parameters share types, so only their order
   * keeps tv1, tv2, tvNotice, tvTitleResponse, dot1 and dot2 apart. A reordered call still
   * compiles but swaps the widgets.
   */
  public DialogSamplingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnOk, View dot1, View dot2, ConstraintLayout layoutMain,
      AppCompatTextView tv1, AppCompatTextView tv2, AppCompatTextView tvNotice,
      AppCompatTextView tvTitleResponse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.layoutMain = layoutMain;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvNotice = tvNotice;
    this.tvTitleResponse = tvTitleResponse;
  }

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final AppCompatTextView tvTitleResponse;
}
