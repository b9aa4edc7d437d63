/*
 * Fills five fare text views of the switch-payment-method dialog from a LiveData of
 * FareInformation held by a SwitchPaymentMethodViewModel. setViewModel or a change in that
 * LiveData sets a dirty bit under the lock and asks for a rebind. executeBindings then reads the
 * fare, formats each amount with formatCurrencyValue, and writes the texts and the payment-method
 * label. The paymentMethod variable is stored but never read when binding.
 */
package xyz.be.share.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import xyz.be.common.extension.CurrencyExtensionsKt;
import xyz.be.common.extension.PaymentExtensionsKt;
import xyz.be.model.FareInformation;
import xyz.be.model.PaymentMethod;
import xyz.be.share.BR;
import xyz.be.share.R;
import xyz.be.share.vnpay.confirmation.SwitchPaymentMethodViewModel;

public class DialogSwitchPaymentMethodBindingImpl extends DialogSwitchPaymentMethodBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 17 of the bindings array come from these ids. Slots 0 to 5 hold the tagged
        // bound views: frameRoot, tvPaymentMethod, tvTripCosts, tvPromotion, tvExtraFee and
        // tvFinalCash.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvDescription, 7);
        sViewsWithIds.put(R.id.ctlFee, 8);
        sViewsWithIds.put(R.id.tv_payment_method_title, 9);
        sViewsWithIds.put(R.id.v_line_payment_method, 10);
        sViewsWithIds.put(R.id.tv_trip_costs_title, 11);
        sViewsWithIds.put(R.id.tv_promotion_title, 12);
        sViewsWithIds.put(R.id.tv_extra_fee_title, 13);
        sViewsWithIds.put(R.id.v_line_divider, 14);
        sViewsWithIds.put(R.id.tv_final_cash_title, 15);
        sViewsWithIds.put(R.id.btnCancel, 16);
        sViewsWithIds.put(R.id.btnOk, 17);
    }
    @NonNull
    public final FrameLayout frameRoot;

    public DialogSwitchPaymentMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the total slot count, indexes 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private DialogSwitchPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0, the fareInformation LiveData.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[16]
            , (AppCompatButton) bindings[17]
            , (ConstraintLayout) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[11]
            , (View) bindings[14]
            , (View) bindings[10]
            );
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.tvExtraFee.setTag(null);
        this.tvFinalCash.setTag(null);
        this.tvPaymentMethod.setTag(null);
        this.tvPromotion.setTag(null);
        this.tvTripCosts.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It is part of mask 0xd, so the first pass writes
                // all five views.
                mDirtyFlags = 0x8L;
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
        if (BR.paymentMethod == variableId) {
            setPaymentMethod((PaymentMethod) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SwitchPaymentMethodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than paymentMethod and viewModel.
            return variableSet;
    }

    @Override
    public void setPaymentMethod(@Nullable PaymentMethod paymentMethod) {
        // Only stores the value. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads it, so the views do not change on this call.
        this.mPaymentMethod = paymentMethod;
    }
    @Override
    public void setViewModel(@Nullable SwitchPaymentMethodViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is part of mask 0xd, so a new view model re-reads and re-registers the fare
            // LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFareInformation(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelFareInformation(int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Any other field id returns false.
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
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits under one lock keeps a change made during this pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SwitchPaymentMethodViewModel viewModel = this.mViewModel;
        int paymentName = 0;
        Double tollFare = null;
        String extraFeeText = null;
        // 0xd is fareInformation (0x1), viewModel (0x4) and all (0x8).
        long fareFlags = dirtyFlags & 0xdL;
        String tripCostsText;
        String promotionText;
        String finalCashText;

        if (fareFlags != 0L) {
            LiveData<FareInformation> viewModelFareInformation;
            if (viewModel != null) {
                viewModelFareInformation = viewModel.getFareInformation();
            } else {
                viewModelFareInformation = null;
            }
            // Slot 0 matches onFieldChange. A null LiveData drops the current observer.
            updateLiveDataRegistration(0, viewModelFareInformation);
            FareInformation fareInformation;
            if (viewModelFareInformation != null) {
                fareInformation = viewModelFareInformation.getValue();
            } else {
                fareInformation = null;
            }
            double fareOriginal = 0.0;
            double fareFinal;
            double fareDiscount;
            Integer preferredPaymentMode;
            // With no fare, every amount is 0.0 and the payment mode is null. For example, a null
            // fare shows formatCurrencyValue(0.0) in all four amount views and the label for
            // paymentName(0).
            if (fareInformation != null) {
                fareOriginal = fareInformation.getFareOriginal();
                tollFare = fareInformation.getTollFare();
                fareFinal = fareInformation.getFareFinal();
                fareDiscount = fareInformation.getFareDiscount();
                preferredPaymentMode = fareInformation.getPreferredPaymentMode();
            } else {
                fareFinal = 0.0;
                fareDiscount = 0.0;
                preferredPaymentMode = null;
            }
            tripCostsText = CurrencyExtensionsKt.formatCurrencyValue(fareOriginal);
            // A null toll unboxes to 0.0, so the extra fee still shows a formatted zero.
            double tollFareValue = ViewDataBinding.safeUnbox(tollFare);
            finalCashText = CurrencyExtensionsKt.formatCurrencyValue(fareFinal);
            String fareDiscountText = CurrencyExtensionsKt.formatCurrencyValue(fareDiscount);
            // A null preferred mode unboxes to 0.
            int paymentMode = ViewDataBinding.safeUnbox(preferredPaymentMode);
            extraFeeText = CurrencyExtensionsKt.formatCurrencyValue(tollFareValue);
            // Inserts the formatted discount into the fare_minus_symbol string resource.
            promotionText = String.format(tvPromotion.getResources().getString(R.string.fare_minus_symbol), fareDiscountText);
            // paymentName returns an int that setText below treats as a string resource id.
            paymentName = PaymentExtensionsKt.paymentName(paymentMode);
        } else {
            finalCashText = null;
            tripCostsText = null;
            promotionText = null;
        }

        // Same mask as the read above, so the views are written only when the fare or view model
        // changed, and the null placeholders are never set.
        if (fareFlags != 0L) {
            TextViewBindingAdapter.setText(this.tvExtraFee, extraFeeText);
            TextViewBindingAdapter.setText(this.tvFinalCash, finalCashText);
            this.tvPaymentMethod.setText(paymentName);
            TextViewBindingAdapter.setText(this.tvPromotion, promotionText);
            TextViewBindingAdapter.setText(this.tvTripCosts, tripCostsText);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x8.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        00: viewModel.fareInformation
        02: viewModel
        flag mapping end*/
}
