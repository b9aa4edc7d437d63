/*
 * Gives typed access to the views of the detail_far layout and to the CustomerInformation shown in
 * them. The static inflate and bind methods create or attach an instance for that layout. The
 * constructor keeps one final reference per view. The concrete subclass fills those views from
 * mCustomerInformation whenever setCustomerInformation marks it dirty. Callers should keep the
 * binding returned by inflate or bind and pass data through the setter rather than the public
 * field, since only the setter schedules a rebind.
 */
package xyz.be.dispatch_far.databinding;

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
import xyz.be.dispatch_far.R;
import xyz.be.model.CustomerInformation;

/**
 * Abstract because only the subclass turns a CustomerInformation into view state; this class fixes
 * the set of views and the ways to obtain an instance.
 */
public abstract class DetailFarBinding extends ViewDataBinding {
  /**
   * The subclass makes this GONE once the trip has started or the ride is a perfect ride, and
   * VISIBLE otherwise.
   */
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatTextView btnContractDetail;

  @NonNull
  public final AppCompatImageView ivClock;

  @NonNull
  public final AppCompatImageView ivDropOff;

  @NonNull
  public final AppCompatImageView ivGoingBack;

  @NonNull
  public final AppCompatImageView ivGoingForth;

  /**
   * A text view despite its prefix: it shows the display fare factor and is VISIBLE only when
   * shouldDisplayFareFactor is true.
   */
  @NonNull
  public final AppCompatTextView ivMultiplyPriceDetail;

  @NonNull
  public final AppCompatImageView ivPickUp;

  /**
   * Holds the notes; VISIBLE only when shouldDisplayNotes is true, otherwise GONE so it takes no
   * space.
   */
  @NonNull
  public final LinearLayoutCompat llNotes;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final AppCompatTextView tvDropOff;

  @NonNull
  public final AppCompatTextView tvDropOffDesc;

  @NonNull
  public final AppCompatTextView tvGoingBackAddress;

  @NonNull
  public final AppCompatTextView tvGoingBackLabel;

  @NonNull
  public final AppCompatTextView tvGoingBackName;

  @NonNull
  public final AppCompatTextView tvGoingForthAddress;

  @NonNull
  public final AppCompatTextView tvGoingForthName;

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
  public final AppCompatTextView tvTimeWaiting;

  @NonNull
  public final AppCompatTextView tvTimeWaitingLabel;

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
  public final View vDividerBack;

  @NonNull
  public final View vPaymentDivider;

  /**
   * Gets the whole CustomerInformation on every rebind, and is VISIBLE only while that information
   * has no rider.
   */
  @NonNull
  public final TransportContactView viewContactDetail;

  /**
   * The layout's root view, taken from slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final LinearLayoutCompat viewDetailFar;

  /**
   * Holds the value last passed to setCustomerInformation, and is null until then or after a null
   * is set. Writing this field directly changes what the getter returns but schedules no rebind,
   * so the views keep their old content.
   */
  @Bindable
  public CustomerInformation mCustomerInformation;

  /**
   * Stores views the subclass has already located. Each view is matched to a field only by its
   * position in this parameter list, so the subclass must pass them in exactly this order.
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * zero.
   */
  public DetailFarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnCancel, AppCompatImageButton btnClose, AppCompatTextView btnContractDetail,
      AppCompatImageView ivClock, AppCompatImageView ivDropOff, AppCompatImageView ivGoingBack,
      AppCompatImageView ivGoingForth, AppCompatTextView ivMultiplyPriceDetail,
      AppCompatImageView ivPickUp, LinearLayoutCompat llNotes, NestedScrollView scrollViewContent,
      AppCompatTextView tvDropOff, AppCompatTextView tvDropOffDesc,
      AppCompatTextView tvGoingBackAddress, AppCompatTextView tvGoingBackLabel,
      AppCompatTextView tvGoingBackName, AppCompatTextView tvGoingForthAddress,
      AppCompatTextView tvGoingForthName, AppCompatTextView tvNote,
      AppCompatTextView tvPaymentMethod, AppCompatTextView tvPickup, AppCompatTextView tvPickupDesc,
      AppCompatTextView tvPostage, AppCompatTextView tvPromotion,
      AppCompatTextView tvPromotionTitle, AppCompatTextView tvService,
      AppCompatTextView tvTimeWaiting, AppCompatTextView tvTimeWaitingLabel,
      AppCompatTextView tvTitleAddress, AppCompatTextView tvTitleContactInfo,
      AppCompatTextView tvTitleContract, AppCompatTextView tvTitleContractDesc,
      AppCompatTextView tvTitleNote, AppCompatTextView tvTitlePayment,
      AppCompatTextView tvTitleService, AppCompatTextView tvTotalPrice,
      AppCompatTextView tvTotalPriceTitle, View vDivider, View vDividerBack, View vPaymentDivider,
      TransportContactView viewContactDetail, LinearLayoutCompat viewDetailFar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnContractDetail = btnContractDetail;
    this.ivClock = ivClock;
    this.ivDropOff = ivDropOff;
    this.ivGoingBack = ivGoingBack;
    this.ivGoingForth = ivGoingForth;
    this.ivMultiplyPriceDetail = ivMultiplyPriceDetail;
    this.ivPickUp = ivPickUp;
    this.llNotes = llNotes;
    this.scrollViewContent = scrollViewContent;
    this.tvDropOff = tvDropOff;
    this.tvDropOffDesc = tvDropOffDesc;
    this.tvGoingBackAddress = tvGoingBackAddress;
    this.tvGoingBackLabel = tvGoingBackLabel;
    this.tvGoingBackName = tvGoingBackName;
    this.tvGoingForthAddress = tvGoingForthAddress;
    this.tvGoingForthName = tvGoingForthName;
    this.tvNote = tvNote;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPickup = tvPickup;
    this.tvPickupDesc = tvPickupDesc;
    this.tvPostage = tvPostage;
    this.tvPromotion = tvPromotion;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvService = tvService;
    this.tvTimeWaiting = tvTimeWaiting;
    this.tvTimeWaitingLabel = tvTimeWaitingLabel;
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
    this.vDividerBack = vDividerBack;
    this.vPaymentDivider = vPaymentDivider;
    this.viewContactDetail = viewContactDetail;
    this.viewDetailFar = viewDetailFar;
  }

  /**
   * The subclass stores the value, sets a dirty bit and requests a rebind, so the views change on
   * the next binding pass rather than at once.
   */
  public abstract void setCustomerInformation(@Nullable CustomerInformation customerInformation);

  @Nullable
  public CustomerInformation getCustomerInformation() {
    return mCustomerInformation;
  }

  /**
   * Inflates without a parent and without attaching, using the default binding component.
   */
  @NonNull
  public static DetailFarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent, the layout parameters on the XML root are not applied until the view is
   * added to some parent.
   */
  @Deprecated
  @NonNull
  public static DetailFarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailFarBinding>inflateInternal(inflater, R.layout.detail_far, null, false, component);
  }

  /**
   * root supplies the layout parameters for the inflated root view; the layout is added to root
   * only when attachToRoot is true and root is non-null.
   */
  @NonNull
  public static DetailFarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailFarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailFarBinding>inflateInternal(inflater, R.layout.detail_far, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from detail_far instead of inflating a new one; the layout id
   * tells the library which binding to build for it.
   */
  public static DetailFarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns what the library builds for detail_far, cast to this type.
   */
  @Deprecated
  public static DetailFarBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailFarBinding)bind(component, view, R.layout.detail_far);
  }
}
