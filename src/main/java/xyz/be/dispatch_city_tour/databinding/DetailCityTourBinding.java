/*
 * Holds typed references to the views of the detail_city_tour layout together with the bound
 * CustomerInformation. The static factories either inflate that layout or attach to an existing
 * root. Both paths go through ViewDataBinding, which finds the views and passes them to the
 * constructor. A concrete subclass implements setCustomerInformation and decides how the model
 * reaches these views.
 */
package xyz.be.dispatch_city_tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.common.customerView.TransportContactView;
import xyz.be.dispatch_city_tour.R;
import xyz.be.dispatch_city_tour.custome_view.BeCityTourView;
import xyz.be.model.CustomerInformation;

/**
 * Callers use this abstract type and its factories, while the layout-specific binding logic lives
 * in a subclass.
 */
public abstract class DetailCityTourBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatTextView btnContractDetail;

  @NonNull
  public final AppCompatImageView ivDropOff;

  @NonNull
  public final AppCompatTextView ivMultiplyPriceDetail;

  @NonNull
  public final AppCompatImageView ivPickUp;

  @NonNull
  public final LinearLayoutCompat llNotes;

  /**
   * The scroll container is exposed so callers can reach it directly, for example to scroll the
   * content.
   */
  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final AppCompatTextView tvDropOff;

  @NonNull
  public final AppCompatTextView tvDropOffDesc;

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
  public final AppCompatTextView tvTitleRentalDuration;

  @NonNull
  public final AppCompatTextView tvTitleService;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  @NonNull
  public final AppCompatTextView tvTotalPriceTitle;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vPaymentDivider;

  /**
   * This is the same TransportContactView type that ContentCityTourBindingImpl fills with
   * setCustomerInformation; the binding for this layout decides whether it does the same here.
   */
  @NonNull
  public final TransportContactView viewContactDetail;

  @NonNull
  public final LinearLayoutCompat viewDetailCityTour;

  /**
   * BeCityTourView is the type that the content binding fills through setCustomerInfo.
   */
  @NonNull
  public final BeCityTourView viewRentalDuration;

  @Bindable
  public CustomerInformation mCustomerInformation;

  /**
   * Stores 33 views in the order they arrive. Most parameters are AppCompatTextView, so a caller
   * that swaps two of them still compiles but wires the wrong view to the field. _localFieldCount
   * is passed to ViewDataBinding unchanged.
   */
  public DetailCityTourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnCancel, AppCompatImageButton btnClose,
      AppCompatTextView btnContractDetail, AppCompatImageView ivDropOff,
      AppCompatTextView ivMultiplyPriceDetail, AppCompatImageView ivPickUp,
      LinearLayoutCompat llNotes, NestedScrollView scrollViewContent, AppCompatTextView tvDropOff,
      AppCompatTextView tvDropOffDesc, AppCompatTextView tvNote, AppCompatTextView tvPaymentMethod,
      AppCompatTextView tvPickup, AppCompatTextView tvPickupDesc, AppCompatTextView tvPostage,
      AppCompatTextView tvPromotion, AppCompatTextView tvPromotionTitle,
      AppCompatTextView tvService, AppCompatTextView tvTitleAddress,
      AppCompatTextView tvTitleContactInfo, AppCompatTextView tvTitleContract,
      AppCompatTextView tvTitleContractDesc, AppCompatTextView tvTitleNote,
      AppCompatTextView tvTitlePayment, AppCompatTextView tvTitleRentalDuration,
      AppCompatTextView tvTitleService, AppCompatTextView tvTotalPrice,
      AppCompatTextView tvTotalPriceTitle, View vDivider, View vPaymentDivider,
      TransportContactView viewContactDetail, LinearLayoutCompat viewDetailCityTour,
      BeCityTourView viewRentalDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnContractDetail = btnContractDetail;
    this.ivDropOff = ivDropOff;
    this.ivMultiplyPriceDetail = ivMultiplyPriceDetail;
    this.ivPickUp = ivPickUp;
    this.llNotes = llNotes;
    this.scrollViewContent = scrollViewContent;
    this.tvDropOff = tvDropOff;
    this.tvDropOffDesc = tvDropOffDesc;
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
    this.tvTitleRentalDuration = tvTitleRentalDuration;
    this.tvTitleService = tvTitleService;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.vDivider = vDivider;
    this.vPaymentDivider = vPaymentDivider;
    this.viewContactDetail = viewContactDetail;
    this.viewDetailCityTour = viewDetailCityTour;
    this.viewRentalDuration = viewRentalDuration;
  }

  /**
   * The implementing subclass decides how setting the model marks the binding dirty and updates
   * the views.
   */
  public abstract void setCustomerInformation(@Nullable CustomerInformation customerInformation);

  @Nullable
  public CustomerInformation getCustomerInformation() {
    return mCustomerInformation;
  }

  /**
   * Uses the default binding component and delegates to the four-argument inflate with the same
   * parent and attach choice.
   */
  @NonNull
  public static DetailCityTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default component and inflates without a parent.
   */
  @NonNull
  public static DetailCityTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to an existing view instead of inflating one; the view should be the root of
   * detail_city_tour.
   */
  public static DetailCityTourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailCityTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.detail_city_tour under root, attaching it only when
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<DetailCityTourBinding>inflateInternal(inflater, R.layout.detail_city_tour, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DetailCityTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root comes back unattached and the
    // layout params of its XML root are not resolved against a parent.
    return ViewDataBinding.<DetailCityTourBinding>inflateInternal(inflater, R.layout.detail_city_tour, null, false, component);
  }

  @Deprecated
  public static DetailCityTourBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding that the library finds for detail_city_tour being a
    // DetailCityTourBinding subclass.
    return (DetailCityTourBinding)bind(component, view, R.layout.detail_city_tour);
  }
}
