/*
 * Fills the change-destination dialog with one value, the address of the model's first drop-off,
 * shown in tvSubAddress. The constructor maps four views, clears their tags, stores the binding on
 * the root and invalidates. setCustomerInformation stores the model, sets bit 0x1 and requests a
 * rebind, and executeBindings then snapshots and clears the flags under the lock and writes the
 * text.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_transport_multiple.BR;
import xyz.be.dispatch_transport_multiple.R;

public class DialogChangeDestinationBindingImpl extends DialogChangeDestinationBinding {

    /**
     * ivDropOff and btnOk are found by ID at slots 2 and 3; slots 0 and 1, the root layout and
     * tvSubAddress, are the tagged views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_drop_off, 2);
        sViewsWithIds.put(R.id.btn_ok, 3);
    }

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation; the field starts as all ones and the
     * constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public DialogChangeDestinationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogChangeDestinationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubAddress.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so tvSubAddress is written even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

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

    @Override
    public void setCustomerInformation(@Nullable xyz.be.model.CustomerInformation CustomerInformation) {
        this.mCustomerInformation = CustomerInformation;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customerInformation);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; edits inside the model show
        // only after the setter or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customerInformationDropOffInformationDropOffAddress = null;
        xyz.be.model.CustomerInformation customerInformation = mCustomerInformation;
        xyz.be.model.DropOffInformation customerInformationFirstDropOffInformation = null;

        // A null model or a null first drop-off leaves the address null, so tvSubAddress receives
        // null text; btnOk and ivDropOff are never written here.
        if ((dirtyFlags & 0x3L) != 0) {
            if (customerInformation != null) {
                // read customerInformation.firstDropOffInformation
                customerInformationFirstDropOffInformation = customerInformation.getFirstDropOffInformation();
            }

            if (customerInformationFirstDropOffInformation != null) {
                // read customerInformation.firstDropOffInformation.dropOffAddress
                customerInformationDropOffInformationDropOffAddress = customerInformationFirstDropOffInformation.getDropOffAddress();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubAddress, customerInformationDropOffInformationDropOffAddress);
        }
    }
}
