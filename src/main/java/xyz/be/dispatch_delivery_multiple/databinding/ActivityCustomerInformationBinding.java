/*
 * Holds typed references to the views of the customer information layout and the KYC record shown
 * in it, built on the data binding library's ViewDataBinding. Callers get an instance through an
 * inflate overload, which inflates R.layout.activity_customer_information, or through bind, which
 * wraps a view that already exists. The one- and three-argument forms pass DataBindingUtil's
 * default component on to the deprecated component-taking forms, and those do the work. A concrete
 * subclass supplies setKyc and the view lookups, while this class keeps the shared mKyc field that
 * getKyc reads.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.model.KYC;

public abstract class ActivityCustomerInformationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageView imFront;

  @NonNull
  public final AppCompatImageView imUserAvatar;

  @NonNull
  public final View middle;

  @NonNull
  public final AppCompatTextView tvCustomerName;

  @NonNull
  public final AppCompatTextView tvCustomerRating;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTotalCOD;

  @NonNull
  public final ConstraintLayout viewCod;

  /**
   * Public and writable, but a plain assignment here only stores the value; it sets no dirty bit
   * and requests no rebind, so the views keep their old content. Change it through setKyc.
   */
  @Bindable
  public KYC mKyc;

  /**
   * Only stores the views it is given. The subclass picks each one out of its mapped bindings
   * array by index, so the order of these parameters must match the order of the casts there.
   */
  public ActivityCustomerInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnClose, AppCompatImageView imFront,
      AppCompatImageView imUserAvatar, View middle, AppCompatTextView tvCustomerName,
      AppCompatTextView tvCustomerRating, AppCompatTextView tvDescription,
      AppCompatTextView tvTotalCOD, ConstraintLayout viewCod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.imFront = imFront;
    this.imUserAvatar = imUserAvatar;
    this.middle = middle;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerRating = tvCustomerRating;
    this.tvDescription = tvDescription;
    this.tvTotalCOD = tvTotalCOD;
    this.viewCod = viewCod;
  }

  /**
   * Accepts null. A null kyc still triggers a rebind, and the subclass then binds a null avatar
   * URL.
   */
  public abstract void setKyc(@Nullable KYC kyc);

  @Nullable
  public KYC getKyc() {
    return mKyc;
  }

  @NonNull
  public static ActivityCustomerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomerInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the inflated tree stands alone and gets no
    // layout params from a parent.
    return ViewDataBinding.<ActivityCustomerInformationBinding>inflateInternal(inflater, R.layout.activity_customer_information, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments go to the inflater unchanged; with attachToRoot true,
    // the inflated tree is added to root.
    return ViewDataBinding.<ActivityCustomerInformationBinding>inflateInternal(inflater, R.layout.activity_customer_information, root, attachToRoot, component);
  }

  public static ActivityCustomerInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks the binding up by layout id and returns ViewDataBinding; the cast holds
    // only when the view was inflated from this layout.
    return (ActivityCustomerInformationBinding)bind(component, view, R.layout.activity_customer_information);
  }
}
