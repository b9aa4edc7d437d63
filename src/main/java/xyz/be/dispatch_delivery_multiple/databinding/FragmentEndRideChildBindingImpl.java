/*
 * Shows an end-of-ride summary by binding a Delivery4hEndRideViewModel to the views of an inflated
 * layout. The constructor maps the views into an array, clears their tags and schedules a full
 * rebind. Setting the view model, or a change in its customerInformation LiveData, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes those bits under the lock and
 * reads the current CustomerInformation and its current order. From them it builds amounts,
 * titles, colors and COD visibility, and writes them into the text views. The LiveData is
 * registered again on each pass, so later value changes come back through onFieldChange.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import xyz.be.common.extension.CurrencyExtensionsKt;
import xyz.be.common.extension.PaymentExtensionsKt;
import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.dispatch_delivery_multiple.end_ride.Delivery4hEndRideViewModel;
import xyz.be.model.CustomerInformation;
import xyz.be.model.Delivery4hInformation;

public class FragmentEndRideChildBindingImpl extends FragmentEndRideChildBinding  {

    /**
     * Maps the ids of views that get no bound value to slots 11 through 16 of the bindings array,
     * so mapBindings puts them where the constructor's casts expect them.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view_content, 11);
        sViewsWithIds.put(R.id.tv_payment_method_title, 12);
        sViewsWithIds.put(R.id.tv_postage_title, 13);
        sViewsWithIds.put(R.id.tv_promotion_title, 14);
        sViewsWithIds.put(R.id.v_line_divider, 15);
        sViewsWithIds.put(R.id.tv_cod_needs_to_be_collected_title, 16);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEndRideChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, covering slots 0 through 16: slots 0 to 10 hold the root and the
        // bound views, and slots 11 to 16 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private FragmentEndRideChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single LiveData registered
        // under id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags only served to locate views during mapBindings, so they are cleared once the
        // views are held in fields.
        this.mboundView0.setTag(null);
        this.tvChargesFromSenders.setTag(null);
        this.tvChargesFromSendersTitle.setTag(null);
        this.tvCodHasBeenCollected.setTag(null);
        this.tvCodHasBeenCollectedTitle.setTag(null);
        this.tvCodNeedsToBeCollected.setTag(null);
        this.tvPaymentMethod.setTag(null);
        this.tvPostage.setTag(null);
        this.tvPromotion.setTag(null);
        this.tvSuccessfulDeliveryTitle.setTag(null);
        this.viewCod.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass fills every view, even before a view model is set; with
        // no view model the values come from defaults such as zero amounts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x4 alone already passes the 0x7
                // mask and forces a full pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // this layout did not take it.
        if (BR.viewModel == variableId) {
            setViewModel((xyz.be.dispatch_delivery_multiple.end_ride.Delivery4hEndRideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.be.dispatch_delivery_multiple.end_ride.Delivery4hEndRideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed; the flag is set under the same lock that
            // executeBindings uses to take the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the customerInformation LiveData registered in executeBindings; changes
        // from any other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomerInformation(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelCustomerInformation(int fieldId) {
        // A LiveData change arrives as BR._all; returning true tells the framework to schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means a change that arrives during
            // this pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Delivery4hEndRideViewModel viewModel = this.mViewModel;
        int codHasBeenCollectedColor = 0;
        Boolean paidByRecipient = null;
        String chargesFromSenders = null;
        String chargesFromSendersTitle = null;
        int paymentMethod = 0;
        String codNeedsToBeCollected = null;
        int codHasBeenCollectedTitleColor = 0;
        String promotion = null;
        int codVisibility = 0;
        String postage = null;
        String successfulDelivery = null;
        String codHasBeenCollected = null;

        // Any of the bits 0x1, 0x2 or 0x4 recomputes every value below; no view is updated on its
        // own.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<CustomerInformation> customerInformation = null;
            if (viewModel != null) {
                // read viewModel.customerInformation
                customerInformation = viewModel.getCustomerInformation();
            }
            // Registering on each pass moves observation to the current view model's LiveData, or
            // drops it when the view model is null.
            updateLiveDataRegistration(0, customerInformation);

            CustomerInformation customerInformationValue = null;
            if (customerInformation != null) {
                // read viewModel.customerInformation.getValue()
                customerInformationValue = customerInformation.getValue();
            }

            Integer totalDeliveries = null;
            Delivery4hInformation currentOrder = null;
            int totalProcessedDeliveries = 0;
            // Before the LiveData holds a value, totalDeliveries stays null, the processed count
            // stays 0, and every order field below keeps its default.
            if (customerInformationValue != null) {
                totalDeliveries = customerInformationValue.getTotalDeliveries();
                currentOrder = customerInformationValue.getCurrentOrder();
                totalProcessedDeliveries = customerInformationValue.getTotalProcessedDeliveries();
            }

            Integer discount = null;
            Integer paymentMode = null;
            Integer originalDeliveryCharges = null;
            Double codAmount = null;
            double moneyInCash = 0.0;
            double codSuccess = 0.0;
            if (currentOrder != null) {
                paidByRecipient = currentOrder.getPaidByRecipient();
                discount = currentOrder.getDiscount();
                paymentMode = currentOrder.getPaymentMode();
                originalDeliveryCharges = currentOrder.getOriginalDeliveryCharges();
                codAmount = currentOrder.getCodAmount();
                moneyInCash = currentOrder.getMoneyInCash();
                codSuccess = currentOrder.getCodSuccess();
            }

            successfulDelivery = String.format(tvSuccessfulDeliveryTitle.getResources().getString(R.string.count_delivery_4h),
                    Integer.valueOf(totalProcessedDeliveries), totalDeliveries);
            // safeUnbox turns a null field into false, 0 or 0.0, so a missing order shows zero
            // amounts instead of throwing a NullPointerException.
            boolean paidByRecipientUnboxed = ViewDataBinding.safeUnbox(paidByRecipient);
            int discountUnboxed = ViewDataBinding.safeUnbox(discount);
            int paymentModeUnboxed = ViewDataBinding.safeUnbox(paymentMode);
            int originalDeliveryChargesUnboxed = ViewDataBinding.safeUnbox(originalDeliveryCharges);
            double codAmountUnboxed = ViewDataBinding.safeUnbox(codAmount);
            // moneyInCash and codSuccess are primitives, so they need no unboxing before
            // formatting.
            chargesFromSenders = CurrencyExtensionsKt.formatCurrencyValue(moneyInCash);
            boolean codSuccessGt0 = codSuccess > 0.0;
            codHasBeenCollected = CurrencyExtensionsKt.formatCurrencyValue(codSuccess);

            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= paidByRecipientUnboxed ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (codSuccessGt0) {
                        dirtyFlags |= 0x10L | 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x80L;
                }
            }

            // A null paidByRecipient unboxes to false, so the sender wording is the default.
            chargesFromSendersTitle = paidByRecipientUnboxed
                    ? tvChargesFromSendersTitle.getResources().getString(R.string.charges_from_recipient)
                    : tvChargesFromSendersTitle.getResources().getString(R.string.charges_from_senders);
            String discountAsCurrencyValue = CurrencyExtensionsKt.formatCurrencyValue(discountUnboxed);
            // paymentName yields a string resource id, which setText(int) resolves further down.
            paymentMethod = PaymentExtensionsKt.paymentName(paymentModeUnboxed);
            postage = CurrencyExtensionsKt.formatCurrencyValue(originalDeliveryChargesUnboxed);
            codNeedsToBeCollected = CurrencyExtensionsKt.formatCurrencyValue(codAmountUnboxed);
            // The amount still to collect sets visibility, while the amount already collected sets
            // color. For example, a codAmount of 0.0 hides the COD section, and a codSuccess of
            // 0.0 colors both collected views with color_amaranth.
            boolean codAmountGt0 = codAmountUnboxed > 0.0;
            // The value view and its title use the same color choice, each resolved through its
            // own view's resources.
            codHasBeenCollectedColor = getColorFromResource(tvCodHasBeenCollected,
                    codSuccessGt0 ? R.color.color_apple : R.color.color_amaranth);
            codHasBeenCollectedTitleColor = getColorFromResource(tvCodHasBeenCollectedTitle,
                    codSuccessGt0 ? R.color.color_apple : R.color.color_amaranth);

            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= codAmountGt0 ? 0x400L : 0x200L;
            }

            // The already-formatted discount is inserted into the fare_minus_symbol template.
            promotion = String.format(tvPromotion.getResources().getString(R.string.fare_minus_symbol), discountAsCurrencyValue);
            // the COD section is only shown when there is an amount to collect
            codVisibility = codAmountGt0 ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // All views are written on every pass that has a dirty bit, so a view model cleared to
            // null shows the default values.
            TextViewBindingAdapter.setText(this.tvChargesFromSenders, chargesFromSenders);
            TextViewBindingAdapter.setText(this.tvChargesFromSendersTitle, chargesFromSendersTitle);
            TextViewBindingAdapter.setText(this.tvCodHasBeenCollected, codHasBeenCollected);
            this.tvCodHasBeenCollected.setTextColor(codHasBeenCollectedColor);
            this.tvCodHasBeenCollectedTitle.setTextColor(codHasBeenCollectedTitleColor);
            TextViewBindingAdapter.setText(this.tvCodNeedsToBeCollected, codNeedsToBeCollected);
            // This setText(int) overload loads the text for the resource id that paymentName
            // chose.
            this.tvPaymentMethod.setText(paymentMethod);
            TextViewBindingAdapter.setText(this.tvPostage, postage);
            TextViewBindingAdapter.setText(this.tvPromotion, promotion);
            TextViewBindingAdapter.setText(this.tvSuccessfulDeliveryTitle, successfulDelivery);
            this.viewCod.setVisibility(codVisibility);
        }
    }
    // dirty flags: 0x1 viewModel.customerInformation, 0x2 viewModel, 0x4 rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
