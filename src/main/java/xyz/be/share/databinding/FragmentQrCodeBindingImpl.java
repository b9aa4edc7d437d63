/*
 * Concrete binding for fragment_qr_code that shows the view model's fare in tvPrice. setViewModel
 * and changes to the observed LiveData each set a bit in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings then takes and clears the bits, re-reads qrCodeInformation,
 * re-registers its LiveData in observer slot 0 and writes the formatted fare. Only tvPrice carries
 * an expression; the other widgets are just looked up.
 */
package xyz.be.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.share.BR;
import xyz.be.share.R;

public class FragmentQrCodeBindingImpl extends FragmentQrCodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Widgets with IDs take slots 2 to 12. The root (slot 0) and tvPrice (slot 1) are not in
        // this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.imgDone, 3);
        sViewsWithIds.put(R.id.tvPaidSuccess, 4);
        sViewsWithIds.put(R.id.tvPaidSuccessMessage, 5);
        sViewsWithIds.put(R.id.btnDone, 6);
        sViewsWithIds.put(R.id.groupPaidSuccess, 7);
        sViewsWithIds.put(R.id.ctlQRCode, 8);
        sViewsWithIds.put(R.id.tv_warning_content, 9);
        sViewsWithIds.put(R.id.imgQR, 10);
        sViewsWithIds.put(R.id.progressQRCode, 11);
        sViewsWithIds.put(R.id.tv_paid_for_begroup, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 13 slots: the root, tvPrice and the eleven widgets with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot used for qrCodeInformation;
        // bindings[1] becomes tvPrice.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (xyz.be.common.widget.ProgressWheel) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tvPrice's tag is cleared after mapping, just like the root's tag.
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. executeBindings tests mask 0x7, so this bit alone
                // is enough to recompute the price.
                mDirtyFlags = 0x4L;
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
        // Only BR.viewModel is accepted; any other id returns false, reporting that the variable
        // does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((xyz.be.share.vnpay.qr.QRCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.be.share.vnpay.qr.QRCodeViewModel ViewModel) {
        // The order is: store the model, flag 0x2, notify listeners of the viewModel property,
        // then schedule the rebind that reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the qrCodeInformation LiveData registered in executeBindings; changes from any
        // other slot return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQrCodeInformation(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelQrCodeInformation(int fieldId) {
        // Only a whole-object change sets 0x1. Returning true lets the base class schedule a
        // rebind; any other field id changes nothing.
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
            // The flags are copied and cleared inside the lock, so a bit set while this pass runs
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelQrCodeInformationGetValueGetFareViewModelPriceFormatted = null;
        xyz.be.share.vnpay.qr.QRCodeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<xyz.be.model.QRCodeInformation> viewModelQrCodeInformation = null;
        xyz.be.model.QRCodeInformation viewModelQrCodeInformationGetValue = null;

        // Any of the three bits recomputes the price. For example, setViewModel sets 0x2, and 0x2
        // & 0x7 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.qrCodeInformation
                    viewModelQrCodeInformation = viewModel.getQrCodeInformation();
                }
                // Registering null (no view model, or a null LiveData) drops the previous
                // registration in slot 0, so an old view model's LiveData stops triggering
                // rebinds.
                updateLiveDataRegistration(0, viewModelQrCodeInformation);


                // The LiveData value may still be null before it has emitted, and then the fare
                // passed on is 0.0.
                if (viewModelQrCodeInformation != null) {
                    // read viewModel.qrCodeInformation.getValue()
                    viewModelQrCodeInformationGetValue = viewModelQrCodeInformation.getValue();
                }


                // format the fare, 0.0 when there is no information
                viewModelQrCodeInformationGetValueGetFareViewModelPriceFormatted = xyz.be.common.extension.CurrencyExtensionsKt.formatCurrencyValue(viewModelQrCodeInformationGetValue != null ? viewModelQrCodeInformationGetValue.getFare() : 0.0);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses the same mask as the computation, so the text is written exactly when the price
            // was recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, viewModelQrCodeInformationGetValueGetFareViewModelPriceFormatted);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.qrCodeInformation
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
