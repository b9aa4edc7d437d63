/*
 * Binds the end-of-ride delivery summary screen to two view models through Android data binding.
 * The power view model's online LiveData sets the tint of the power button. The delivery end-ride
 * view model's customer information LiveData fills the payment, fare, COD and successful-delivery
 * views. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits, recomputes only the value groups whose bits
 * are set, and then writes those groups to the views. The two LiveData sources are observed as
 * local field ids 0 and 1, and onFieldChange maps them back to dirty bits.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import xyz.be.common.binding.ViewBindingAdapterKt;
import xyz.be.common.extension.CurrencyExtensionsKt;
import xyz.be.common.extension.PaymentExtensionsKt;
import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.dispatch_delivery_multiple.end_ride.DeliveryEndRideViewModel;
import xyz.be.model.CustomerInformation;
import xyz.be.model.FareInformation;
import xyz.be.share.online.PowerViewModel;

public class FragmentDeliveryMultipleEndRideBindingImpl extends FragmentDeliveryMultipleEndRideBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        // Views that carry no binding expression but have an id are placed in slots 13 to 22 of
        // the bindings array. Slots 0 to 12 hold the views that have expressions.
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.app_bar_layout, 13);
        sViewIdMap.put(R.id.scroll_view_content, 14);
        sViewIdMap.put(R.id.tv_payment_method_title, 15);
        sViewIdMap.put(R.id.tv_postage_title, 16);
        sViewIdMap.put(R.id.tv_promotion_title, 17);
        sViewIdMap.put(R.id.v_line_divider, 18);
        sViewIdMap.put(R.id.tv_cod_needs_to_be_collected_title, 19);
        sViewIdMap.put(R.id.tv_be_market_value, 20);
        sViewIdMap.put(R.id.tv_be_market_from, 21);
        sViewIdMap.put(R.id.btn_done, 22);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDeliveryMultipleEndRideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 23 entries. The size
        // must cover the highest slot used here, which is 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewIdMap));
    }
    private FragmentDeliveryMultipleEndRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields (customer information at id 0, online at id
        // 1), matching the cases in onFieldChange. Each cast must match the view type at that slot
        // in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The tags on bound views are cleared once mapBindings has located them, so they do not
        // stay on the views.
        this.btnPower.setTag(null);
        // Slot 12 is kept only here, not in the base class, because only its visibility is bound
        // (BeMarket orders).
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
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
        this.viewEndTrip.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass computes and writes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit. Both group masks, 0x16 and 0x19, contain it,
                // so setting only this bit still recomputes both groups.
                mDirtyFlags = 0x10L;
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

    /**
     * Returns false for ids this layout does not declare, so the caller can tell that the variable
     * was not accepted.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.powerViewModel == variableId) {
            setPowerViewModel((PowerViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((DeliveryEndRideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is only in mask 0x16, so replacing the power view model recomputes just the
     * power-button tint. requestRebind then schedules executeBindings.
     */
    public void setPowerViewModel(@Nullable PowerViewModel PowerViewModel) {
        this.mPowerViewModel = PowerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.powerViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is only in mask 0x19, so a new view model recomputes only the customer-information
     * group and re-registers its LiveData.
     */
    public void setViewModel(@Nullable DeliveryEndRideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateLiveDataRegistration calls in executeBindings. A true return
        // means a dirty bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomerInformation(fieldId);
            case 1 :
                return onChangePowerOnline(fieldId);
        }
        return false;
    }
    public final boolean onChangeCustomerInformation(int fieldId) {
        // LiveData changes arrive with BR._all, so any other field id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePowerOnline(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives during the
            // pass then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PowerViewModel powerViewModel = mPowerViewModel;
        DeliveryEndRideViewModel viewModel = mViewModel;
        boolean showCod = true;
        int btnPowerTint = 0;
        CustomerInformation customerInformationValue = null;
        String chargesFromSendersTitle = null;
        int beMarketVisibility = 0;
        String successfulDeliveryText = null;
        int successfulDeliveryVisibility = 0;
        int codHasBeenCollectedTitleColor = 0;
        int codHasBeenCollectedColor = 0;
        String codHasBeenCollectedText = null;
        String promotionText = null;
        int successfulDeliveryBackgroundColor = 0;
        boolean hasCodAmount = false;
        String codNeedsToBeCollectedText = null;
        int paymentNameRes = 0;
        String moneyInCashText = null;
        String postageText = null;
        int codVisibility = 0;
        // The tint group runs for online changes (0x2), a new power view model (0x4) or full
        // invalidation (0x10), since 0x16 = 0x10 | 0x4 | 0x2.
        if ((dirtyFlags & 0x16L) != 0) {
                LiveData<Boolean> powerViewModelOnline = null;

                if (powerViewModel != null) {
                    // read powerViewModel.online
                    powerViewModelOnline = powerViewModel.getOnline();
                }
                // Field id 1 is re-registered on every pass, so it keeps observing whichever
                // LiveData the current view model returns.
                updateLiveDataRegistration(1, powerViewModelOnline);

                // read powerViewModel.online.getValue()
                boolean online = safeUnbox(powerViewModelOnline != null ? powerViewModelOnline.getValue() : null);
                if((dirtyFlags & 0x16L) != 0) {
                    if(online) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read powerViewModel.online.getValue() ? @color/color_selective_yellow : @color/color_white
                btnPowerTint = getColorFromResource(btnPower, online ? R.color.color_selective_yellow : R.color.color_white);
        }
        // The customer group runs for a customer LiveData change (0x1), a new view model (0x8) or
        // full invalidation (0x10), since 0x19 = 0x10 | 0x8 | 0x1.
        if ((dirtyFlags & 0x19L) != 0) {
                LiveData<CustomerInformation> customerInformation = null;

                if (viewModel != null) {
                    // read viewModel.customerInformation
                    customerInformation = viewModel.getCustomerInformation();
                }
                updateLiveDataRegistration(0, customerInformation);

                if (customerInformation != null) {
                    // read viewModel.customerInformation.getValue()
                    customerInformationValue = customerInformation.getValue();
                }
            Integer totalDeliveries = null;
            Boolean paidByRecipient = null;
            Boolean beMarket = null;
            int paymentMethod = 0;
            FareInformation fareInformation = null;
            double moneyInCash = 0.0;
            // With null customer information every input keeps its default: null counts and flags,
            // payment method 0 and 0.0 cash.
            if (customerInformationValue != null) {
                totalDeliveries = customerInformationValue.getTotalDeliveries();
                paidByRecipient = customerInformationValue.getPaidByRecipient();
                beMarket = customerInformationValue.isBeMarket();
                paymentMethod = customerInformationValue.getPaymentMethod();
                fareInformation = customerInformationValue.getFareInformation();
                moneyInCash = customerInformationValue.getMoneyInCash();
            }
            // safeUnbox maps a null Integer or Boolean to 0 or false, so later comparisons never
            // meet null.
            int totalDeliveriesCount = safeUnbox(totalDeliveries);
            boolean isPaidByRecipient = safeUnbox(paidByRecipient);
            boolean isBeMarket = safeUnbox(beMarket);
            // read PaymentExtensionsKt.paymentName(viewModel.customerInformation.getValue().getPaymentMethod())
            paymentNameRes = PaymentExtensionsKt.paymentName(paymentMethod);
            // read CurrencyExtensionsKt.formatCurrencyValue(viewModel.customerInformation.getValue().getMoneyInCash())
            moneyInCashText = CurrencyExtensionsKt.formatCurrencyValue(moneyInCash);
                if((dirtyFlags & 0x19L) != 0) {
                    if(isPaidByRecipient) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(isBeMarket) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            Boolean receivedCodFull = null;
            Double totalCodSuccess = null;
            double fareDiscount = 0.0;
            Boolean successFullDeliveries = null;
            Double totalCodAmount = null;
            double fareOriginal = 0.0;
            Integer totalSuccessDeliveries = null;
            // With null fare information the amounts stay 0.0 and the boxed values stay null; they
            // are unboxed to 0.0 or false below.
            if (fareInformation != null) {
                receivedCodFull = fareInformation.getReceivedCodFull();
                totalCodSuccess = fareInformation.getTotalCodSuccess();
                fareDiscount = fareInformation.getFareDiscount();
                successFullDeliveries = fareInformation.getSuccessFullDeliveries();
                totalCodAmount = fareInformation.getTotalCodAmount();
                fareOriginal = fareInformation.getFareOriginal();
                totalSuccessDeliveries = fareInformation.getTotalSuccessDeliveries();
            }
            // read viewModel.customerInformation.getValue().getTotalDeliveries() > 1
            boolean multipleDeliveries = totalDeliveriesCount > 1;
            // read viewModel.customerInformation.getValue().getPaidByRecipient() ? @string/charges_from_recipient : @string/charges_from_senders
            chargesFromSendersTitle = tvChargesFromSendersTitle.getResources().getString(isPaidByRecipient ? R.string.charges_from_recipient : R.string.charges_from_senders);
            // read viewModel.customerInformation.getValue().isBeMarket() ? 0 : 8
            beMarketVisibility = isBeMarket ? 0 : 8;
            boolean isReceivedCodFull = safeUnbox(receivedCodFull);
            double totalCodSuccessValue = safeUnbox(totalCodSuccess);
            String fareDiscountText = CurrencyExtensionsKt.formatCurrencyValue(fareDiscount);
            boolean isSuccessFullDeliveries = safeUnbox(successFullDeliveries);
            double totalCodAmountValue = safeUnbox(totalCodAmount);
            // read CurrencyExtensionsKt.formatCurrencyValue(viewModel.customerInformation.getValue().getFareInformation().getFareOriginal())
            postageText = CurrencyExtensionsKt.formatCurrencyValue(fareOriginal);
            // The boxed success and total counts are passed, in that order, as the format
            // arguments of the count_delivery_success string.
            successfulDeliveryText = String.format(tvSuccessfulDeliveryTitle.getResources().getString(R.string.count_delivery_success), totalSuccessDeliveries, totalDeliveries);
                if((dirtyFlags & 0x19L) != 0) {
                    if(multipleDeliveries) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(isReceivedCodFull) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(isSuccessFullDeliveries) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            successfulDeliveryVisibility = multipleDeliveries ? 0 : 8;
            // read viewModel.customerInformation.getValue().getFareInformation().getReceivedCodFull() ? @color/color_apple : @color/color_rose_of_sharon
            codHasBeenCollectedTitleColor = isReceivedCodFull ? getColorFromResource(tvCodHasBeenCollectedTitle, R.color.color_apple) : getColorFromResource(tvCodHasBeenCollectedTitle, R.color.color_rose_of_sharon);
            codHasBeenCollectedColor = getColorFromResource(tvCodHasBeenCollected, isReceivedCodFull ? R.color.color_apple : R.color.color_rose_of_sharon);
            codHasBeenCollectedText = CurrencyExtensionsKt.formatCurrencyValue(totalCodSuccessValue);
            // read R.string.fare_minus_symbol
            promotionText = String.format(tvPromotion.getResources().getString(R.string.fare_minus_symbol), fareDiscountText);
            // read viewModel.customerInformation.getValue().getFareInformation().getSuccessFullDeliveries() ? @color/green_light : @color/color_cinderella
            successfulDeliveryBackgroundColor = getColorFromResource(tvSuccessfulDeliveryTitle, isSuccessFullDeliveries ? R.color.green_light : R.color.color_cinderella);
            // read viewModel.customerInformation.getValue().getFareInformation().getTotalCodAmount() > 0.0
            hasCodAmount = totalCodAmountValue > 0.0;
            codNeedsToBeCollectedText = CurrencyExtensionsKt.formatCurrencyValue(totalCodAmountValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(hasCodAmount) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
        }
        // the COD view is shown only for a positive COD amount on a non-BeMarket order
        if ((dirtyFlags & 0x10000L) == 0 || safeUnbox(customerInformationValue != null ? customerInformationValue.isBeMarket() : null)) {
            showCod = false;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            if (!hasCodAmount) {
                showCod = false;
            }
                if((dirtyFlags & 0x19L) != 0) {
                    if(showCod) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            // For example, an amount of 12000.0 on a non-BeMarket order gives 0 (visible); the
            // same amount on a BeMarket order gives 8 (gone).
            codVisibility = showCod ? 0 : 8;
        }
        // The views are written only after every value is computed, and each block is guarded by
        // its group mask, so views of unchanged groups are not touched.
        if ((dirtyFlags & 0x16L) != 0) {
            ViewBindingAdapterKt.setBackgroundTint(this.btnPower, btnPowerTint);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView0.setVisibility(beMarketVisibility);
            TextViewBindingAdapter.setText(this.tvChargesFromSenders, moneyInCashText);
            TextViewBindingAdapter.setText(this.tvChargesFromSendersTitle, chargesFromSendersTitle);
            TextViewBindingAdapter.setText(this.tvCodHasBeenCollected, codHasBeenCollectedText);
            this.tvCodHasBeenCollected.setTextColor(codHasBeenCollectedColor);
            this.tvCodHasBeenCollectedTitle.setTextColor(codHasBeenCollectedTitleColor);
            TextViewBindingAdapter.setText(this.tvCodNeedsToBeCollected, codNeedsToBeCollectedText);
            // This is the resource-id overload, so paymentName must return a valid string resource
            // for every method value, including the default 0.
            this.tvPaymentMethod.setText(paymentNameRes);
            TextViewBindingAdapter.setText(this.tvPostage, postageText);
            TextViewBindingAdapter.setText(this.tvPromotion, promotionText);
            // The color int is wrapped as a ColorDrawable because setBackground takes a Drawable.
            ViewBindingAdapter.setBackground(this.tvSuccessfulDeliveryTitle, Converters.convertColorToDrawable(successfulDeliveryBackgroundColor));
            TextViewBindingAdapter.setText(this.tvSuccessfulDeliveryTitle, successfulDeliveryText);
            this.tvSuccessfulDeliveryTitle.setVisibility(successfulDeliveryVisibility);
            this.viewCod.setVisibility(codVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.customerInformation
        flag 1 (0x2L): powerViewModel.online
        flag 2 (0x4L): powerViewModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
