/*
 * Binds the end-of-ride screen to a TransportEndRideViewModel and a PowerViewModel. Their LiveData
 * drives the receipt title, payment method, fare, discount, toll-fee and cash texts, which of the
 * QR and done buttons is visible, the power button tint, and a toll-fee text watcher. Setters and
 * LiveData callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and refreshes only the view groups whose masks they
 * hit. Three LiveData sources are observed through local field ids 0 (customer information), 1
 * (toll fee text) and 2 (online state), and onFieldChange routes each id back to its own bit.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import xyz.be.common.binding.ViewBindingAdapterKt;
import xyz.be.common.extension.CurrencyExtensionsKt;
import xyz.be.common.extension.PaymentExtensionsKt;
import xyz.be.dispatch_transport_multiple.BR;
import xyz.be.dispatch_transport_multiple.R;
import xyz.be.dispatch_transport_multiple.end_ride.TransportEndRideViewModel;
import xyz.be.model.CustomerInformation;
import xyz.be.model.FareInformation;
import xyz.be.model.PaymentMethod;
import xyz.be.share.online.PowerViewModel;

public class FragmentTransportEndRideBindingImpl extends FragmentTransportEndRideBinding {

    @Nullable
    public static final android.util.SparseIntArray viewIdIndexes;
    static {
        // Views with no binding expression are found by id. Each id maps to its slot in the
        // bindings array, slots 11 to 23, after the 11 tagged views in slots 0 to 10.
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.app_bar_layout, 11);
        viewIdIndexes.put(R.id.scroll_view_content, 12);
        viewIdIndexes.put(R.id.tv_payment_method_title, 13);
        viewIdIndexes.put(R.id.tv_trip_costs_title, 14);
        viewIdIndexes.put(R.id.tv_promotion_title, 15);
        viewIdIndexes.put(R.id.tv_toll_fee_title, 16);
        viewIdIndexes.put(R.id.view_toll_fee, 17);
        viewIdIndexes.put(R.id.tvExtraFeeDefault, 18);
        viewIdIndexes.put(R.id.v_line_divider, 19);
        viewIdIndexes.put(R.id.tv_final_cash_title, 20);
        viewIdIndexes.put(R.id.view_remind, 21);
        viewIdIndexes.put(R.id.btnChangeToCash, 22);
        viewIdIndexes.put(R.id.btnOpenQR, 23);
    }
    /**
     * Created lazily once and reused; each bind pass re-points it at the current view model
     * instead of allocating a new watcher.
     */
    public AfterTextChangedImpl mViewModelInputTollFeeTextChanged;
    /**
     * Bit map: 0x1 customer information, 0x2 toll fee text, 0x4 online state, 0x8 powerViewModel,
     * 0x20 viewModel, 0x40 full invalidation. Starting at -1 sets every bit, so hasPendingBindings
     * reports true until the first pass clears them.
     */
    public long mDirtyFlags = -1L;
    public FragmentTransportEndRideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 24-slot array: slots 0 to 10 from the layout's binding tags, slots
        // 11 to 23 through viewIdIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, viewIdIndexes));
    }
    private FragmentTransportEndRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching ids 0 to 2 used with
        // updateLiveDataRegistration and onFieldChange. Each cast slot must line up with the
        // superclass constructor's view parameters in order.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            );
        // The tags held the layout markers mapBindings used to find these views; they are cleared
        // now that each view is held in a field.
        this.btnDone.setTag(null);
        this.btnPower.setTag(null);
        this.edtExtraFee.setTag(null);
        this.lnlQRAction.setTag(null);
        this.tvFinalCash.setTag(null);
        this.tvPaymentMethod.setTag(null);
        this.tvPromotion.setTag(null);
        this.tvTitleReceipt.setTag(null);
        this.tvTollFeeError.setTag(null);
        this.tvTripCosts.setTag(null);
        this.viewEndTrip.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view and registers all
        // three LiveData observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because every mask in executeBindings
                // (0x4c, 0x61, 0x62, 0x60) contains 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id to the typed setter; a wrongly typed object fails the cast. Unknown ids
     * return false so the caller can tell the variable was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.powerViewModel == variableId) {
            setPowerViewModel((xyz.be.share.online.PowerViewModel) variable);
        }
        else if (BR.paymentMethod == variableId) {
            setPaymentMethod((xyz.be.model.PaymentMethod) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((TransportEndRideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPowerViewModel(@Nullable xyz.be.share.online.PowerViewModel PowerViewModel) {
        this.mPowerViewModel = PowerViewModel;
        synchronized(this) {
            // 0x8 falls only in mask 0x4c, so a new power view model refreshes just the power
            // button tint and re-registers its online LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.powerViewModel);
        super.requestRebind();
    }
    @Override
    public void setPaymentMethod(@Nullable xyz.be.model.PaymentMethod PaymentMethod) {
        this.mPaymentMethod = PaymentMethod;
    }
    @Override
    public void setViewModel(@Nullable TransportEndRideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 lies in masks 0x61, 0x62 and 0x60 but not 0x4c. A new view model therefore
            // rebinds the customer texts, the toll fee text and the watcher, and leaves the power
            // button alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateLiveDataRegistration calls in executeBindings. Returning true tells
        // the base binding to schedule a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomerInformation(fieldId);
            case 1 :
                return onChangeTollFeeValue(fieldId);
            case 2 :
                return onChangePowerOnline(fieldId);
        }
        return false;
    }
    public final boolean onChangePowerOnline(int fieldId) {
        // Only whole-object changes (BR._all) count; any other field id returns false and triggers
        // no rebind. The two handlers below apply the same rule to their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    public final boolean onChangeCustomerInformation(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    public final boolean onChangeTollFeeValue(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change arriving while views
            // are being written sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PowerViewModel powerViewModel = mPowerViewModel;
        TransportEndRideViewModel viewModel = mViewModel;
        int qrActionVisibility = 0;
        int btnDoneVisibility = 0;
        int powerOnlineViewModelJavaLangBooleanColorSelective_yellowViewModelColorWhite = 0;
        // Runs when the online value, the power view model or a full invalidation is dirty.
        if ((dirtyFlags & 0x4cL) != 0) {
            LiveData<Boolean> powerOnline = null;
            if (powerViewModel != null) {
                // read powerViewModel.online
                powerOnline = powerViewModel.getOnline();
            }
            // Registering id 2 swaps the observer to the current LiveData, or drops it when null,
            // so later online changes arrive through onChangePowerOnline.
            updateLiveDataRegistration(2, powerOnline);

            // read powerViewModel.online.getValue()
            boolean powerOnlineValue = ViewDataBinding.safeUnbox(powerOnline != null ? powerOnline.getValue() : null);

            if ((dirtyFlags & 0x4cL) != 0) {
                if (powerOnlineValue) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Example: an online value of null unboxes to false, so the button gets color_white;
            // true gives color_selective_yellow.
            if (powerOnlineValue) {
                powerOnlineViewModelJavaLangBooleanColorSelective_yellowViewModelColorWhite = getColorFromResource(btnPower, R.color.color_selective_yellow);
            }
            else {
                powerOnlineViewModelJavaLangBooleanColorSelective_yellowViewModelColorWhite = getColorFromResource(btnPower, R.color.color_white);
            }
        }

        int paymentMethodVnpayQrValue = 0;
        // The payment constant is only needed by the customer-information block, which uses the
        // same 0x61 mask.
        if ((dirtyFlags & 0x61L) != 0) {
            // read PaymentMethod.VNPAY_QR
            paymentMethodVnpayQrValue = PaymentMethod.VNPAY_QR.getValue();
        }

        AfterTextChangedImpl viewModelInputTollFeeTextChanged = null;
        int tvPaymentMethodText = 0;
        String tvTitleReceiptText = null;
        String tvFinalCashText = null;
        String tvTollFeeErrorText = null;
        String tvPromotionText = null;
        String tvTripCostsText = null;
        String viewModelTollFeeValue = null;
        // 0x63 is the union of the view-model masks below, so none of these blocks runs unless the
        // view model, one of its two LiveData sources or a full invalidation is dirty.
        if ((dirtyFlags & 0x63L) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                    // With a null view model the listener stays null, and no after-text callback
                    // is installed later.
                    if (viewModel != null) {
                        // read viewModel::inputTollFeeTextChanged
                        viewModelInputTollFeeTextChanged = (((mViewModelInputTollFeeTextChanged == null) ? (mViewModelInputTollFeeTextChanged = new AfterTextChangedImpl()) : mViewModelInputTollFeeTextChanged).setValue(viewModel));
                    }
            }

            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<CustomerInformation> viewModelCustomerInformation = null;
                if (viewModel != null) {
                    // read viewModel.customerInformation
                    viewModelCustomerInformation = viewModel.getCustomerInformation();
                }
                // Id 0 keeps the customer information observed, so its later changes come back
                // through onChangeCustomerInformation.
                updateLiveDataRegistration(0, viewModelCustomerInformation);

                CustomerInformation viewModelCustomerInformationValue = null;
                if (viewModelCustomerInformation != null) {
                    // read viewModel.customerInformation.getValue()
                    viewModelCustomerInformationValue = viewModelCustomerInformation.getValue();
                }

                int customerInformationPaymentMethod = 0;
                int customerInformationEngagementId = 0;
                FareInformation customerInformationFareInformation = null;
                double customerInformationMoneyInCash = 0.0;
                // A missing customer information object leaves zero defaults: payment method 0,
                // engagement id 0, cash 0.0 and no fare information.
                if (viewModelCustomerInformationValue != null) {
                    customerInformationPaymentMethod = viewModelCustomerInformationValue.getPaymentMethod();
                    customerInformationEngagementId = viewModelCustomerInformationValue.getEngagementId();
                    customerInformationFareInformation = viewModelCustomerInformationValue.getFareInformation();
                    customerInformationMoneyInCash = viewModelCustomerInformationValue.getMoneyInCash();
                }

                // read paymentMethod == PaymentMethod.VNPAY_QR
                boolean isVnpayQr = customerInformationPaymentMethod == paymentMethodVnpayQrValue;
                // paymentName yields an int that is later passed to setText(int), so it is treated
                // as a string resource id rather than text.
                tvPaymentMethodText = PaymentExtensionsKt.paymentName(customerInformationPaymentMethod);
                // Example: engagement id 42 is boxed and substituted into the receipt format
                // string read from resources.
                tvTitleReceiptText = String.format(tvTitleReceipt.getResources().getString(R.string.receipt),
                        Integer.valueOf(customerInformationEngagementId));
                tvFinalCashText = CurrencyExtensionsKt.formatCurrencyValue(customerInformationMoneyInCash);

                if ((dirtyFlags & 0x61L) != 0) {
                    if (isVnpayQr) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }

                double fareInformationMaximumTollFee = 0.0;
                double fareInformationFareDiscount = 0.0;
                double fareInformationFareOriginal = 0.0;
                // Without fare information all three amounts stay 0.0, and they are still
                // formatted and shown.
                if (customerInformationFareInformation != null) {
                    fareInformationMaximumTollFee = customerInformationFareInformation.getMaximumTollFee();
                    fareInformationFareDiscount = customerInformationFareInformation.getFareDiscount();
                    fareInformationFareOriginal = customerInformationFareInformation.getFareOriginal();
                }

                // read paymentMethod == PaymentMethod.VNPAY_QR ? View.VISIBLE : View.GONE
                qrActionVisibility = isVnpayQr ? View.VISIBLE : View.GONE;
                // read paymentMethod == PaymentMethod.VNPAY_QR ? View.GONE : View.VISIBLE
                btnDoneVisibility = isVnpayQr ? View.GONE : View.VISIBLE;

                // The toll fee and discount are formatted first and then inserted into their
                // format strings; the trip cost is shown as formatted.
                String maximumTollFeeText = CurrencyExtensionsKt.formatCurrencyValue(fareInformationMaximumTollFee);
                String fareDiscountText = CurrencyExtensionsKt.formatCurrencyValue(fareInformationFareDiscount);
                tvTripCostsText = CurrencyExtensionsKt.formatCurrencyValue(fareInformationFareOriginal);
                // Example: a maximum toll fee of 50000.0 becomes a currency string, which fills
                // the placeholder in toll_fee_error.
                tvTollFeeErrorText = String.format(tvTollFeeError.getResources().getString(R.string.toll_fee_error),
                        maximumTollFeeText);
                tvPromotionText = String.format(tvPromotion.getResources().getString(R.string.fare_minus_symbol),
                        fareDiscountText);
            }

            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<String> viewModelTollFeeValueLiveData = null;
                if (viewModel != null) {
                    // read viewModel.tollFeeValue
                    viewModelTollFeeValueLiveData = viewModel.getTollFeeValue();
                }
                // Id 1 observes the toll fee text, so its later changes come back through
                // onChangeTollFeeValue.
                updateLiveDataRegistration(1, viewModelTollFeeValueLiveData);

                // A null LiveData or an unset value leaves the text null.
                if (viewModelTollFeeValueLiveData != null) {
                    // read viewModel.tollFeeValue.getValue()
                    viewModelTollFeeValue = viewModelTollFeeValueLiveData.getValue();
                }
            }
        }
        // Every customer-derived view is written under the mask that computed it, so a null view
        // model writes the defaults computed above.
        if ((dirtyFlags & 0x61L) != 0) {
            // The two controls are mutually exclusive: a VNPAY_QR customer sees the QR action and
            // no done button, and any other payment value gets the reverse.
            this.btnDone.setVisibility(btnDoneVisibility);
            this.lnlQRAction.setVisibility(qrActionVisibility);
            TextViewBindingAdapter.setText(this.tvFinalCash, tvFinalCashText);
            this.tvPaymentMethod.setText(tvPaymentMethodText);
            TextViewBindingAdapter.setText(this.tvPromotion, tvPromotionText);
            TextViewBindingAdapter.setText(this.tvTitleReceipt, tvTitleReceiptText);
            TextViewBindingAdapter.setText(this.tvTollFeeError, tvTollFeeErrorText);
            TextViewBindingAdapter.setText(this.tvTripCosts, tvTripCostsText);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // The colour is an ARGB value already resolved from resources and passed to the shared
            // tint adapter.
            ViewBindingAdapterKt.setBackgroundTint(this.btnPower, powerOnlineViewModelJavaLangBooleanColorSelective_yellowViewModelColorWhite);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the contents are
            // unchanged, so writing back the value just typed does not replace the text.
            TextViewBindingAdapter.setText(this.edtExtraFee, viewModelTollFeeValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The watcher is replaced only when the view model or a full invalidation is dirty.
            // Only the after-text callback is supplied; there are no before- or on-change
            // callbacks and no inverse binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtExtraFee, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelInputTollFeeTextChanged, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        /**
         * The view model the callback is forwarded to; setValue sets it on each pass that sees a
         * view model.
         */
        public xyz.be.dispatch_transport_multiple.end_ride.TransportEndRideViewModel value;
        public AfterTextChangedImpl setValue(xyz.be.dispatch_transport_multiple.end_ride.TransportEndRideViewModel value) {
            this.value = value;
            // Returns null for a null view model, so executeBindings installs no watcher rather
            // than one pointing at null.
            return (value == null) ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // Forwards the edited text to the view model after each change to the field.
            this.value.inputTollFeeTextChanged(arg0);
        }
    }
}
