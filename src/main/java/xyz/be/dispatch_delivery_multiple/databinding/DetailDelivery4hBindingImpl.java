/*
 * Turns a CustomerInformation and its current Delivery4hInformation order into the texts and
 * visibilities of the delivery detail views. Setting the variable or calling invalidateAll sets a
 * dirty bit and requests a rebind. executeBindings then takes and clears the bits under the object
 * lock, reads each needed value from the model, formats amounts through the currency helpers and
 * string resources, and writes every result to the views in one pass. The constructor locates the
 * views through mapBindings and the static id table, resets their tags and schedules the first
 * full bind. Bit 0x1 means the variable changed and bit 0x2 means everything is invalid; either
 * bit triggers the whole computation.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.be.common.extension.CurrencyExtensionsKt;
import xyz.be.common.extension.PaymentExtensionsKt;
import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.model.CustomerInformation;
import xyz.be.model.Delivery4hInformation;

public class DetailDelivery4hBindingImpl extends DetailDelivery4hBinding {

    /**
     * Maps the ids of layout views that only need a field reference to their slot in the array
     * built by mapBindings; slots 21 to 38 come from this table, while slots 0 to 20 hold the
     * views this binding writes to.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_header, 21);
        sViewsWithIds.put(R.id.btn_close, 22);
        sViewsWithIds.put(R.id.scroll_view_content, 23);
        sViewsWithIds.put(R.id.iv_pick_up, 24);
        sViewsWithIds.put(R.id.v_divider, 25);
        sViewsWithIds.put(R.id.drop_off_view, 26);
        sViewsWithIds.put(R.id.iv_drop_off, 27);
        sViewsWithIds.put(R.id.ll_content, 28);
        sViewsWithIds.put(R.id.rv_attributes, 29);
        sViewsWithIds.put(R.id.iv_note, 30);
        sViewsWithIds.put(R.id.txt_note, 31);
        sViewsWithIds.put(R.id.tv_title_payment, 32);
        sViewsWithIds.put(R.id.tv_payment_method, 33);
        sViewsWithIds.put(R.id.v_payment_divider, 34);
        sViewsWithIds.put(R.id.tv_postage, 35);
        sViewsWithIds.put(R.id.tv_promotion_title, 36);
        sViewsWithIds.put(R.id.tv_title_note, 37);
        sViewsWithIds.put(R.id.tv_title_service, 38);
    }
    /**
     * Views the bindings write to that have no field in the parent class, so they are kept here
     * and assigned from the bindings array in the constructor.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTripDetails;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvOriginalCharges;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout descriptionView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPaymentName;

    /**
     * Builds the 39-slot view array from the root and hands it to the private constructor.
     */
    public DetailDelivery4hBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, null, sViewsWithIds));
    }
    /**
     * Slot indexes must line up with the parent constructor's parameter order; a mismatched type
     * would fail the cast at runtime. The 0 local field count means no observable fields are
     * tracked.
     */
    private DetailDelivery4hBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (com.google.android.material.appbar.AppBarLayout) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[34]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        // Resets the tag on each view in slots 0 to 20, the ones this binding writes to, before
        // the root is tagged with the binding itself.
        this.btnCancel.setTag(null);
        this.ivMultiplyPriceDetail.setTag(null);
        this.llNotes.setTag(null);
        this.tvCod.setTag(null);
        this.tvCodPrice.setTag(null);
        this.tvCodTitle.setTag(null);
        this.tvDropOffAddress.setTag(null);
        this.tvNote.setTag(null);
        this.tvOriginalCharges = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.tvOriginalCharges.setTag(null);
        this.tvPaymentName = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.tvPaymentName.setTag(null);
        this.tvPickupDesc.setTag(null);
        this.tvPickupName.setTag(null);
        this.tvPromotion.setTag(null);
        this.tvReceiverName.setTag(null);
        this.tvService.setTag(null);
        this.tvTitleAddress.setTag(null);
        this.tvTotalPrice.setTag(null);
        this.tvTotalPriceTitle.setTag(null);
        this.descriptionView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.descriptionView.setTag(null);
        this.tvTripDetails = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.tvTripDetails.setTag(null);
        this.viewDetailDelivery.setTag(null);
        // setRootTag records this binding on the root view so later lookups on that view return
        // it; invalidateAll then sets bit 0x2 so the first rebind fills every view even if
        // customer information is never set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so the all-ones starting value of mDirtyFlags is replaced by
        // the full-invalidation bit alone.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.customerInformation == variableId) {
            setCustomerInformation((xyz.be.model.CustomerInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomerInformation(@Nullable xyz.be.model.CustomerInformation CustomerInformation) {
        this.mCustomerInformation = CustomerInformation;
        synchronized(this) {
            // Sets the variable bit under the same lock executeBindings uses, so a pass running
            // concurrently either sees this bit or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners on this binding are told first; requestRebind then schedules
        // executeBindings instead of running it inline.
        notifyPropertyChanged(BR.customerInformation);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called while the views are being
        // updated marks a new rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every value in this pass comes from the same object even if
        // the field is replaced meanwhile.
        CustomerInformation customerInformation = mCustomerInformation;
        boolean customerInformationStartedTrip = false;
        boolean customerInformationPerfectRide = false;
        boolean customerInformationBeMarket = false;
        String customerInformationDisplayFareFactor = null;
        String dropOffAddress = null;
        String orderNotes = null;
        String orderDropOffUserName = null;
        String pickUpAddress = null;
        String pickUpUserName = null;
        String totalPrice = null;
        String originalChargesText = null;
        String codPriceText = null;
        String codText = null;
        String promotionText = null;
        String distanceText = null;
        String tripDetailsTitle = null;
        String totalPriceTitle = null;
        int paymentName = 0;
        int fareFactorVisibility = 0;
        int descriptionVisibility = 0;
        int notesVisibility = 0;
        int hasCodVisibility = 0;
        int codAmountVisibility = 0;

        // Runs only when bit 0x1 or 0x2 is set; with null customer information every getter is
        // skipped and the defaults declared above stay in place.
        if ((dirtyFlags & 0x3L) != 0) {
            Delivery4hInformation customerInformationCurrentOrder = null;
            Boolean perfectRide = null;
            Boolean beMarket = null;
            boolean customerInformationShouldDisplayFareFactor = false;
            if (customerInformation != null) {
                customerInformationCurrentOrder = customerInformation.getCurrentOrder();
                perfectRide = customerInformation.isPerfectRide();
                customerInformationDisplayFareFactor = customerInformation.getDisplayFareFactor();
                customerInformationStartedTrip = customerInformation.isStartedTrip();
                beMarket = customerInformation.isBeMarket();
                customerInformationShouldDisplayFareFactor = customerInformation.getShouldDisplayFareFactor();
            }
            // These branch bits go only into the local copy and never back to mDirtyFlags; of them
            // only 0x40000, set when isBeMarket is false, is tested later, to decide whether the
            // service type name is read.
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerInformationStartedTrip) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerInformationShouldDisplayFareFactor) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            Integer originalDeliveryCharges = null;
            Double orderCodAmountDouble = null;
            String orderTotalDistance = null;
            boolean orderDescription = false;
            Integer orderDiscount = null;
            boolean orderShouldDisplayNotes = false;
            Integer paymentMode = null;
            double orderMoneyInCashDouble = 0;
            Boolean orderPaidByRecipient = null;
            boolean orderHasCod = false;
            // A null current order leaves the order strings null and the order flags and amounts
            // at false, zero or null.
            if (customerInformationCurrentOrder != null) {
                dropOffAddress = customerInformationCurrentOrder.getDropOffAddress();
                originalDeliveryCharges = customerInformationCurrentOrder.getOriginalDeliveryCharges();
                orderNotes = customerInformationCurrentOrder.getNotes();
                orderDropOffUserName = customerInformationCurrentOrder.getDropOffUserName();
                orderCodAmountDouble = customerInformationCurrentOrder.getCodAmount();
                orderTotalDistance = customerInformationCurrentOrder.getTotalDistance();
                orderDescription = customerInformationCurrentOrder.isDescription();
                orderDiscount = customerInformationCurrentOrder.getDiscount();
                orderShouldDisplayNotes = customerInformationCurrentOrder.getShouldDisplayNotes();
                paymentMode = customerInformationCurrentOrder.getPaymentMode();
                orderMoneyInCashDouble = customerInformationCurrentOrder.getMoneyInCash();
                orderPaidByRecipient = customerInformationCurrentOrder.getPaidByRecipient();
                pickUpAddress = customerInformationCurrentOrder.getPickUpAddress();
                pickUpUserName = customerInformationCurrentOrder.getPickUpUserName();
                orderHasCod = customerInformationCurrentOrder.getHasCod();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderDescription) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderShouldDisplayNotes) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderHasCod) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

            // safeUnbox turns a null Boolean into false and a null Integer or Double into zero, so
            // a missing value hides its section or formats as zero instead of throwing.
            customerInformationPerfectRide = ViewDataBinding.safeUnbox(perfectRide);
            customerInformationBeMarket = ViewDataBinding.safeUnbox(beMarket);
            fareFactorVisibility = ((customerInformationShouldDisplayFareFactor) ? (View.VISIBLE) : (View.GONE));
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerInformationPerfectRide) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerInformationBeMarket) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

            int originalCharges = ViewDataBinding.safeUnbox(originalDeliveryCharges);
            double codAmount = ViewDataBinding.safeUnbox(orderCodAmountDouble);
            // The distance text is formatted from a string resource with the total distance as its
            // argument, and this happens even when that distance is null.
            distanceText = String.format(tvTitleAddress.getResources().getString(R.string.distance_address), orderTotalDistance);
            descriptionVisibility = ((orderDescription) ? (View.VISIBLE) : (View.GONE));
            int discount = ViewDataBinding.safeUnbox(orderDiscount);
            notesVisibility = ((orderShouldDisplayNotes) ? (View.VISIBLE) : (View.GONE));
            int paymentModeValue = ViewDataBinding.safeUnbox(paymentMode);
            // The total shown comes from the order's money-in-cash amount, not from the original
            // delivery charges, which are formatted separately for tvOriginalCharges.
            totalPrice = CurrencyExtensionsKt.formatCurrencyValue(orderMoneyInCashDouble);
            boolean paidByRecipient = ViewDataBinding.safeUnbox(orderPaidByRecipient);
            hasCodVisibility = ((orderHasCod) ? (View.VISIBLE) : (View.GONE));
            // A perfect ride switches the header to the next-trip title; any other case, including
            // null customer information, gets the delivery title.
            tripDetailsTitle = ((customerInformationPerfectRide) ? (tvTripDetails.getResources().getString(R.string.next_trip_details)) : (tvTripDetails.getResources().getString(R.string.trip_details_delivery)));
            if ((dirtyFlags & 0x3L) != 0) {
                if (paidByRecipient) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            originalChargesText = CurrencyExtensionsKt.formatCurrencyValue(originalCharges);
            codPriceText = CurrencyExtensionsKt.formatCurrencyValue(codAmount);
            // codAmountKText uses formatCurrencyKValue and only feeds the COD message, while
            // codPriceText from formatCurrencyValue goes to the price view.
            String codAmountKText = CurrencyExtensionsKt.formatCurrencyKValue(codAmount);
            // Only a strictly positive amount counts: with hasCod true and a COD amount of 0,
            // tvCod is shown but tvCodPrice and tvCodTitle are hidden, because those follow this
            // flag and tvCod follows hasCod.
            boolean hasCodAmount = codAmount > 0.0;
            String discountText = CurrencyExtensionsKt.formatCurrencyValue(discount);
            // paymentName yields an int that setText(int) later resolves as a string resource id,
            // not as display text.
            paymentName = PaymentExtensionsKt.paymentName(paymentModeValue);
            // An order paid by the recipient gets the recipient title; false or a null
            // paidByRecipient gets the senders title.
            totalPriceTitle = ((paidByRecipient) ? (tvTotalPriceTitle.getResources().getString(R.string.charges_from_recipient)) : (tvTotalPriceTitle.getResources().getString(R.string.charges_from_senders)));
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasCodAmount) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            codText = String.format(tvCod.getResources().getString(R.string.new_request_cod), codAmountKText);
            codAmountVisibility = ((hasCodAmount) ? (View.VISIBLE) : (View.GONE));
            // The discount is formatted as currency first and then inserted into the
            // fare_minus_symbol string.
            promotionText = String.format(tvPromotion.getResources().getString(R.string.fare_minus_symbol), discountText);
        }

        // the cancel button is hidden once the trip has started or for a perfect ride
        int btnCancelVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // A started trip decides alone; only when it is false does the perfect-ride flag
            // decide. For example, startedTrip false with perfectRide true gives true and hides
            // the button, while both false show it.
            boolean tripStartedOrPerfectRide = ViewDataBinding.safeUnbox(Boolean.valueOf(customerInformationStartedTrip ? true : customerInformationPerfectRide));
            if ((dirtyFlags & 0x3L) != 0) {
                if (tripStartedOrPerfectRide) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            btnCancelVisibility = ((tripStartedOrPerfectRide) ? (View.GONE) : (View.VISIBLE));
        }

        String serviceName = null;
        // The service type name is read only when bit 0x40000 was set in this pass, meaning
        // isBeMarket was false, and only if the customer information is not null.
        if ((dirtyFlags & 0x40000L) != 0 && customerInformation != null) {
            serviceName = customerInformation.getServiceTypeName();
        }
        // When isBeMarket is true the be_market string replaces any name, so such a customer shows
        // that string whatever getServiceTypeName returns.
        if ((dirtyFlags & 0x3L) != 0) {
            if (customerInformationBeMarket) {
                serviceName = tvService.getResources().getString(R.string.be_market);
            }
        }
        else {
            // Without bit 0x1 or 0x2 no view is written below, so this value goes unused.
            serviceName = null;
        }

        // All views are written together from this pass's locals; when neither bit 0x1 nor 0x2 was
        // set nothing on screen changes.
        if (((dirtyFlags & 0x3L) != 0)) {
            this.btnCancel.setVisibility(btnCancelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivMultiplyPriceDetail, customerInformationDisplayFareFactor);
            this.ivMultiplyPriceDetail.setVisibility(fareFactorVisibility);
            this.llNotes.setVisibility(notesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTripDetails, tripDetailsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriginalCharges, originalChargesText);
            this.descriptionView.setVisibility(descriptionVisibility);
            // Unlike the adapter calls around it, this overload takes an int, which the view
            // resolves as a string resource id.
            this.tvPaymentName.setText(paymentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCod, codText);
            this.tvCod.setVisibility(hasCodVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCodPrice, codPriceText);
            this.tvCodPrice.setVisibility(codAmountVisibility);
            // The COD title and price share codAmountVisibility, so they always appear and
            // disappear together.
            this.tvCodTitle.setVisibility(codAmountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDropOffAddress, dropOffAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote, orderNotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickupDesc, pickUpAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickupName, pickUpUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromotion, promotionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiverName, orderDropOffUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvService, serviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleAddress, distanceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalPrice, totalPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalPriceTitle, totalPriceTitle);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2; each read
     * and write of it shown here happens inside synchronized(this).
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
