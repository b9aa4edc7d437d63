/*
 * Gives typed access to the views of the detail_transport_multiple layout and holds the single
 * bindable CustomerInformation variable for it. Each inflate and bind overload passes
 * DataBindingUtil's default component to its component-taking form, which calls
 * ViewDataBinding.inflateInternal or bind with R.layout.detail_transport_multiple. A subclass
 * passes the views in through the constructor and implements setCustomerInformation, the step that
 * pushes the model into the views. Callers must inflate or bind first and then set the customer
 * information.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.common.customerView.TransportContactView;
import xyz.be.dispatch_transport_multiple.R;
import xyz.be.dispatch_transport_multiple.custom_view.TransportContactOtherView;
import xyz.be.model.CustomerInformation;

/**
 * Abstract because setCustomerInformation is left to a subclass; this class only fixes the view
 * fields, the variable slot and the factory methods.
 */
public abstract class DetailTransportMultipleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatTextView btnContractDetail;

  /**
   * A ConstraintLayout helper held as a field for code access; it is not a visible widget.
   */
  @NonNull
  public final Barrier contactBarrierDetail;

  @NonNull
  public final AppCompatImageView ivContentAddress;

  @NonNull
  public final AppCompatImageView ivDropOff;

  @NonNull
  public final AppCompatImageView ivDropOff1;

  /**
   * Held as an AppCompatTextView despite the "iv" prefix, so it takes text calls, not image calls.
   */
  @NonNull
  public final AppCompatTextView ivMultiplyPriceDetail;

  @NonNull
  public final LinearLayoutCompat llNotes;

  /**
   * Scroll container for the detail content; code that scrolls the detail uses this field.
   */
  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final AppCompatTextView tvDropOff;

  @NonNull
  public final AppCompatTextView tvDropOff1;

  @NonNull
  public final AppCompatTextView tvDropOffDesc;

  @NonNull
  public final AppCompatTextView tvDropOffDesc1;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvPickup;

  @NonNull
  public final AppCompatTextView tvPickupDesc;

  @NonNull
  public final AppCompatTextView tvPostage;

  @NonNull
  public final AppCompatTextView tvPromotion;

  @NonNull
  public final AppCompatTextView tvPromotionTitle;

  @NonNull
  public final AppCompatTextView tvService;

  @NonNull
  public final AppCompatTextView tvTitleAddress;

  @NonNull
  public final AppCompatTextView tvTitleContactInfo;

  @NonNull
  public final AppCompatTextView tvTitleContract;

  @NonNull
  public final AppCompatTextView tvTitleContractDesc;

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

  /**
   * viewContactDetail and viewContactDetailOther take the same model type, just as the pair in the
   * content layout does.
   */
  @NonNull
  public final TransportContactView viewContactDetail;

  @NonNull
  public final TransportContactOtherView viewContactDetailOther;

  /**
   * Root view of the layout, a LinearLayoutCompat here rather than a ConstraintLayout.
   */
  @NonNull
  public final LinearLayoutCompat viewDetailTransportMultiple;

  @Bindable
  public CustomerInformation mCustomerInformation;

  /**
   * Only stores each view in its final field; the subclass must pass the views in exactly this
   * parameter order, since same-typed neighbours such as tvDropOff and tvDropOff1 would otherwise
   * be swapped silently.
   */
  public DetailTransportMultipleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnCancel, AppCompatImageButton btnClose, AppCompatTextView btnContractDetail,
      Barrier contactBarrierDetail, AppCompatImageView ivContentAddress, AppCompatImageView ivDropOff,
      AppCompatImageView ivDropOff1, AppCompatTextView ivMultiplyPriceDetail, LinearLayoutCompat llNotes,
      NestedScrollView scrollViewContent, AppCompatTextView tvDropOff, AppCompatTextView tvDropOff1,
      AppCompatTextView tvDropOffDesc, AppCompatTextView tvDropOffDesc1, AppCompatTextView tvNote,
      AppCompatTextView tvPaymentMethod, AppCompatTextView tvPickup, AppCompatTextView tvPickupDesc,
      AppCompatTextView tvPostage, AppCompatTextView tvPromotion, AppCompatTextView tvPromotionTitle,
      AppCompatTextView tvService, AppCompatTextView tvTitleAddress, AppCompatTextView tvTitleContactInfo,
      AppCompatTextView tvTitleContract, AppCompatTextView tvTitleContractDesc, AppCompatTextView tvTitleNote,
      AppCompatTextView tvTitlePayment, AppCompatTextView tvTitleService, AppCompatTextView tvTotalPrice,
      AppCompatTextView tvTotalPriceTitle, View vDivider, View vDivider1, View vPaymentDivider,
      TransportContactView viewContactDetail, TransportContactOtherView viewContactDetailOther,
      LinearLayoutCompat viewDetailTransportMultiple) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnContractDetail = btnContractDetail;
    this.contactBarrierDetail = contactBarrierDetail;
    this.ivContentAddress = ivContentAddress;
    this.ivDropOff = ivDropOff;
    this.ivDropOff1 = ivDropOff1;
    this.ivMultiplyPriceDetail = ivMultiplyPriceDetail;
    this.llNotes = llNotes;
    this.scrollViewContent = scrollViewContent;
    this.tvDropOff = tvDropOff;
    this.tvDropOff1 = tvDropOff1;
    this.tvDropOffDesc = tvDropOffDesc;
    this.tvDropOffDesc1 = tvDropOffDesc1;
    this.tvNote = tvNote;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPickup = tvPickup;
    this.tvPickupDesc = tvPickupDesc;
    this.tvPostage = tvPostage;
    this.tvPromotion = tvPromotion;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvService = tvService;
    this.tvTitleAddress = tvTitleAddress;
    this.tvTitleContactInfo = tvTitleContactInfo;
    this.tvTitleContract = tvTitleContract;
    this.tvTitleContractDesc = tvTitleContractDesc;
    this.tvTitleNote = tvTitleNote;
    this.tvTitlePayment = tvTitlePayment;
    this.tvTitleService = tvTitleService;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.vDivider = vDivider;
    this.vDivider1 = vDivider1;
    this.vPaymentDivider = vPaymentDivider;
    this.viewContactDetail = viewContactDetail;
    this.viewContactDetailOther = viewContactDetailOther;
    this.viewDetailTransportMultiple = viewDetailTransportMultiple;
  }

  /**
   * Implementations must store the value in mCustomerInformation and schedule a rebind; null is
   * accepted.
   */
  public abstract void setCustomerInformation(@Nullable CustomerInformation customerInformation);

  @Nullable
  public CustomerInformation getCustomerInformation() {
    // Reads the field without locking, so a value set on another thread may not be visible yet.
    return mCustomerInformation;
  }

  @NonNull
  public static DetailTransportMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailTransportMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated layout is never attached and parent layout params are
    // not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DetailTransportMultipleBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated detail_transport_multiple layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailTransportMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the layout by its resource id and returns the typed binding; with attachToRoot true
    // the new views are added to root.
    return ViewDataBinding.<DetailTransportMultipleBinding>inflateInternal(inflater, R.layout.detail_transport_multiple, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DetailTransportMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<DetailTransportMultipleBinding>inflateInternal(inflater, R.layout.detail_transport_multiple, null, false, component);
  }

  @Deprecated
  public static DetailTransportMultipleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here; binding a view from another layout fails.
    return (DetailTransportMultipleBinding)bind(component, view, R.layout.detail_transport_multiple);
  }
}
