/*
 * Holds typed references to the views of the detail_delivery_4h layout and the bindable
 * CustomerInformation variable, and offers static factories that either inflate that layout or
 * attach to a view already inflated from it. Each factory picks a data binding component, either
 * the default one from DataBindingUtil or one the caller supplies, and hands the layout id to
 * ViewDataBinding, which builds the concrete subclass. The constructor fills the view fields once.
 * The customer information is meant to be written through the abstract setter, so the subclass can
 * turn it into view state and schedule a rebind.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.model.CustomerInformation;

/**
 * Abstract so that storing customer information and turning it into view state is left to the
 * subclass; callers obtain instances from inflate or bind rather than calling the constructor
 * directly.
 */
public abstract class DetailDelivery4hBinding extends ViewDataBinding {
  /**
   * Every view field below is final and is assigned exactly once by the constructor, so a binding
   * keeps pointing at the same views for its whole lifetime.
   */
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final ConstraintLayout dropOffView;

  @NonNull
  public final AppCompatImageView ivDropOff;

  @NonNull
  public final AppCompatTextView ivMultiplyPriceDetail;

  @NonNull
  public final AppCompatImageView ivNote;

  @NonNull
  public final AppCompatImageView ivPickUp;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final AppBarLayout llHeader;

  @NonNull
  public final LinearLayoutCompat llNotes;

  @NonNull
  public final RecyclerView rvAttributes;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final AppCompatTextView tvCod;

  @NonNull
  public final AppCompatTextView tvCodPrice;

  @NonNull
  public final AppCompatTextView tvCodTitle;

  @NonNull
  public final AppCompatTextView tvDropOffAddress;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvPickupDesc;

  @NonNull
  public final AppCompatTextView tvPickupName;

  @NonNull
  public final AppCompatTextView tvPostage;

  @NonNull
  public final AppCompatTextView tvPromotion;

  @NonNull
  public final AppCompatTextView tvPromotionTitle;

  @NonNull
  public final AppCompatTextView tvReceiverName;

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
  public final AppCompatTextView txtNote;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vPaymentDivider;

  @NonNull
  public final LinearLayoutCompat viewDetailDelivery;

  /**
   * Backing field for the layout variable, read by getCustomerInformation and by the subclass when
   * it rebinds; the subclass setter writes it and also marks the binding for refresh, which a
   * direct write to this public field would not do.
   */
  @Bindable
  public CustomerInformation mCustomerInformation;

  /**
   * Receives views the caller has already located, in the fixed parameter order below, so a caller
   * that swaps two arguments of the same type silently puts the wrong view behind a field.
   */
  public DetailDelivery4hBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnCancel, AppCompatImageButton btnClose, ConstraintLayout dropOffView,
      AppCompatImageView ivDropOff, AppCompatTextView ivMultiplyPriceDetail, AppCompatImageView ivNote,
      AppCompatImageView ivPickUp, LinearLayoutCompat llContent, AppBarLayout llHeader,
      LinearLayoutCompat llNotes, RecyclerView rvAttributes, NestedScrollView scrollViewContent,
      AppCompatTextView tvCod, AppCompatTextView tvCodPrice, AppCompatTextView tvCodTitle,
      AppCompatTextView tvDropOffAddress, AppCompatTextView tvNote, AppCompatTextView tvPaymentMethod,
      AppCompatTextView tvPickupDesc, AppCompatTextView tvPickupName, AppCompatTextView tvPostage,
      AppCompatTextView tvPromotion, AppCompatTextView tvPromotionTitle, AppCompatTextView tvReceiverName,
      AppCompatTextView tvService, AppCompatTextView tvTitleAddress, AppCompatTextView tvTitleNote,
      AppCompatTextView tvTitlePayment, AppCompatTextView tvTitleService, AppCompatTextView tvTotalPrice,
      AppCompatTextView tvTotalPriceTitle, AppCompatTextView txtNote, View vDivider, View vPaymentDivider,
      LinearLayoutCompat viewDetailDelivery) {
    // _localFieldCount goes to ViewDataBinding and sizes its slots for observed fields; the
    // subclass shown passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.dropOffView = dropOffView;
    this.ivDropOff = ivDropOff;
    this.ivMultiplyPriceDetail = ivMultiplyPriceDetail;
    this.ivNote = ivNote;
    this.ivPickUp = ivPickUp;
    this.llContent = llContent;
    this.llHeader = llHeader;
    this.llNotes = llNotes;
    this.rvAttributes = rvAttributes;
    this.scrollViewContent = scrollViewContent;
    this.tvCod = tvCod;
    this.tvCodPrice = tvCodPrice;
    this.tvCodTitle = tvCodTitle;
    this.tvDropOffAddress = tvDropOffAddress;
    this.tvNote = tvNote;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPickupDesc = tvPickupDesc;
    this.tvPickupName = tvPickupName;
    this.tvPostage = tvPostage;
    this.tvPromotion = tvPromotion;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvReceiverName = tvReceiverName;
    this.tvService = tvService;
    this.tvTitleAddress = tvTitleAddress;
    this.tvTitleNote = tvTitleNote;
    this.tvTitlePayment = tvTitlePayment;
    this.tvTitleService = tvTitleService;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.txtNote = txtNote;
    this.vDivider = vDivider;
    this.vPaymentDivider = vPaymentDivider;
    this.viewDetailDelivery = viewDetailDelivery;
  }

  /**
   * Implemented by the subclass; null is accepted and then treated as all flags false and all
   * amounts zero on the next rebind.
   */
  public abstract void setCustomerInformation(@Nullable CustomerInformation customerInformation);

  /**
   * Returns whatever was last stored, which is null before any value is set or after null is set.
   */
  @Nullable
  public CustomerInformation getCustomerInformation() {
    return mCustomerInformation;
  }

  /**
   * Convenience overload using the default component; with attachToRoot true the inflated layout
   * is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static DetailDelivery4hBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the result is not attached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static DetailDelivery4hBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view inflated from detail_delivery_4h, using the default component.
   */
  public static DetailDelivery4hBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailDelivery4hBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.detail_delivery_4h and returns the binding built for it,
    // typed here by the explicit type argument.
    return ViewDataBinding.<DetailDelivery4hBinding>inflateInternal(inflater, R.layout.detail_delivery_4h, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DetailDelivery4hBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is never attached to any parent.
    return ViewDataBinding.<DetailDelivery4hBinding>inflateInternal(inflater, R.layout.detail_delivery_4h, null, false, component);
  }

  @Deprecated
  public static DetailDelivery4hBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being a DetailDelivery4hBinding.
    return (DetailDelivery4hBinding)bind(component, view, R.layout.detail_delivery_4h);
  }
}
