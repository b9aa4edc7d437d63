/*
 * Concrete binding for the button row that maps its views into the parent fields and shows or
 * hides the chat container from the customer's perfectRide value. setCustomerInfo marks bit 0x1
 * and asks for a rebind. executeBindings takes and clears the flags under the lock and applies the
 * visibility only when the customer changed or everything was invalidated.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;

public class DeliveryButtonContactLayoutBindingImpl extends DeliveryButtonContactLayoutBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-mapped views go to slots 2 to 5; for example, btn_chat goes to slot 2, which the
        // constructor passes as btnChat.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_chat, 2);
        sViewsWithIds.put(R.id.view_count_chat, 3);
        sViewsWithIds.put(R.id.btn_call, 4);
        sViewsWithIds.put(R.id.btn_free_call, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DeliveryButtonContactLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, viewChat found by its binding tag at 1, and the four id-mapped
        // views. There are no included layouts, hence the null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DeliveryButtonContactLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange below never has a field to react to and
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the lookup tag now that a field holds viewChat.
        this.viewChat.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass applies the visibility even before a customer is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only BR.customerInfo is accepted; other ids return false and change nothing.
        boolean variableSet = true;
        if (BR.customerInfo == variableId) {
            setCustomerInfo((xyz.be.model.CustomerInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomerInfo(@Nullable xyz.be.model.CustomerInformation CustomerInfo) {
        this.mCustomerInfo = CustomerInfo;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask checked in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customerInfo);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen in one locked step, so bits set by a setter during this pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.be.model.CustomerInformation customerInfo = mCustomerInfo;
        java.lang.Boolean customerInfoIsPerfectRide = null;
        int viewChatVisibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxCustomerInfoIsPerfectRide = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null customer leaves the Boolean null.
                if (customerInfo != null) {
                    // read customerInfo.perfectRide
                    customerInfoIsPerfectRide = customerInfo.isPerfectRide();
                }


            // read androidx.databinding.ViewDataBinding.safeUnbox(customerInfo.perfectRide)
            androidxDatabindingViewDataBindingSafeUnboxCustomerInfoIsPerfectRide = androidx.databinding.ViewDataBinding.safeUnbox(customerInfoIsPerfectRide);
            // safeUnbox has already turned a null perfectRide into false, so a missing customer or
            // value leaves the chat visible.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxCustomerInfoIsPerfectRide) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(customerInfo.perfectRide) ? 8 : 0
                viewChatVisibility = ((androidxDatabindingViewDataBindingSafeUnboxCustomerInfoIsPerfectRide) ? (8) : (0));
        }

        // Example: perfectRide true gives 8 (View.GONE) and hides viewChat; false or null gives 0
        // (View.VISIBLE).
        if ((dirtyFlags & 0x3L) != 0) {

            this.viewChat.setVisibility(viewChatVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: customerInfo
        0x2L: invalidateAll
        0x4L: safeUnbox(customerInfo.perfectRide) is false
        0x8L: safeUnbox(customerInfo.perfectRide) is true
    */
}
