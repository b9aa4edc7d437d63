/*
 * Turns one CustomerInformation into the text and visibility of the detail_far views. The
 * constructor locates every view, clears their binding tags and schedules a first pass.
 * setCustomerInformation stores a new value and sets a dirty bit. executeBindings later copies and
 * zeroes the dirty bits under the lock, derives every display value from the current customer
 * information and writes them to the views in one pass. mDirtyFlags is the state shared between
 * the setters and the binding pass, guarded by synchronizing on this.
 */
package xyz.be.dispatch_far.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import xyz.be.common.extension.CurrencyExtensionsKt;
import xyz.be.common.extension.PaymentExtensionsKt;
import xyz.be.dispatch_far.BR;
import xyz.be.dispatch_far.R;
import xyz.be.model.CustomerInformation;
import xyz.be.model.FareInformation;
import xyz.be.model.Rider;
import xyz.be.model.RoundBeFar;

public class DetailFarBindingImpl extends DetailFarBinding  {

    /**
     * Maps view ids to slots 25 to 44 of the 45-slot bindings array. These views carry no bound
     * expression and are found by id. Slots 0 to 24 are found through binding tags instead, which
     * the constructor clears afterwards.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 25);
        sViewsWithIds.put(R.id.scroll_view_content, 26);
        sViewsWithIds.put(R.id.iv_pick_up, 27);
        sViewsWithIds.put(R.id.v_divider, 28);
        sViewsWithIds.put(R.id.iv_drop_off, 29);
        sViewsWithIds.put(R.id.tv_time_waiting_label, 30);
        sViewsWithIds.put(R.id.iv_clock, 31);
        sViewsWithIds.put(R.id.tv_time_waiting, 32);
        sViewsWithIds.put(R.id.iv_going_forth, 33);
        sViewsWithIds.put(R.id.v_divider_back, 34);
        sViewsWithIds.put(R.id.iv_going_back, 35);
        sViewsWithIds.put(R.id.tv_title_payment, 36);
        sViewsWithIds.put(R.id.tv_payment_method, 37);
        sViewsWithIds.put(R.id.v_payment_divider, 38);
        sViewsWithIds.put(R.id.tv_postage, 39);
        sViewsWithIds.put(R.id.tv_promotion_title, 40);
        sViewsWithIds.put(R.id.tv_total_price_title, 41);
        sViewsWithIds.put(R.id.tv_title_note, 42);
        sViewsWithIds.put(R.id.tv_title_contact_info, 43);
        sViewsWithIds.put(R.id.tv_title_service, 44);
    }
    /**
     * Views with bound text but no id, so only this class holds them: slot 1 shows the trip
     * details title, slot 15 the payment name and slot 17 the original fare.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView15;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView17;

    /**
     * Collects the views under root into an array indexed by slot and hands it to the private
     * constructor. The size 45 must cover the highest slot used, which is 44.
     */
    public DetailFarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, null, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order, so each index here decides which
     * field a view lands in. For example, slot 24 becomes btnCancel and slot 0 becomes the root
     * viewDetailFar. The zero means no observable field is watched.
     */
    private DetailFarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[38]
            , (xyz.be.common.customerView.TransportContactView) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        // Clears the binding tag of each view that has a bound expression, now that all of them
        // have been located.
        this.btnCancel.setTag(null);
        this.btnContractDetail.setTag(null);
        this.ivMultiplyPriceDetail.setTag(null);
        this.llNotes.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.tvDropOff.setTag(null);
        this.tvDropOffDesc.setTag(null);
        this.tvGoingBackAddress.setTag(null);
        this.tvGoingBackLabel.setTag(null);
        this.tvGoingBackName.setTag(null);
        this.tvGoingForthAddress.setTag(null);
        this.tvGoingForthName.setTag(null);
        this.tvNote.setTag(null);
        this.tvPickup.setTag(null);
        this.tvPickupDesc.setTag(null);
        this.tvPromotion.setTag(null);
        this.tvService.setTag(null);
        this.tvTitleAddress.setTag(null);
        this.tvTitleContract.setTag(null);
        this.tvTitleContractDesc.setTag(null);
        this.tvTotalPrice.setTag(null);
        this.viewContactDetail.setTag(null);
        this.viewDetailFar.setTag(null);
        // Marks root with this binding. invalidateAll then replaces the all-ones initial
        // mDirtyFlags with 0x2 and schedules the first pass, so the views are filled even if
        // setCustomerInformation is never called.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2 and drops any pending 0x1. Either bit alone is enough, because
     * executeBindings tests the mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, from a setter or invalidateAll call until the next
     * executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to the typed setter. Any id other than BR.customerInformation
     * changes nothing and returns false. A value of another type under that id fails the cast with
     * ClassCastException.
     */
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

    /**
     * Stores the value before setting bit 0x1, so any pass that sees the bit also sees the new
     * value. Listeners of the property are told at once, while requestRebind only schedules
     * executeBindings instead of running it.
     */
    @Override
    public void setCustomerInformation(@Nullable xyz.be.model.CustomerInformation CustomerInformation) {
        this.mCustomerInformation = CustomerInformation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customerInformation);
        super.requestRebind();
    }

    /**
     * Returns false for every change, since no observable field is registered with this binding.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags in one synchronized step, so a setter call made during this pass
     * sets a fresh bit and is bound again on the next pass. Views are written only when bit 0x1 or
     * 0x2 was set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works on the same object even if the setter runs meanwhile.
        CustomerInformation customerInformation = this.mCustomerInformation;
        // These defaults are what the views receive when customerInformation is null.
        java.lang.Boolean customerInformationIsPerfectRide = null;
        FareInformation fareInformation = null;
        java.lang.String displayFareFactor = null;
        boolean isStartedTrip = false;
        int paymentMethod = 0;
        java.lang.String serviceTypeName = null;
        double moneyInCash = 0.0;
        boolean shouldDisplayNotes = false;
        Rider rider = null;
        java.lang.String notes = null;
        boolean shouldDisplayFareFactor = false;
        RoundBeFar roundBeFar = null;
        boolean isPerfectRide = false;
        int paymentName = 0;
        java.lang.String totalPriceText = null;
        int notesVisibility = 0;
        boolean riderIsNull = false;
        int fareFactorVisibility = 0;
        double fareDiscount = 0.0;
        double fareOriginal = 0.0;
        java.lang.Double goingForthRideDistance = null;
        java.lang.String dropAddressName = null;
        java.lang.String pickupAddressName = null;
        java.lang.Double goingBackRideDistance = null;
        java.lang.String dropAddress = null;
        java.lang.String pickupAddress = null;
        java.lang.String goingBackPickupAddressName = null;
        java.lang.String goingBackPickupAddress = null;
        java.lang.String tripDetailsTitle = null;
        int contractVisibility = 0;
        int contactDetailVisibility = 0;
        java.lang.String fareDiscountText = null;
        java.lang.String fareOriginalText = null;
        java.lang.String goForthTitle = null;
        java.lang.String goBackLabel = null;
        java.lang.String promotionText = null;
        int cancelVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null customerInformation, every value keeps its default: isStartedTrip,
                // shouldDisplayNotes and shouldDisplayFareFactor stay false, moneyInCash stays 0.0
                // and rider stays null.
                if (customerInformation != null) {
                    customerInformationIsPerfectRide = customerInformation.isPerfectRide();
                    fareInformation = customerInformation.getFareInformation();
                    displayFareFactor = customerInformation.getDisplayFareFactor();
                    isStartedTrip = customerInformation.isStartedTrip();
                    paymentMethod = customerInformation.getPaymentMethod();
                    serviceTypeName = customerInformation.getServiceTypeName();
                    moneyInCash = customerInformation.getMoneyInCash();
                    shouldDisplayNotes = customerInformation.getShouldDisplayNotes();
                    rider = customerInformation.getRider();
                    notes = customerInformation.getNotes();
                    shouldDisplayFareFactor = customerInformation.getShouldDisplayFareFactor();
                    roundBeFar = customerInformation.getRoundBeFar();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(isStartedTrip) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(shouldDisplayNotes) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(shouldDisplayFareFactor) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // safeUnbox turns a null Boolean into false, so a missing isPerfectRide counts as
                // not a perfect ride.
                isPerfectRide = ViewDataBinding.safeUnbox(customerInformationIsPerfectRide);
                // string resource id of the payment method
                paymentName = PaymentExtensionsKt.paymentName(paymentMethod);
                totalPriceText = CurrencyExtensionsKt.formatCurrencyValue(moneyInCash);
                // GONE rather than INVISIBLE, so hidden notes and fare factor take no space.
                notesVisibility = shouldDisplayNotes ? View.VISIBLE : View.GONE;
                // A null customerInformation also leaves rider null, which makes the contact view
                // visible.
                riderIsNull = rider == null;
                fareFactorVisibility = shouldDisplayFareFactor ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x3L) != 0) {
                if(isPerfectRide) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(riderIsNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // A null fareInformation leaves both amounts at 0.0; they are still formatted as
                // currency and shown.
                if (fareInformation != null) {
                    fareDiscount = fareInformation.getFareDiscount();
                    fareOriginal = fareInformation.getFareOriginal();
                }
                // A null roundBeFar leaves every address and both distances null, so the address
                // views get null text.
                if (roundBeFar != null) {
                    goingForthRideDistance = roundBeFar.getGoingForthRideDistance();
                    dropAddressName = roundBeFar.getDropAddressName();
                    pickupAddressName = roundBeFar.getPickupAddressName();
                    goingBackRideDistance = roundBeFar.getGoingBackRideDistance();
                    dropAddress = roundBeFar.getDropAddress();
                    pickupAddress = roundBeFar.getPickupAddress();
                    goingBackPickupAddressName = roundBeFar.getGoingBackPickupAddressName();
                    goingBackPickupAddress = roundBeFar.getGoingBackPickupAddress();
                }

                // A perfect ride shows the next_trip_details title and hides the contract views.
                // Any other ride shows trip_details with the contract views visible.
                tripDetailsTitle = isPerfectRide ? mboundView1.getResources().getString(R.string.next_trip_details) : mboundView1.getResources().getString(R.string.trip_details);
                contractVisibility = isPerfectRide ? View.GONE : View.VISIBLE;
                // the contact view is shown only while no rider is assigned
                contactDetailVisibility = riderIsNull ? View.VISIBLE : View.GONE;
                fareDiscountText = CurrencyExtensionsKt.formatCurrencyValue(fareDiscount);
                fareOriginalText = CurrencyExtensionsKt.formatCurrencyValue(fareOriginal);
                // The distances are passed boxed, so a missing roundBeFar hands null to the
                // format.
                goForthTitle = java.lang.String.format(tvTitleAddress.getResources().getString(R.string.text_go_forth), goingForthRideDistance);
                goBackLabel = java.lang.String.format(tvGoingBackLabel.getResources().getString(R.string.text_go_back), goingBackRideDistance);
                // The discount is first formatted as currency, then placed into the
                // fare_minus_symbol string.
                promotionText = java.lang.String.format(tvPromotion.getResources().getString(R.string.fare_minus_symbol), fareDiscountText);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // True when the trip has started or the ride is a perfect ride. For example,
                // isStartedTrip false and isPerfectRide true gives true, so the cancel button is
                // GONE; with both false it stays VISIBLE.
                boolean startedTripOrPerfectRide = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(isStartedTrip ? true : isPerfectRide));
            if((dirtyFlags & 0x3L) != 0) {
                if(startedTripOrPerfectRide) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                cancelVisibility = startedTripOrPerfectRide ? View.GONE : View.VISIBLE;
        }
        // TextViewBindingAdapter.setText leaves a view untouched when its text already equals the
        // new value, so repeating a pass with the same data does not reset the text.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnCancel.setVisibility(cancelVisibility);
            this.btnContractDetail.setVisibility(contractVisibility);
            TextViewBindingAdapter.setText(this.ivMultiplyPriceDetail, displayFareFactor);
            this.ivMultiplyPriceDetail.setVisibility(fareFactorVisibility);
            this.llNotes.setVisibility(notesVisibility);
            TextViewBindingAdapter.setText(this.mboundView1, tripDetailsTitle);
            // The int overload of setText resolves paymentName as a resource, so the call throws
            // if no string exists with that id.
            this.mboundView15.setText(paymentName);
            TextViewBindingAdapter.setText(this.mboundView17, fareOriginalText);
            TextViewBindingAdapter.setText(this.tvDropOff, goingBackPickupAddressName);
            TextViewBindingAdapter.setText(this.tvDropOffDesc, goingBackPickupAddress);
            TextViewBindingAdapter.setText(this.tvGoingBackAddress, dropAddress);
            TextViewBindingAdapter.setText(this.tvGoingBackLabel, goBackLabel);
            TextViewBindingAdapter.setText(this.tvGoingBackName, dropAddressName);
            TextViewBindingAdapter.setText(this.tvGoingForthAddress, goingBackPickupAddress);
            TextViewBindingAdapter.setText(this.tvGoingForthName, goingBackPickupAddressName);
            TextViewBindingAdapter.setText(this.tvNote, notes);
            TextViewBindingAdapter.setText(this.tvPickup, pickupAddressName);
            TextViewBindingAdapter.setText(this.tvPickupDesc, pickupAddress);
            TextViewBindingAdapter.setText(this.tvPromotion, promotionText);
            TextViewBindingAdapter.setText(this.tvService, serviceTypeName);
            TextViewBindingAdapter.setText(this.tvTitleAddress, goForthTitle);
            this.tvTitleContract.setVisibility(contractVisibility);
            this.tvTitleContractDesc.setVisibility(contractVisibility);
            TextViewBindingAdapter.setText(this.tvTotalPrice, totalPriceText);
            this.viewContactDetail.setVisibility(contactDetailVisibility);
            // The contact view gets the customer information even while it is hidden, and even
            // when that information is null.
            this.viewContactDetail.setCustomerInformation(customerInformation);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customerInformation
        flag 1 (0x2L): null
    flag mapping end*/
}
