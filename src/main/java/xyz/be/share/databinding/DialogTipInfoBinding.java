/*
 * Binds the dialog_tip_info layout by exposing its six widgets that carry IDs as final fields.
 * Static factories either inflate the layout or wrap a view that is already inflated. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_tip_info, and these pick the concrete binding subclass and fill the fields.
 */
package xyz.be.share.databinding;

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

import xyz.be.share.R;

public abstract class DialogTipInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvSub;

  @NonNull
  public final AppCompatTextView tvTitleResponse;

  /**
   * The widgets arrive already looked up from the view tree, and the subclass passes them in this
   * parameter order, so any reordering here must be matched at its super call.
   */
  public DialogTipInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnOk, ConstraintLayout layoutMain,
      AppCompatTextView tvMessage, AppCompatTextView tvSub, AppCompatTextView tvTitleResponse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.layoutMain = layoutMain;
    this.tvMessage = tvMessage;
    this.tvSub = tvSub;
    this.tvTitleResponse = tvTitleResponse;
  }

  @NonNull
  public static DialogTipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout parameters that depend on a parent are
    // not resolved for the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both explicit-component overloads resolve the concrete binding class from
    // R.layout.dialog_tip_info, so the layout must stay a data binding layout.
    return ViewDataBinding.<DialogTipInfoBinding>inflateInternal(inflater, R.layout.dialog_tip_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogTipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTipInfoBinding>inflateInternal(inflater, R.layout.dialog_tip_info, null, false, component);
  }

  public static DialogTipInfoBinding bind(@NonNull View view) {
    // The view passed in must have been inflated from dialog_tip_info.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTipInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding, chosen by the
    // layout id.
    return (DialogTipInfoBinding)bind(component, view, R.layout.dialog_tip_info);
  }
}
