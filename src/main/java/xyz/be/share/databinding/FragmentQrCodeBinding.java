/*
 * Binds the fragment_qr_code layout, exposing twelve widgets as final fields plus one bindable
 * QRCodeViewModel variable. The static inflate and bind factories all go through ViewDataBinding
 * with R.layout.fragment_qr_code, which returns the concrete subclass. That subclass implements
 * setViewModel, which records the change and rebinds the price text from the view model.
 */
package xyz.be.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.common.widget.ProgressWheel;
import xyz.be.share.R;
import xyz.be.share.vnpay.qr.QRCodeViewModel;

public abstract class FragmentQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final ConstraintLayout ctlQRCode;

  @NonNull
  public final Group groupPaidSuccess;

  @NonNull
  public final AppCompatImageView imgDone;

  @NonNull
  public final AppCompatImageView imgQR;

  @NonNull
  public final ProgressWheel progressQRCode;

  @NonNull
  public final AppCompatTextView tvPaidForBegroup;

  @NonNull
  public final AppCompatTextView tvPaidSuccess;

  @NonNull
  public final AppCompatTextView tvPaidSuccessMessage;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvWarningContent;

  /**
   * Holds the current view model. The subclass's setViewModel writes it and also flags the binding
   * dirty, so assigning this field directly skips the rebind.
   */
  @Bindable
  public QRCodeViewModel mViewModel;

  /**
   * The subclass passes the looked-up widgets in exactly this parameter order, for example tvPrice
   * second to last, so any reordering must be matched there.
   */
  public FragmentQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, AppCompatButton btnDone, ConstraintLayout ctlQRCode,
      Group groupPaidSuccess, AppCompatImageView imgDone, AppCompatImageView imgQR,
      ProgressWheel progressQRCode, AppCompatTextView tvPaidForBegroup,
      AppCompatTextView tvPaidSuccess, AppCompatTextView tvPaidSuccessMessage,
      AppCompatTextView tvPrice, AppCompatTextView tvWarningContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.ctlQRCode = ctlQRCode;
    this.groupPaidSuccess = groupPaidSuccess;
    this.imgDone = imgDone;
    this.imgQR = imgQR;
    this.progressQRCode = progressQRCode;
    this.tvPaidForBegroup = tvPaidForBegroup;
    this.tvPaidSuccess = tvPaidSuccess;
    this.tvPaidSuccessMessage = tvPaidSuccessMessage;
    this.tvPrice = tvPrice;
    this.tvWarningContent = tvWarningContent;
  }

  @Nullable
  public QRCodeViewModel getViewModel() {
    // Returns the last value given to setViewModel, and null before any call.
    return mViewModel;
  }

  /**
   * The implementation stores the model, flags it dirty and requests a rebind. Passing null is
   * allowed, and the price is then formatted from 0.0.
   */
  public abstract void setViewModel(@Nullable QRCodeViewModel viewModel);

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the root view to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component inflate that resolves the concrete class from R.layout.fragment_qr_code.
    return ViewDataBinding.<FragmentQrCodeBinding>inflateInternal(inflater, R.layout.fragment_qr_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same lookup as the overload above, but with no parent and no attaching.
    return ViewDataBinding.<FragmentQrCodeBinding>inflateInternal(inflater, R.layout.fragment_qr_code, null, false, component);
  }

  public static FragmentQrCodeBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from fragment_qr_code, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the base bind returns for this layout id.
    return (FragmentQrCodeBinding)bind(component, view, R.layout.fragment_qr_code);
  }
}
