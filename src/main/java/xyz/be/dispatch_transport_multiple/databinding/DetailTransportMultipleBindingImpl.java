/*
 * Binds one CustomerInformation model onto the trip detail layout. It sets the text of the pickup
 * and drop-off names and addresses, notes, service, fare figures and payment name, and it sets the
 * visibility of buttons, dividers, drop-off rows and the two contact views. The constructor
 * locates the views once through mapBindings, casts them into the base class fields and then calls
 * invalidateAll so that a first binding pass is scheduled. setCustomerInformation or setVariable
 * stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings later snapshots and
 * clears the shared mDirtyFlags under the object lock, derives every value from the model and
 * writes all views together.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_transport_multiple.BR;
import xyz.be.dispatch_transport_multiple.R;

public class DetailTransportMultipleBindingImpl extends DetailTransportMultipleBinding {

    /**
     * Maps the layout IDs of views that take no bound expression to their fixed slots, 25 to 39,
     * in the bindings array, so mapBindings can place them by ID. The other 25 slots, 0 to 24,
     * hold the views whose tag is cleared in the constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 25);
        sViewsWithIds.put(R.id.scroll_view_content, 26);
        sViewsWithIds.put(R.id.iv_content_address, 27);
        sViewsWithIds.put(R.id.v_divider1, 28);
        sViewsWithIds.put(R.id.iv_drop_off1, 29);
        sViewsWithIds.put(R.id.tv_title_payment, 30);
        sViewsWithIds.put(R.id.tv_payment_method, 31);
        sViewsWithIds.put(R.id.v_payment_divider, 32);
        sViewsWithIds.put(R.id.tv_postage, 33);
        sViewsWithIds.put(R.id.tv_promotion_title, 34);
        sViewsWithIds.put(R.id.tv_total_price_title, 35);
        sViewsWithIds.put(R.id.tv_title_note, 36);
        sViewsWithIds.put(R.id.tv_title_contact_info, 37);
        sViewsWithIds.put(R.id.contact_barrier_detail, 38);
        sViewsWithIds.put(R.id.tv_title_service, 39);
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView14;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView16;
    /**
     * Pending-change bits: 0x1 means the model was replaced and 0x2 means a full invalidation. The
     * field starts as all ones, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to 0x2; every read and write happens under the lock on this.
     */
    public long mDirtyFlags = -1L;

    /**
     * Collects the layout's views into a 40-slot array, with indices 0 to 39, before handing it to
     * the private constructor that casts each slot.
     */
    public DetailTransportMultipleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
    }

    /**
     * Passes 0 as the local field count because the layout observes no observable fields, which
     * matches onFieldChange returning false. Each slot is cast to its expected widget type, so a
     * layout whose view at a slot has another type fails here with ClassCastException.
     */
    private DetailTransportMultipleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.constraintlayout.widget.Barrier) bindings[38]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
                , (androidx.core.widget.NestedScrollView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[28]
                , (android.view.View) bindings[32]
                , (xyz.be.common.customerView.TransportContactView) bindings[21]
                , (xyz.be.dispatch_transport_multiple.custom_view.TransportContactOtherView) bindings[22]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
        );
        // Clears the tag each bound view carried in the layout, which was the marker mapBindings
        // used to find it, so no view keeps that marker once it is mapped.
        this.btnCancel.setTag(null);
        this.btnContractDetail.setTag(null);
        this.ivDropOff.setTag(null);
        this.ivMultiplyPriceDetail.setTag(null);
        this.llNotes.setTag(null);
        // Slots 1, 14 and 16 are bound but have no field in the base constructor, so they are kept
        // here; executeBindings writes the trip title, payment name and original fare to them.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.tvDropOff.setTag(null);
        this.tvDropOff1.setTag(null);
        this.tvDropOffDesc.setTag(null);
        this.tvDropOffDesc1.setTag(null);
        this.tvNote.setTag(null);
        this.tvPickup.setTag(null);
        this.tvPickupDesc.setTag(null);
        this.tvPromotion.setTag(null);
        this.tvService.setTag(null);
        this.tvTitleAddress.setTag(null);
        this.tvTitleContract.setTag(null);
        this.tvTitleContractDesc.setTag(null);
        this.tvTotalPrice.setTag(null);
        this.vDivider.setTag(null);
        this.viewContactDetail.setTag(null);
        this.viewContactDetailOther.setTag(null);
        this.viewDetailTransportMultiple.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
        // Marks everything dirty and schedules a first pass, so the views are filled even if no
        // model is ever set. With a null model, that pass shows the default visibilities; for
        // example, viewContactDetail is visible and viewContactDetailOther is gone.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing them, so a pending 0x1 is dropped; executeBindings
     * treats 0x1 and 0x2 alike through the 0x3 mask, so the pass it triggers is the same.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, from a setter or invalidateAll until executeBindings
     * zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Routes the layout's variable ID to the typed setter; any other ID returns false and changes
     * nothing. A non-null object of another type throws ClassCastException on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.customerInformation == variableId) {
            setCustomerInformation((xyz.be.model.CustomerInformation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before setting bit 0x1, so the pass the flag triggers reads the new object.
     * notifyPropertyChanged then tells registered callbacks that customerInformation changed, and
     * requestRebind schedules executeBindings. Setting the same object again still causes a full
     * rebind.
     */
    @Override
    public void setCustomerInformation(@Nullable xyz.be.model.CustomerInformation CustomerInformation) {
        this.mCustomerInformation = CustomerInformation;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customerInformation);
        super.requestRebind();
    }

    /**
     * Returns false for every field because the binding registers no observed fields. Changes made
     * inside the model reach the views only after setCustomerInformation or invalidateAll.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Derives every displayed value from the model and writes it to the views. Locals start at
     * defaults (null, false, 0, 0.0), so a null model or a null nested object still produces a
     * complete set of writes.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags as one step under the lock. A setter that runs after this
        // point sets its bit again and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all values in this pass come from the same model even if the
        // setter replaces it meanwhile.
        xyz.be.model.CustomerInformation customerInformation = mCustomerInformation;
        xyz.be.model.Rider customerInformationRider = null;
        xyz.be.model.PickUpInformation customerInformationPickUpInformation = null;
        // isPerfectRide returns a boxed Boolean; it is unboxed later with safeUnbox, which maps
        // null to false.
        java.lang.Boolean customerInformationIsPerfectRideObj = null;
        xyz.be.model.DropOffInformation customerInformationFirstDropOffInformation = null;
        xyz.be.model.FareInformation customerInformationFareInformation = null;
        xyz.be.model.DropOffInformation customerInformationDefaultDropOffInformation = null;
        boolean customerInformationIsTransportMultiple = false;
        boolean customerInformationIsPerfectRide = false;
        boolean customerInformationIsStartedTrip = false;
        boolean customerInformationShouldDisplayFareFactor = false;
        boolean customerInformationShouldDisplayNotes = false;
        boolean customerInformationRiderNull = false;
        boolean customerInformationIsStartedTripCustomerInformationIsPerfectRide = false;
        int customerInformationPaymentMethod = 0;
        double customerInformationMoneyInCash = 0.0;
        double customerInformationFareInformationOriginal = 0.0;
        double customerInformationFareInformationDiscount = 0.0;
        java.lang.String customerInformationNotes = null;
        java.lang.String customerInformationDisplayFareFactor = null;
        java.lang.String customerInformationDisplayDistance = null;
        java.lang.String customerInformationServiceTypeName = null;
        java.lang.String customerInformationPickUpInformationPickUpAddress = null;
        java.lang.String customerInformationPickUpInformationPickUpName = null;
        java.lang.String customerInformationDropOffInformationDropOffAddress = null;
        java.lang.String customerInformationDropOffInformationDropOffName = null;
        java.lang.String customerInformationDefaultDropOffInformationDropOffAddress = null;
        java.lang.String customerInformationDefaultDropOffInformationDropOffName = null;
        java.lang.String customerInformationTitleAddressCustomerInformationDisplayDistance = null;
        java.lang.String tripDetailsTitleText = null;
        java.lang.String moneyInCashText = null;
        java.lang.String fareOriginalText = null;
        java.lang.String promotionTextValue = null;
        // Holds a string resource ID rather than text; it is later passed to setText(int).
        int paymentNameResId = 0;
        int customerInformationIsTransportMultipleVISIBLEVGONE = 0;
        int customerInformationShouldDisplayFareFactorVISIBLEVGONE = 0;
        int customerInformationShouldDisplayNotesVISIBLEVGONE = 0;
        int viewContactDetailVISIBLEVGONE = 0;
        int viewContactDetailOtherVGONEVISIBLE = 0;
        int customerInformationIsPerfectRideVGONEVISIBLE = 0;
        int customerInformationIsStartedTripCustomerInformationIsPerfectRideVGONEVISIBLE = 0;

        // The 0x3 mask covers both bits, so a model change and a full invalidation recompute the
        // same values.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, every read is skipped and each value keeps its default. For
            // example, isTransportMultiple stays false, so ivDropOff, tvDropOff, tvDropOffDesc and
            // vDivider are set to GONE.
            if (customerInformation != null) {
                // read customerInformation.rider
                customerInformationRider = customerInformation.getRider();
                // read customerInformation.notes
                customerInformationNotes = customerInformation.getNotes();
                // read customerInformation.isTransportMultiple
                customerInformationIsTransportMultiple = customerInformation.isTransportMultiple();
                // read customerInformation.pickUpInformation
                customerInformationPickUpInformation = customerInformation.getPickUpInformation();
                // read customerInformation.isPerfectRide
                customerInformationIsPerfectRideObj = customerInformation.isPerfectRide();
                // read customerInformation.firstDropOffInformation
                customerInformationFirstDropOffInformation = customerInformation.getFirstDropOffInformation();
                // read customerInformation.fareInformation
                customerInformationFareInformation = customerInformation.getFareInformation();
                // read customerInformation.displayFareFactor
                customerInformationDisplayFareFactor = customerInformation.getDisplayFareFactor();
                // read customerInformation.displayDistance
                customerInformationDisplayDistance = customerInformation.getDisplayDistance();
                // read customerInformation.isStartedTrip
                customerInformationIsStartedTrip = customerInformation.isStartedTrip();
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

            // These branches set bits only in the local copy of the flags, recording which side of
            // each condition was taken; mDirtyFlags itself is not touched.
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerInformationIsTransportMultiple) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerInformationIsStartedTrip) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerInformationShouldDisplayFareFactor) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerInformationShouldDisplayNotes) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read customerInformation.rider == null
            customerInformationRiderNull = customerInformationRider == null;

            // read customerInformation.isTransportMultiple ? View.VISIBLE : View.GONE
            customerInformationIsTransportMultipleVISIBLEVGONE = customerInformationIsTransportMultiple ? View.VISIBLE : View.GONE;
            // read customerInformation.isPerfectRide
            customerInformationIsPerfectRide = androidx.databinding.ViewDataBinding.safeUnbox(customerInformationIsPerfectRideObj);
            // read String.format(tvTitleAddress.getResources().getString(R.string.distance_address), customerInformation.displayDistance)
            customerInformationTitleAddressCustomerInformationDisplayDistance = java.lang.String.format(tvTitleAddress.getResources().getString(R.string.distance_address), customerInformationDisplayDistance);
            // read customerInformation.shouldDisplayFareFactor ? View.VISIBLE : View.GONE
            customerInformationShouldDisplayFareFactorVISIBLEVGONE = customerInformationShouldDisplayFareFactor ? View.VISIBLE : View.GONE;
            // read xyz.be.common.extension.PaymentExtensionsKt.paymentName(customerInformation.paymentMethod)
            paymentNameResId = xyz.be.common.extension.PaymentExtensionsKt.paymentName(customerInformationPaymentMethod);
            // read xyz.be.common.extension.CurrencyExtensionsKt.formatCurrencyValue(customerInformation.moneyInCash)
            moneyInCashText = xyz.be.common.extension.CurrencyExtensionsKt.formatCurrencyValue(customerInformationMoneyInCash);
            // read customerInformation.shouldDisplayNotes ? View.VISIBLE : View.GONE
            customerInformationShouldDisplayNotesVISIBLEVGONE = customerInformationShouldDisplayNotes ? View.VISIBLE : View.GONE;

            // riderNull decides which contact view shows. A null rider makes viewContactDetail
            // VISIBLE and viewContactDetailOther GONE, and any non-null rider swaps them, so
            // exactly one of the two is visible.
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerInformationRiderNull) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // isPerfectRide here is the safeUnbox result, so a null Boolean counts as false. True
            // switches the title to next_trip_details and hides btnContractDetail, tvTitleContract
            // and tvTitleContractDesc; false shows trip_details and those three views.
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerInformationIsPerfectRide) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                }
            }

            // Each nested object is read only if it is present. A null pickup, drop-off or fare
            // object leaves its strings null, so the matching text views receive null, and it
            // leaves its fare amounts at 0.0.
            if (customerInformationPickUpInformation != null) {
                // read customerInformation.pickUpInformation.pickUpAddress
                customerInformationPickUpInformationPickUpAddress = customerInformationPickUpInformation.getPickUpAddress();
                // read customerInformation.pickUpInformation.pickUpName
                customerInformationPickUpInformationPickUpName = customerInformationPickUpInformation.getPickUpName();
            }
            // The first drop-off feeds tvDropOff and tvDropOffDesc, which show only for a
            // multiple-stop trip. The default drop-off below feeds tvDropOff1 and tvDropOffDesc1,
            // which have no visibility binding.
            if (customerInformationFirstDropOffInformation != null) {
                // read customerInformation.firstDropOffInformation.dropOffAddress
                customerInformationDropOffInformationDropOffAddress = customerInformationFirstDropOffInformation.getDropOffAddress();
                // read customerInformation.firstDropOffInformation.dropOffName
                customerInformationDropOffInformationDropOffName = customerInformationFirstDropOffInformation.getDropOffName();
            }
            // With a null fare object, both amounts stay 0.0 and are still passed to
            // formatCurrencyValue. The promotion text is the fare_minus_symbol resource format
            // filled with the formatted discount.
            if (customerInformationFareInformation != null) {
                // read customerInformation.fareInformation.fareOriginal
                customerInformationFareInformationOriginal = customerInformationFareInformation.getFareOriginal();
                // read customerInformation.fareInformation.fareDiscount
                customerInformationFareInformationDiscount = customerInformationFareInformation.getFareDiscount();
            }
            if (customerInformationDefaultDropOffInformation != null) {
                // read customerInformation.defaultDropOffInformation.dropOffAddress
                customerInformationDefaultDropOffInformationDropOffAddress = customerInformationDefaultDropOffInformation.getDropOffAddress();
                // read customerInformation.defaultDropOffInformation.dropOffName
                customerInformationDefaultDropOffInformationDropOffName = customerInformationDefaultDropOffInformation.getDropOffName();
            }

            // read customerInformation.rider == null ? View.VISIBLE : View.GONE
            viewContactDetailVISIBLEVGONE = customerInformationRiderNull ? View.VISIBLE : View.GONE;
            // read customerInformation.rider == null ? View.GONE : View.VISIBLE
            viewContactDetailOtherVGONEVISIBLE = customerInformationRiderNull ? View.GONE : View.VISIBLE;
            // read customerInformation.isPerfectRide ? next_trip_details : trip_details
            tripDetailsTitleText = customerInformationIsPerfectRide ? mboundView1.getResources().getString(R.string.next_trip_details) : mboundView1.getResources().getString(R.string.trip_details);
            // read customerInformation.isPerfectRide ? View.GONE : View.VISIBLE
            customerInformationIsPerfectRideVGONEVISIBLE = customerInformationIsPerfectRide ? View.GONE : View.VISIBLE;
            // read xyz.be.common.extension.CurrencyExtensionsKt.formatCurrencyValue(customerInformation.fareInformation.fareOriginal)
            fareOriginalText = xyz.be.common.extension.CurrencyExtensionsKt.formatCurrencyValue(customerInformationFareInformationOriginal);
            // read String.format(tvPromotion.getResources().getString(R.string.fare_minus_symbol), xyz.be.common.extension.CurrencyExtensionsKt.formatCurrencyValue(customerInformation.fareInformation.fareDiscount))
            promotionTextValue = java.lang.String.format(tvPromotion.getResources().getString(R.string.fare_minus_symbol), xyz.be.common.extension.CurrencyExtensionsKt.formatCurrencyValue(customerInformationFareInformationDiscount));
        }

        // Hides btnCancel once the trip has started or when it is a perfect ride. For example,
        // started true and perfect false gives true, so btnCancel is GONE; both false gives
        // VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read customerInformation.isStartedTrip || customerInformation.isPerfectRide
            customerInformationIsStartedTripCustomerInformationIsPerfectRide = customerInformationIsStartedTrip || customerInformationIsPerfectRide;
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerInformationIsStartedTripCustomerInformationIsPerfectRide) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // read (customerInformation.isStartedTrip || customerInformation.isPerfectRide) ? View.GONE : View.VISIBLE
            customerInformationIsStartedTripCustomerInformationIsPerfectRideVGONEVISIBLE = customerInformationIsStartedTripCustomerInformationIsPerfectRide ? View.GONE : View.VISIBLE;
        }

        // Writes every view in one block after all values are computed, so each pass updates all
        // views from the same snapshot of the model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnCancel.setVisibility(customerInformationIsStartedTripCustomerInformationIsPerfectRideVGONEVISIBLE);
            this.btnContractDetail.setVisibility(customerInformationIsPerfectRideVGONEVISIBLE);
            this.ivDropOff.setVisibility(customerInformationIsTransportMultipleVISIBLEVGONE);
            // ivMultiplyPriceDetail receives the fare-factor text even while it is hidden;
            // shouldDisplayFareFactor alone decides whether it shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivMultiplyPriceDetail, customerInformationDisplayFareFactor);
            this.ivMultiplyPriceDetail.setVisibility(customerInformationShouldDisplayFareFactorVISIBLEVGONE);
            // llNotes visibility follows shouldDisplayNotes, while tvNote always receives the
            // notes text.
            this.llNotes.setVisibility(customerInformationShouldDisplayNotesVISIBLEVGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, tripDetailsTitleText);
            // setText(int) looks up paymentNameResId as a string resource, so the value
            // paymentName returns for the current payment method has to name an existing string.
            this.mboundView14.setText(paymentNameResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, fareOriginalText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDropOff, customerInformationDropOffInformationDropOffName);
            // The first drop-off name, its address and vDivider share the isTransportMultiple
            // visibility with ivDropOff.
            this.tvDropOff.setVisibility(customerInformationIsTransportMultipleVISIBLEVGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDropOff1, customerInformationDefaultDropOffInformationDropOffName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDropOffDesc, customerInformationDropOffInformationDropOffAddress);
            this.tvDropOffDesc.setVisibility(customerInformationIsTransportMultipleVISIBLEVGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDropOffDesc1, customerInformationDefaultDropOffInformationDropOffAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote, customerInformationNotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickup, customerInformationPickUpInformationPickUpName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickupDesc, customerInformationPickUpInformationPickUpAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromotion, promotionTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvService, customerInformationServiceTypeName);
            // The address title is the distance_address resource format filled with
            // displayDistance.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleAddress, customerInformationTitleAddressCustomerInformationDisplayDistance);
            this.tvTitleContract.setVisibility(customerInformationIsPerfectRideVGONEVISIBLE);
            this.tvTitleContractDesc.setVisibility(customerInformationIsPerfectRideVGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalPrice, moneyInCashText);
            this.vDivider.setVisibility(customerInformationIsTransportMultipleVISIBLEVGONE);
            this.viewContactDetail.setVisibility(viewContactDetailVISIBLEVGONE);
            // Both contact views receive the model whatever their visibility, so the hidden one
            // still holds current data if the rider state later flips.
            this.viewContactDetail.setCustomerInformation(customerInformation);
            this.viewContactDetailOther.setVisibility(viewContactDetailOtherVGONEVISIBLE);
            this.viewContactDetailOther.setCustomerInformation(customerInformation);
        }
    }
}
