/*
 * Fills the detail_delivery_multiple views from one CustomerInformation: the constructor collects
 * the layout's views into a 36-slot array, hands most of them to the base class, keeps three more
 * itself, then forces an initial bind. setCustomerInformation and invalidateAll only record work
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those flags under
 * the object lock, derives every text and visibility from the variable, and writes them to the
 * views in one pass. No observable fields are tracked, so edits made inside an already-set
 * CustomerInformation reach the screen only when the variable is set again or invalidateAll runs.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.common.extension.CurrencyExtensionsKt;
import xyz.be.common.extension.PaymentExtensionsKt;
import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;

public class DetailDeliveryMultipleBindingImpl extends DetailDeliveryMultipleBinding {

    /**
     * Maps the ids of views that carry no binding expression to their slots in the array built by
     * mapBindings; for example R.id.btn_close goes to slot 23, which the private constructor casts
     * to the btnClose image button. Slots 0 to 22 hold the root and the views that receive values,
     * and those are the ones whose tags the constructor clears.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 23);
        sViewsWithIds.put(R.id.scroll_view_content, 24);
        sViewsWithIds.put(R.id.iv_pick_up, 25);
        sViewsWithIds.put(R.id.btn_call_sender, 26);
        sViewsWithIds.put(R.id.tl_name_phone, 27);
        sViewsWithIds.put(R.id.v_divider, 28);
        sViewsWithIds.put(R.id.tv_title_payment, 29);
        sViewsWithIds.put(R.id.tv_payment_method, 30);
        sViewsWithIds.put(R.id.v_payment_divider, 31);
        sViewsWithIds.put(R.id.tv_postage, 32);
        sViewsWithIds.put(R.id.tv_promotion_title, 33);
        sViewsWithIds.put(R.id.tv_title_note, 34);
        sViewsWithIds.put(R.id.tv_title_service, 35);
    }
    /**
     * Bit 0x1 means the variable was set and bit 0x2 means invalidateAll ran; every view write is
     * gated by the mask 0x3, so either bit causes a full rebind. The initial -1 is replaced by 0x2
     * when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * Views bound only in this class: slot 1 shows the trip-details title, slot 11 the payment
     * method name and slot 13 the original fare.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPaymentName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFareOriginal;

    public DetailDeliveryMultipleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills 36 slots, one more than the highest index 35 used in
        // sViewsWithIds, so every cast in the private constructor has a slot to read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, null, sViewsWithIds));
    }
    private DetailDeliveryMultipleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found in its slot, and the slot order must match the
        // base constructor's parameter order; the 0 says no observable fields are registered,
        // which is why onFieldChange can return false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (android.widget.TableLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (xyz.be.dispatch_delivery_multiple.custom_view.DeliveryDropOffPointView) bindings[6]
            , (xyz.be.dispatch_delivery_multiple.custom_view.DeliveryDropOffPointView) bindings[8]
            );
        // Clears the tags of the root and of the views that receive values, slots 0 to 22, once
        // mapBindings has located them; the views listed in sViewsWithIds are left untouched.
        this.btnCancel.setTag(null);
        this.ivMultiplyPriceDetail.setTag(null);
        this.llNotes.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvPaymentName = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.tvPaymentName.setTag(null);
        this.tvFareOriginal = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.tvFareOriginal.setTag(null);
        this.tvCodPrice.setTag(null);
        this.tvCodTitle.setTag(null);
        this.tvNote.setTag(null);
        this.tvNumPoint.setTag(null);
        this.tvPickupDesc.setTag(null);
        this.tvPromotion.setTag(null);
        this.tvSenderName.setTag(null);
        this.tvSenderPhone.setTag(null);
        this.tvService.setTag(null);
        this.tvTitleAddress.setTag(null);
        this.tvTotalPrice.setTag(null);
        this.tvTotalPriceTitle.setTag(null);
        this.vDivider1.setTag(null);
        this.viewDeliveryPoint.setTag(null);
        this.viewDetailDelivery.setTag(null);
        this.viewDropOffFirst.setTag(null);
        this.viewDropOffSecond.setTag(null);
        // Records this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Schedules a first bind straight away, so the views show default texts and visibilities
        // even before any CustomerInformation is set.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 rather than ORing them in, which is enough because any bit
     * inside 0x3 triggers every view update; requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from the moment a setter or invalidateAll sets a bit until executeBindings snapshots
     * the flags and zeroes them.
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
     * Generic entry point keyed by BR ids: only BR.customerInformation is recognised, and the cast
     * throws ClassCastException for an object of another type. Any other id leaves state untouched
     * and returns false, so the caller knows the variable does not belong to this layout.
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

    @Override
    public void setCustomerInformation(@Nullable xyz.be.model.CustomerInformation CustomerInformation) {
        // The field is written before the dirty bit so the next executeBindings reads the new
        // value; notifyPropertyChanged informs anyone observing the @Bindable property, and
        // requestRebind schedules the view update.
        this.mCustomerInformation = CustomerInformation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customerInformation);
        super.requestRebind();
    }

    /**
     * With zero observed local fields, no field change can require a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads every value first, with null-tolerant defaults, then writes to the views only when bit
     * 0x1 or 0x2 was pending; a call with no pending bits changes nothing.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the same lock the setters use, so a setter that
        // runs during this pass sets a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.be.model.CustomerInformation customerInformation = mCustomerInformation;
        // These defaults are what the views receive when customerInformation is null: for example
        // perfectRide stays false, so the title uses trip_details_delivery and the cancel button
        // is VISIBLE, while the notes, fare factor, COD, second drop-off and vDivider1 views are
        // GONE.
        java.lang.Boolean customerInformationPerfectRide = null;
        boolean perfectRide = false;
        xyz.be.model.FareInformation customerInformationFareInformation = null;
        java.lang.String customerInformationDisplayFareFactor = null;
        boolean customerInformationIsStartedTrip = false;
        java.lang.Boolean customerInformationBeMarket = null;
        boolean beMarket = false;
        int customerInformationPaymentMethod = 0;
        int paymentName = 0;
        xyz.be.model.DropOffInformation customerInformationDropOffInformationSecond = null;
        double customerServicePrice = 0;
        java.lang.String customerServicePriceText = null;
        java.lang.Integer customerInformationTotalDeliveries = null;
        java.lang.String totalStopPointText = null;
        boolean customerInformationShouldDisplayNotes = false;
        int notesVisibility = 0;
        java.lang.String customerInformationNotes = null;
        xyz.be.model.PickUpInformation customerInformationPickUpInformation = null;
        java.lang.String customerInformationDisplayDistance = null;
        java.lang.String distanceAddressText = null;
        java.lang.Boolean customerInformationPaidByRecipient = null;
        boolean paidByRecipient = false;
        java.util.List<xyz.be.model.DropOffInformation> customerInformationDropOffInformation = null;
        boolean customerInformationShouldDisplayFareFactor = false;
        int fareFactorVisibility = 0;
        boolean customerInformationDeliveryMultiple = false;
        int customerInformationDeliveryMultipleViewVISIBLEViewGONE = 0;
        double customerInformationFareInformationFareDiscount = 0;
        double customerInformationFareInformationFareOriginal = 0;
        java.lang.Double customerInformationFareInformationTotalCodAmount = null;
        double totalCodAmount = 0;
        java.lang.String pickUpUserName = null;
        java.lang.String pickUpPhoneNo = null;
        java.lang.String pickUpAddress = null;
        xyz.be.model.DropOffInformation firstDropOffInformation = null;
        int customerInformationDropOffInformationSize = 0;
        java.lang.String tripDetailsTitle = null;
        java.lang.String chargesTitle = null;
        java.lang.String fareInformationDiscountCurrencyText = null;
        java.lang.String fareInformationCurrencyText = null;
        java.lang.String senderPhoneText = null;
        boolean hasMoreThanTwoDropOffs = false;
        int deliveryPointVisibility = 0;
        java.lang.String promotionText = null;
        boolean hasCodAmount = false;
        java.lang.String codPriceText = null;
        int codVisibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxCustomerInformationStartedTripCustomerInformationPerfectRide = false;
        int btnCancelVisibility = 0;
        java.lang.String serviceTypeName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Each getter is read once into a local so the later branches and view writes all
                // use the same values; when the variable is null every local keeps its default.
                if (customerInformation != null) {
                    // read customerInformation.perfectRide
                    customerInformationPerfectRide = customerInformation.isPerfectRide();
                    // read customerInformation.fareInformation
                    customerInformationFareInformation = customerInformation.getFareInformation();
                    // read customerInformation.displayFareFactor
                    customerInformationDisplayFareFactor = customerInformation.getDisplayFareFactor();
                    // read customerInformation.startedTrip
                    customerInformationIsStartedTrip = customerInformation.isStartedTrip();
                    // read customerInformation.beMarket
                    customerInformationBeMarket = customerInformation.isBeMarket();
                    // read customerInformation.paymentMethod
                    customerInformationPaymentMethod = customerInformation.getPaymentMethod();
                    // read customerInformation.dropOffInSecond
                    customerInformationDropOffInformationSecond = customerInformation.getDropOffInSecond();
                    // read customerInformation.moneyInCash
                    customerServicePrice = customerInformation.getMoneyInCash();
                    // read customerInformation.totalDeliveries
                    customerInformationTotalDeliveries = customerInformation.getTotalDeliveries();
                    // read customerInformation.shouldDisplayNotes
                    customerInformationShouldDisplayNotes = customerInformation.getShouldDisplayNotes();
                    // read customerInformation.notes
                    customerInformationNotes = customerInformation.getNotes();
                    // read customerInformation.pickUpInformation
                    customerInformationPickUpInformation = customerInformation.getPickUpInformation();
                    // read customerInformation.displayDistance
                    customerInformationDisplayDistance = customerInformation.getDisplayDistance();
                    // read customerInformation.paidByRecipient
                    customerInformationPaidByRecipient = customerInformation.getPaidByRecipient();
                    // read customerInformation.dropOffInformation
                    customerInformationDropOffInformation = customerInformation.getDropOffInformation();
                    // read customerInformation.shouldDisplayFareFactor
                    customerInformationShouldDisplayFareFactor = customerInformation.getShouldDisplayFareFactor();
                    // read customerInformation.deliveryMultiple
                    customerInformationDeliveryMultiple = customerInformation.isDeliveryMultiple();
                }

                // The bits ORed into the local dirtyFlags in this block and below only record
                // which side of each condition was taken. They are never written back to
                // mDirtyFlags, and the only one consulted later is 0x10000, which is set when
                // beMarket is false.
                if ((dirtyFlags & 0x3L) != 0) {
                    if(customerInformationIsStartedTrip) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(customerInformationShouldDisplayNotes) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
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
                if ((dirtyFlags & 0x3L) != 0) {
                    if(customerInformationDeliveryMultiple) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // safeUnbox maps a null Boolean to false, so a missing perfectRide, beMarket or
                // paidByRecipient is treated as false.
                perfectRide = androidx.databinding.ViewDataBinding.safeUnbox(customerInformationPerfectRide);
                beMarket = androidx.databinding.ViewDataBinding.safeUnbox(customerInformationBeMarket);
                // paymentName yields an int that is later passed to TextView.setText(int), which
                // treats it as a string resource id.
                paymentName = PaymentExtensionsKt.paymentName(customerInformationPaymentMethod);
                customerServicePriceText = CurrencyExtensionsKt.formatCurrencyValue(customerServicePrice);
                // Substitutes the delivery count into the view_total_stop_point pattern; the count
                // is a boxed Integer and is null when the variable is null.
                totalStopPointText = java.lang.String.format(this.tvNumPoint.getResources().getString(R.string.view_total_stop_point), customerInformationTotalDeliveries);
                notesVisibility = ((customerInformationShouldDisplayNotes) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                distanceAddressText = java.lang.String.format(this.tvTitleAddress.getResources().getString(R.string.distance_address), customerInformationDisplayDistance);
                paidByRecipient = androidx.databinding.ViewDataBinding.safeUnbox(customerInformationPaidByRecipient);
                fareFactorVisibility = ((customerInformationShouldDisplayFareFactor) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // deliveryMultiple controls two views at once: vDivider1 and viewDropOffSecond are
                // both VISIBLE or both GONE.
                customerInformationDeliveryMultipleViewVISIBLEViewGONE = ((customerInformationDeliveryMultiple) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                if ((dirtyFlags & 0x3L) != 0) {
                    if(perfectRide) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(beMarket) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(paidByRecipient) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // Without fare information the discount and original fare stay 0 and the COD
                // amount stays null, which later becomes 0.0 and hides the COD views.
                if (customerInformationFareInformation != null) {
                    // read customerInformation.fareInformation.fareDiscount
                    customerInformationFareInformationFareDiscount = customerInformationFareInformation.getFareDiscount();
                    // read customerInformation.fareInformation.fareOriginal
                    customerInformationFareInformationFareOriginal = customerInformationFareInformation.getFareOriginal();
                    // read customerInformation.fareInformation.totalCodAmount
                    customerInformationFareInformationTotalCodAmount = customerInformationFareInformation.getTotalCodAmount();
                }

                // Without pick-up information the sender name, phone and address locals stay null,
                // and the null phone is still passed into the name_mobile_number pattern.
                if (customerInformationPickUpInformation != null) {
                    // read customerInformation.pickUpInformation.userName
                    pickUpUserName = customerInformationPickUpInformation.getUserName();
                    // read customerInformation.pickUpInformation.pickUpPhoneNo
                    pickUpPhoneNo = customerInformationPickUpInformation.getPickUpPhoneNo();
                    // read customerInformation.pickUpInformation.pickUpAddress
                    pickUpAddress = customerInformationPickUpInformation.getPickUpAddress();
                }

                // Takes element 0, or null for an empty list, plus the size. For example, a list
                // of three drop-offs gives size 3, hasMoreThanTwoDropOffs true and a VISIBLE
                // viewDeliveryPoint, while two drop-offs leave it GONE. A null list behaves like
                // an empty one.
                if (customerInformationDropOffInformation != null) {
                    // read customerInformation.dropOffInformation[0]
                    firstDropOffInformation = customerInformationDropOffInformation.isEmpty() ? null : customerInformationDropOffInformation.get(0);
                    // read customerInformation.dropOffInformation.size()
                    customerInformationDropOffInformationSize = customerInformationDropOffInformation.size();
                }

                // perfectRide selects the title resource: next_trip_details when true,
                // trip_details_delivery otherwise.
                tripDetailsTitle = this.mboundView1.getResources().getString((perfectRide) ? (R.string.next_trip_details) : (R.string.trip_details_delivery));
                // paidByRecipient picks which charges title is shown above the total price.
                chargesTitle = this.tvTotalPriceTitle.getResources().getString((paidByRecipient) ? (R.string.charges_from_recipient) : (R.string.charges_from_senders));
                fareInformationDiscountCurrencyText = CurrencyExtensionsKt.formatCurrencyValue(customerInformationFareInformationFareDiscount);
                fareInformationCurrencyText = CurrencyExtensionsKt.formatCurrencyValue(customerInformationFareInformationFareOriginal);
                // totalCodAmount is unboxed to 0.0 when null, and only a strictly positive amount
                // shows the COD title and price. For example, 15000.0 makes both VISIBLE with the
                // formatted value, while 0.0 or a negative amount hides them.
                totalCodAmount = androidx.databinding.ViewDataBinding.safeUnbox(customerInformationFareInformationTotalCodAmount);
                senderPhoneText = java.lang.String.format(this.tvSenderPhone.getResources().getString(R.string.name_mobile_number), pickUpPhoneNo);
                hasMoreThanTwoDropOffs = customerInformationDropOffInformationSize > 2;
                if((dirtyFlags & 0x3L) != 0) {
                    if(hasMoreThanTwoDropOffs) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // The formatted discount is inserted into the fare_minus_symbol pattern, and this
                // runs even when the discount is 0.
                promotionText = java.lang.String.format(this.tvPromotion.getResources().getString(R.string.fare_minus_symbol), fareInformationDiscountCurrencyText);
                hasCodAmount = totalCodAmount > 0.0;
                codPriceText = CurrencyExtensionsKt.formatCurrencyValue(totalCodAmount);
                deliveryPointVisibility = ((hasMoreThanTwoDropOffs) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x3L) != 0) {
                    if(hasCodAmount) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                codVisibility = ((hasCodAmount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The cancel button is hidden once the trip has started or for a perfect ride, and shown
        // only when both are false; boxing through Boolean.valueOf and then safeUnbox leaves the
        // plain OR unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            // read customerInformation.startedTrip || customerInformation.perfectRide
            androidxDatabindingViewDataBindingSafeUnboxCustomerInformationStartedTripCustomerInformationPerfectRide = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(customerInformationIsStartedTrip ? true : perfectRide));
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxCustomerInformationStartedTripCustomerInformationPerfectRide) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            btnCancelVisibility = ((androidxDatabindingViewDataBindingSafeUnboxCustomerInformationStartedTripCustomerInformationPerfectRide) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // the service type name is only read when the order is not a Be Market one
        if ((dirtyFlags & 0x10000L) != 0) {

                // Reached only on a rebind whose local flags include 0x10000; with a null variable
                // serviceTypeName stays null.
                if (customerInformation != null) {
                    // read customerInformation.serviceTypeName
                    serviceTypeName = customerInformation.getServiceTypeName();
                }
        }
        // When beMarket is true this overrides serviceTypeName with the be_market resource text,
        // so tvService shows that label whatever name the model carries.
        if ((dirtyFlags & 0x3L) != 0) {

                if(beMarket) {
                    serviceTypeName = this.tvService.getResources().getString(R.string.be_market);
                }
        }

        // Writes every bound view in one pass, only when bit 0x1 or 0x2 was pending; the views in
        // sViewsWithIds are never touched here.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnCancel.setVisibility(btnCancelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivMultiplyPriceDetail, customerInformationDisplayFareFactor);
            this.ivMultiplyPriceDetail.setVisibility(fareFactorVisibility);
            this.llNotes.setVisibility(notesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, tripDetailsTitle);
            this.tvPaymentName.setText(paymentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFareOriginal, fareInformationCurrencyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCodPrice, codPriceText);
            this.tvCodPrice.setVisibility(codVisibility);
            this.tvCodTitle.setVisibility(codVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote, customerInformationNotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumPoint, totalStopPointText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickupDesc, pickUpAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromotion, promotionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSenderName, pickUpUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSenderPhone, senderPhoneText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvService, serviceTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleAddress, distanceAddressText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalPrice, customerServicePriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalPriceTitle, chargesTitle);
            this.vDivider1.setVisibility(customerInformationDeliveryMultipleViewVISIBLEViewGONE);
            this.viewDeliveryPoint.setVisibility(deliveryPointVisibility);
            // The first drop-off view shows element 0 of the list, or null when the list is empty
            // or missing, whereas the second view takes dropOffInSecond from the model rather than
            // element 1 of the list.
            this.viewDropOffFirst.setDropOffInformation(firstDropOffInformation);
            this.viewDropOffSecond.setVisibility(customerInformationDeliveryMultipleViewVISIBLEViewGONE);
            this.viewDropOffSecond.setDropOffInformation(customerInformationDropOffInformationSecond);
        }
    }
}
