/*
 * Typed view holder for the dialog_confirm_by_pass_kyc layout. It exposes two buttons, the main
 * LinearLayoutCompat container, and the title and message text views as final fields. The
 * constructor only stores the views that the Impl subclass pulls from the mapped tree, and hands
 * the root to ViewDataBinding. Every static factory routes to the base bind or inflateInternal
 * with this layout id. The non-deprecated overloads supply DataBindingUtil's default component.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_delivery_multiple.R;

public abstract class DialogConfirmByPassKycBinding extends ViewDataBinding {
  /**
   * Set once from the mapped view array. executeBindings writes nothing to these views, so callers
   * set their text and click listeners directly.
   */
  @NonNull
  public final AppCompatButton btnOkContinue;

  @NonNull
  public final AppCompatButton btnStopDelivery;

  @NonNull
  public final LinearLayoutCompat layoutMain;

  @NonNull
  public final AppCompatTextView tvMessageResponse;

  @NonNull
  public final AppCompatTextView tvTitleResponse;

  /**
   * Arguments follow the field declaration order, not the layout order; the Impl passes array
   * slots 4, 5, 1, 3 and 2 to match.
   */
  public DialogConfirmByPassKycBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnOkContinue, AppCompatButton btnStopDelivery,
      LinearLayoutCompat layoutMain, AppCompatTextView tvMessageResponse,
      AppCompatTextView tvTitleResponse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOkContinue = btnOkContinue;
    this.btnStopDelivery = btnStopDelivery;
    this.layoutMain = layoutMain;
    this.tvMessageResponse = tvMessageResponse;
    this.tvTitleResponse = tvTitleResponse;
  }

  public static DialogConfirmByPassKycBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConfirmByPassKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmByPassKycBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_confirm_by_pass_kyc.
    return (DialogConfirmByPassKycBinding)bind(component, view, R.layout.dialog_confirm_by_pass_kyc);
  }

  @Deprecated
  @NonNull
  public static DialogConfirmByPassKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params, per LayoutInflater.
    return (DialogConfirmByPassKycBinding)inflateInternal(inflater, R.layout.dialog_confirm_by_pass_kyc, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmByPassKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmByPassKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root that carries no parent layout
    // params.
    return (DialogConfirmByPassKycBinding)inflateInternal(inflater, R.layout.dialog_confirm_by_pass_kyc, null, false, component);
  }
}
