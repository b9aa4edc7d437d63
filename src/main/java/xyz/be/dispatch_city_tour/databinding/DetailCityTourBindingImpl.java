/*
 * Fills the city-tour detail panel from a single CustomerInformation value. Setting that value or
 * calling invalidateAll raises a bit in mDirtyFlags and asks for a rebind. Later, executeBindings
 * takes the flags and clears them under the lock. It then reads each field it needs, with a null
 * check at every level, turns booleans into visibilities and amounts into currency text, and
 * writes everything to the views in one pass. Views listed in sViewsWithIds are found by resource
 * id. The other views come from their own slots in the bindings array that mapBindings builds.
 */
package xyz.be.dispatch_city_tour.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_city_tour.BR;
import xyz.be.dispatch_city_tour.R;

/**
 * Concrete binding for the detail panel. It keeps its own dirty bits and declares two extra view
 * fields, tvPaymentName and tvFareOriginal, which the constructor fills from slots 6 and 8 of the
 * bindings array.
 */
public class DetailCityTourBindingImpl extends DetailCityTourBinding {

    /**
     * Maps layout ids to fixed slots 16 to 34 of the 35-slot bindings array. mapBindings stores
     * each matching view at its slot, so the constructor can cast it out by index.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 16);
        sViewsWithIds.put(R.id.scroll_view_content, 17);
        sViewsWithIds.put(R.id.tv_title_address, 18);
        sViewsWithIds.put(R.id.iv_pick_up, 19);
        sViewsWithIds.put(R.id.v_divider, 20);
        sViewsWithIds.put(R.id.iv_drop_off, 21);
        sViewsWithIds.put(R.id.tv_title_contract, 22);
        sViewsWithIds.put(R.id.tv_title_contract_desc, 23);
        sViewsWithIds.put(R.id.btn_contract_detail, 24);
        sViewsWithIds.put(R.id.tv_title_rental_duration, 25);
        sViewsWithIds.put(R.id.tv_title_payment, 26);
        sViewsWithIds.put(R.id.tv_payment_method, 27);
        sViewsWithIds.put(R.id.v_payment_divider, 28);
        sViewsWithIds.put(R.id.tv_postage, 29);
        sViewsWithIds.put(R.id.tv_promotion_title, 30);
        sViewsWithIds.put(R.id.tv_total_price_title, 31);
        sViewsWithIds.put(R.id.tv_title_note, 32);
        sViewsWithIds.put(R.id.tv_title_contact_info, 33);
        sViewsWithIds.put(R.id.tv_title_service, 34);
    }

    /**
     * Dirty bits: 0x1 means customerInformation was set and 0x2 means invalidateAll ran. The start
     * value -1 keeps every bit set until the constructor's invalidateAll narrows it to 0x2, so
     * hasPendingBindings reports true from the start.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPaymentName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFareOriginal;

    public DetailCityTourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 35 must cover index 34, the highest slot the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }

    private DetailCityTourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the local field count, so nothing is observed and onFieldChange has
        // no work to do. Each index below must match the slot mapBindings used for that view, or
        // the cast picks up the wrong view or fails.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
                , (androidx.core.widget.NestedScrollView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[28]
                , (xyz.be.common.customerView.TransportContactView) bindings[13]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
                , (xyz.be.dispatch_city_tour.custome_view.BeCityTourView) bindings[5]
        );
        // Clears the tags that mapBindings used to locate these views, once each view has been
        // taken from the array.
        this.btnCancel.setTag(null);
        this.ivMultiplyPriceDetail.setTag(null);
        this.llNotes.setTag(null);
        this.tvPaymentName = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.tvPaymentName.setTag(null);
        this.tvFareOriginal = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.tvFareOriginal.setTag(null);
        this.tvDropOff.setTag(null);
        this.tvDropOffDesc.setTag(null);
        this.tvNote.setTag(null);
        this.tvPickup.setTag(null);
        this.tvPickupDesc.setTag(null);
        this.tvPromotion.setTag(null);
        this.tvService.setTag(null);
        this.tvTotalPrice.setTag(null);
        this.viewContactDetail.setTag(null);
        this.viewDetailCityTour.setTag(null);
        this.viewRentalDuration.setTag(null);
        // Links the root view to this binding so that later lookups from the view find it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so the views are filled with their
        // defaults even before any customer is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a flag raised on another thread
        // is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, because 0x2 alone already passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the customerInformation variable is accepted. Any other id returns false, so the
        // caller knows nothing was applied. A value of the wrong type fails the cast with
        // ClassCastException.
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
        // The field is stored before the flag is raised, so the rebind that the flag triggers sees
        // the new value.
        this.mCustomerInformation = CustomerInformation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding about the change. requestRebind then schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(BR.customerInformation);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step. A setter call that lands during this
        // pass raises a fresh flag and triggers another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, so the whole pass works with one value even if a
        // setter runs meanwhile.
        xyz.be.model.CustomerInformation customerInformation = mCustomerInformation;
        // The defaults below are what the views get when the customer or a nested object is null.
        // For example, with a null customer the rider stays null, so the contact view turns
        // VISIBLE. startedTrip stays false, so btnCancel is VISIBLE, and the total shows
        // formatCurrencyValue(0.0).
        int customerInformationPaymentMethod = 0;
        boolean customerInformationShouldDisplayFareFactor = false;
        boolean customerInformationStartedTrip = false;
        java.lang.String customerInformationServiceTypeName = null;
        java.lang.String customerInformationDisplayFareFactor = null;
        xyz.be.model.Rider customerInformationRider = null;
        xyz.be.model.PickUpInformation customerInformationPickUpInformation = null;
        xyz.be.model.FareInformation customerInformationFareInformation = null;
        java.lang.String customerInformationNotes = null;
        double customerInformationMoneyInCash = 0.0;
        xyz.be.model.DropOffInformation customerInformationDefaultDropOffInformation = null;
        boolean customerInformationShouldDisplayNotes = false;
        boolean customerInformationRiderNull = false;
        java.lang.String customerInformationPickUpInformationPickUpAddress = null;
        java.lang.String customerInformationPickUpInformationPickUpName = null;
        double customerInformationFareInformationFareOriginal = 0.0;
        double customerInformationFareInformationFareDiscount = 0.0;
        java.lang.String customerInformationDefaultDropOffInformationDropOffAddress = null;
        java.lang.String customerInformationDefaultDropOffInformationDropOffName = null;
        int paymentNameCustomerInformationPaymentMethod = 0;
        java.lang.String currencyFormatCustomerInformationMoneyInCash = null;
        java.lang.String currencyFormatCustomerInformationFareInformationFareOriginal = null;
        java.lang.String tvPromotionFareMinusSymbolCurrencyFormatFareDiscount = null;
        int btnCancelCustomerInformationStartedTripViewGONEViewVISIBLE = 0;
        int ivMultiplyPriceDetailCustomerInformationShouldDisplayFareFactorViewVISIBLEViewGONE = 0;
        int llNotesCustomerInformationShouldDisplayNotesViewVISIBLEViewGONE = 0;
        int viewContactDetailCustomerInformationRiderNullViewVISIBLEViewGONE = 0;

        // 0x3 covers a new customer (0x1) and invalidateAll (0x2). If neither is set, nothing is
        // read and the views keep their current content.
        if ((dirtyFlags & 0x3L) != 0) {

                // Without a customer, every read is skipped and the defaults declared above stand.
                if (customerInformation != null) {
                    // read customerInformation.rider
                    customerInformationRider = customerInformation.getRider();
                    // read customerInformation.notes
                    customerInformationNotes = customerInformation.getNotes();
                    // read customerInformation.pickUpInformation
                    customerInformationPickUpInformation = customerInformation.getPickUpInformation();
                    // read customerInformation.fareInformation
                    customerInformationFareInformation = customerInformation.getFareInformation();
                    // read customerInformation.displayFareFactor
                    customerInformationDisplayFareFactor = customerInformation.getDisplayFareFactor();
                    // read customerInformation.startedTrip
                    customerInformationStartedTrip = customerInformation.isStartedTrip();
                    // read customerInformation.shouldDisplayFareFactor
                    customerInformationShouldDisplayFareFactor = customerInformation.getShouldDisplayFareFactor();
                    // read customerInformation.paymentMethod
                    customerInformationPaymentMethod = customerInformation.getPaymentMethod();
                    // read customerInformation.serviceTypeName
                    customerInformationServiceTypeName = customerInformation.getServiceTypeName();
                    // read customerInformation.moneyInCash
                    customerInformationMoneyInCash = customerInformation.getMoneyInCash();
                    // read customerInformation.shouldDisplayNotes
                    customerInformationShouldDisplayNotes = customerInformation.getShouldDisplayNotes();
                    // read customerInformation.defaultDropOffInformation
                    customerInformationDefaultDropOffInformation = customerInformation.getDefaultDropOffInformation();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(customerInformationStartedTrip) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(customerInformationShouldDisplayFareFactor) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(customerInformationShouldDisplayNotes) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read customerInformation.rider == null
                customerInformationRiderNull = (customerInformationRider) == (null);
                // read customerInformation.startedTrip ? View.GONE : View.VISIBLE
                btnCancelCustomerInformationStartedTripViewGONEViewVISIBLE = ((customerInformationStartedTrip) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read customerInformation.shouldDisplayFareFactor ? View.VISIBLE : View.GONE
                ivMultiplyPriceDetailCustomerInformationShouldDisplayFareFactorViewVISIBLEViewGONE = ((customerInformationShouldDisplayFareFactor) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read xyz.be.common.extension.PaymentExtensionsKt.paymentName(customerInformation.paymentMethod)
                paymentNameCustomerInformationPaymentMethod = xyz.be.common.extension.PaymentExtensionsKt.paymentName(customerInformationPaymentMethod);
                // read currency format of customerInformation.moneyInCash
                currencyFormatCustomerInformationMoneyInCash = xyz.be.common.extension.CurrencyExtensionsKt.formatCurrencyValue(customerInformationMoneyInCash);
                // read customerInformation.shouldDisplayNotes ? View.VISIBLE : View.GONE
                llNotesCustomerInformationShouldDisplayNotesViewVISIBLEViewGONE = ((customerInformationShouldDisplayNotes) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if ((dirtyFlags & 0x3L) != 0) {
                if(customerInformationRiderNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Each nested object is checked on its own, so a customer without pick-up details
                // still fills the fare and drop-off views.
                if (customerInformationPickUpInformation != null) {
                    // read customerInformation.pickUpInformation.pickUpAddress
                    customerInformationPickUpInformationPickUpAddress = customerInformationPickUpInformation.getPickUpAddress();
                    // read customerInformation.pickUpInformation.pickUpName
                    customerInformationPickUpInformationPickUpName = customerInformationPickUpInformation.getPickUpName();
                }
                // A null fareInformation leaves both amounts at 0.0, so tvFareOriginal and
                // tvPromotion both show a formatted zero.
                if (customerInformationFareInformation != null) {
                    // read customerInformation.fareInformation.fareOriginal
                    customerInformationFareInformationFareOriginal = customerInformationFareInformation.getFareOriginal();
                    // read customerInformation.fareInformation.fareDiscount
                    customerInformationFareInformationFareDiscount = customerInformationFareInformation.getFareDiscount();
                }
                if (customerInformationDefaultDropOffInformation != null) {
                    // read customerInformation.defaultDropOffInformation.dropOffAddress
                    customerInformationDefaultDropOffInformationDropOffAddress = customerInformationDefaultDropOffInformation.getDropOffAddress();
                    // read customerInformation.defaultDropOffInformation.dropOffName
                    customerInformationDefaultDropOffInformationDropOffName = customerInformationDefaultDropOffInformation.getDropOffName();
                }

                // read customerInformation.rider == null ? View.VISIBLE : View.GONE
                viewContactDetailCustomerInformationRiderNullViewVISIBLEViewGONE = ((customerInformationRiderNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read currency format of customerInformation.fareInformation.fareOriginal
                currencyFormatCustomerInformationFareInformationFareOriginal = xyz.be.common.extension.CurrencyExtensionsKt.formatCurrencyValue(customerInformationFareInformationFareOriginal);
                // read fare_minus_symbol formatted with the currency format of customerInformation.fareInformation.fareDiscount
                tvPromotionFareMinusSymbolCurrencyFormatFareDiscount = java.lang.String.format(tvPromotion.getResources().getString(R.string.fare_minus_symbol), xyz.be.common.extension.CurrencyExtensionsKt.formatCurrencyValue(customerInformationFareInformationFareDiscount));
        }

        // Writes every view under the same 0x3 test used for the reads. Text goes through
        // TextViewBindingAdapter.setText, which leaves the view alone when the new text equals the
        // old.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnCancel.setVisibility(btnCancelCustomerInformationStartedTripViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivMultiplyPriceDetail, customerInformationDisplayFareFactor);
            this.ivMultiplyPriceDetail.setVisibility(ivMultiplyPriceDetailCustomerInformationShouldDisplayFareFactorViewVISIBLEViewGONE);
            this.llNotes.setVisibility(llNotesCustomerInformationShouldDisplayNotesViewVISIBLEViewGONE);
            // paymentName returns an int, so this calls TextView.setText(int), which treats the
            // value as a string resource id.
            this.tvPaymentName.setText(paymentNameCustomerInformationPaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFareOriginal, currencyFormatCustomerInformationFareInformationFareOriginal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDropOff, customerInformationDefaultDropOffInformationDropOffName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDropOffDesc, customerInformationDefaultDropOffInformationDropOffAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote, customerInformationNotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickup, customerInformationPickUpInformationPickUpName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickupDesc, customerInformationPickUpInformationPickUpAddress);
            // The fare_minus_symbol string, taken from tvPromotion's resources, serves as a format
            // pattern, and the formatted discount is its one argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromotion, tvPromotionFareMinusSymbolCurrencyFormatFareDiscount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvService, customerInformationServiceTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalPrice, currencyFormatCustomerInformationMoneyInCash);
            // The contact view is shown only when there is no rider. On the next line it receives
            // the whole customer object either way.
            this.viewContactDetail.setVisibility(viewContactDetailCustomerInformationRiderNullViewVISIBLEViewGONE);
            this.viewContactDetail.setCustomerInformation(customerInformation);
            // The rental-duration view gets the same customer object, which may be null.
            this.viewRentalDuration.setCustomerInfo(customerInformation);
        }
    }
}
