/*
 * Gives typed access to the views of the detail_delivery_multiple layout and holds one bindable
 * CustomerInformation variable that drives their contents. The inflate overloads build that layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that is already
 * inflated; both return an instance of a subclass that implements setCustomerInformation. The view
 * fields are assigned once in the constructor and never change, so mCustomerInformation is the
 * only mutable state here. Setting the variable through setCustomerInformation, rather than
 * writing the field, is what lets the subclass mark its bindings dirty and schedule a rebind.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.dispatch_delivery_multiple.custom_view.DeliveryDropOffPointView;
import xyz.be.model.CustomerInformation;

/**
 * Abstract so that a layout-specific subclass supplies the setter and the code that copies the
 * variable into the views; callers only ever hold this type.
 */
public abstract class DetailDeliveryMultipleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnCallSender;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatTextView ivMultiplyPriceDetail;

  @NonNull
  public final AppCompatImageView ivPickUp;

  @NonNull
  public final LinearLayoutCompat llNotes;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final TableLayout tlNamePhone;

  @NonNull
  public final AppCompatTextView tvCodPrice;

  @NonNull
  public final AppCompatTextView tvCodTitle;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvNumPoint;

  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvPickupDesc;

  @NonNull
  public final AppCompatTextView tvPostage;

  @NonNull
  public final AppCompatTextView tvPromotion;

  @NonNull
  public final AppCompatTextView tvPromotionTitle;

  @NonNull
  public final AppCompatTextView tvSenderName;

  @NonNull
  public final AppCompatTextView tvSenderPhone;

  @NonNull
  public final AppCompatTextView tvService;

  @NonNull
  public final AppCompatTextView tvTitleAddress;

  @NonNull
  public final AppCompatTextView tvTitleNote;

  @NonNull
  public final AppCompatTextView tvTitlePayment;

  @NonNull
  public final AppCompatTextView tvTitleService;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  @NonNull
  public final AppCompatTextView tvTotalPriceTitle;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vPaymentDivider;

  @NonNull
  public final ConstraintLayout viewDeliveryPoint;

  @NonNull
  public final LinearLayoutCompat viewDetailDelivery;

  @NonNull
  public final DeliveryDropOffPointView viewDropOffFirst;

  @NonNull
  public final DeliveryDropOffPointView viewDropOffSecond;

  /**
   * Public and non-final, but a direct write here skips the dirty flag and rebind that
   * setCustomerInformation performs, so the views keep showing the old data until something else
   * triggers a full rebind. May be null, and the getter returns it unchanged.
   */
  @Bindable
  public CustomerInformation mCustomerInformation;

  /**
   * The subclass passes views taken from its mapped bindings array in exactly this parameter
   * order. Most parameters share the type AppCompatTextView, so reordering them still compiles and
   * silently wires the wrong view to a field.
   */
  public DetailDeliveryMultipleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnCallSender, AppCompatTextView btnCancel,
      AppCompatImageButton btnClose, AppCompatTextView ivMultiplyPriceDetail,
      AppCompatImageView ivPickUp, LinearLayoutCompat llNotes, NestedScrollView scrollViewContent,
      TableLayout tlNamePhone, AppCompatTextView tvCodPrice, AppCompatTextView tvCodTitle,
      AppCompatTextView tvNote, AppCompatTextView tvNumPoint, AppCompatTextView tvPaymentMethod,
      AppCompatTextView tvPickupDesc, AppCompatTextView tvPostage, AppCompatTextView tvPromotion,
      AppCompatTextView tvPromotionTitle, AppCompatTextView tvSenderName,
      AppCompatTextView tvSenderPhone, AppCompatTextView tvService, AppCompatTextView tvTitleAddress,
      AppCompatTextView tvTitleNote, AppCompatTextView tvTitlePayment,
      AppCompatTextView tvTitleService, AppCompatTextView tvTotalPrice,
      AppCompatTextView tvTotalPriceTitle, View vDivider, View vDivider1, View vPaymentDivider,
      ConstraintLayout viewDeliveryPoint, LinearLayoutCompat viewDetailDelivery,
      DeliveryDropOffPointView viewDropOffFirst, DeliveryDropOffPointView viewDropOffSecond) {
    // _localFieldCount is the number of observable fields the binding watches; the implementation
    // passes 0, so nothing inside the variable is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallSender = btnCallSender;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.ivMultiplyPriceDetail = ivMultiplyPriceDetail;
    this.ivPickUp = ivPickUp;
    this.llNotes = llNotes;
    this.scrollViewContent = scrollViewContent;
    this.tlNamePhone = tlNamePhone;
    this.tvCodPrice = tvCodPrice;
    this.tvCodTitle = tvCodTitle;
    this.tvNote = tvNote;
    this.tvNumPoint = tvNumPoint;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPickupDesc = tvPickupDesc;
    this.tvPostage = tvPostage;
    this.tvPromotion = tvPromotion;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvSenderName = tvSenderName;
    this.tvSenderPhone = tvSenderPhone;
    this.tvService = tvService;
    this.tvTitleAddress = tvTitleAddress;
    this.tvTitleNote = tvTitleNote;
    this.tvTitlePayment = tvTitlePayment;
    this.tvTitleService = tvTitleService;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.vDivider = vDivider;
    this.vDivider1 = vDivider1;
    this.vPaymentDivider = vPaymentDivider;
    this.viewDeliveryPoint = viewDeliveryPoint;
    this.viewDetailDelivery = viewDetailDelivery;
    this.viewDropOffFirst = viewDropOffFirst;
    this.viewDropOffSecond = viewDropOffSecond;
  }

  /**
   * Null is accepted; the implementation then binds default texts and visibilities instead of
   * failing.
   */
  public abstract void setCustomerInformation(@Nullable CustomerInformation customerInformation);

  @Nullable
  public CustomerInformation getCustomerInformation() {
    return mCustomerInformation;
  }

  /**
   * Supplies the process-wide default binding component and delegates to the four-argument
   * overload.
   */
  @NonNull
  public static DetailDeliveryMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailDeliveryMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.detail_delivery_multiple under root; the new tree is added to root only
    // when attachToRoot is true, otherwise root is used just to resolve layout parameters.
    return ViewDataBinding.<DetailDeliveryMultipleBinding>inflateInternal(inflater, R.layout.detail_delivery_multiple, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, delegating to the two-argument overload with the default component.
   */
  @NonNull
  public static DetailDeliveryMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailDeliveryMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is detached and its XML layout
    // parameters are not resolved against any container, so the caller must add it to a hierarchy.
    return ViewDataBinding.<DetailDeliveryMultipleBinding>inflateInternal(inflater, R.layout.detail_delivery_multiple, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout, using the default component.
   */
  public static DetailDeliveryMultipleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailDeliveryMultipleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build for view; the cast assumes
    // view is the root of detail_delivery_multiple.
    return (DetailDeliveryMultipleBinding)bind(component, view, R.layout.detail_delivery_multiple);
  }
}
