/*
 * Implements that binding. It maps the layout's four slots, including two included layouts, and
 * observes the view model's currentCustomerInformation LiveData. It passes the customer
 * information taken from the wrapping Event to both nested bindings. Dirty bits from view-model
 * changes, LiveData changes and nested-binding changes are gathered under a lock. executeBindings
 * copies and clears them, pushes the customer information down when needed, and then runs the
 * nested bindings' own passes. Invalidation, pending-binding checks and the lifecycle owner are
 * forwarded to both included bindings.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.in_ride.DispatchDeliveryMultipleViewModel;

public class FragmentDispatchDelivery4hBindingImpl extends FragmentDispatchDelivery4hBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in total. setIncludes(1, ...) says that the view in slot 1, the FrameLayout,
        // holds detail_delivery_4h in slot 2 and content_delivery_4h in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"detail_delivery_4h", "content_delivery_4h"},
            new int[] {2, 3},
            new int[] {xyz.be.dispatch_delivery_multiple.R.layout.detail_delivery_4h,
                xyz.be.dispatch_delivery_multiple.R.layout.content_delivery_4h});
        sViewsWithIds = null;
    }

    public FragmentDispatchDelivery4hBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDispatchDelivery4hBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the cases in onFieldChange: 0 for the detail layout, 1 for the content
        // layout and 2 for currentCustomerInformation. Slot 3 (content) is passed before slot 2
        // (detail) to follow the base constructor's parameter order.
        super(bindingComponent, root, 3
            , (xyz.be.dispatch_delivery_multiple.databinding.ContentDelivery4hBinding) bindings[3]
            , (xyz.be.dispatch_delivery_multiple.databinding.DetailDelivery4hBinding) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.viewBottomSheet.setTag(null);
        this.viewTripDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The nested bindings are invalidated too, so their first pass also writes every value.
        detailDelivery4hLayout.invalidateAll();
        contentDeliveryMultipleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or either nested binding has dirty bits.
        if (detailDelivery4hLayout.hasPendingBindings()) {
            return true;
        }
        if (contentDeliveryMultipleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DispatchDeliveryMultipleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DispatchDeliveryMultipleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the nested bindings can observe their own LiveData with the
        // same lifecycle.
        detailDelivery4hLayout.setLifecycleOwner(lifecycleOwner);
        contentDeliveryMultipleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetailDeliveryLayout(fieldId);
            case 1 :
                return onChangeContentDeliveryLayout(fieldId);
            case 2 :
                return onChangeCurrentCustomerInformation(fieldId);
        }
        return false;
    }
    public final boolean onChangeDetailDeliveryLayout(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContentDeliveryLayout(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all from the LiveData sets bit 0x4; other field ids are ignored.
     */
    public final boolean onChangeCurrentCustomerInformation(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.be.model.CustomerInformation customerInformation = null;
        androidx.lifecycle.MutableLiveData<xyz.be.common.utils.Event<xyz.be.model.CustomerInformation>> currentCustomerInformation = null;
        xyz.be.common.utils.Event<xyz.be.model.CustomerInformation> currentCustomerInformationValue = null;
        xyz.be.dispatch_delivery_multiple.in_ride.DispatchDeliveryMultipleViewModel viewModel = mViewModel;
        // 0x1c = 0x10 | 0x8 | 0x4: full invalidation, a new view model or a LiveData change.
        // Changes of the nested layouts alone (0x1, 0x2) skip this block.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentCustomerInformation
                    currentCustomerInformation = viewModel.getCurrentCustomerInformation();
                }
                // Field id 2 is re-registered on each pass, so it keeps observing whichever
                // LiveData the current view model returns.
                updateLiveDataRegistration(2, currentCustomerInformation);


                if (currentCustomerInformation != null) {
                    // read viewModel.currentCustomerInformation.getValue()
                    currentCustomerInformationValue = currentCustomerInformation.getValue();
                }


                // A null at any step (view model, LiveData, value) leaves customerInformation
                // null, and both includes then receive null.
                if (currentCustomerInformationValue != null) {
                    // read viewModel.currentCustomerInformation.getValue().peekContent()
                    customerInformation = currentCustomerInformationValue.peekContent();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Both included layouts receive the same customer information object.
            this.contentDeliveryMultipleLayout.setCustomerInformation(customerInformation);
            this.detailDelivery4hLayout.setCustomerInformation(customerInformation);
        }
        // Runs the nested bindings' pending work inside this pass, after they have received the
        // new customer information.
        executeBindingsOn(detailDelivery4hLayout);
        executeBindingsOn(contentDeliveryMultipleLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailDelivery4hLayout
        flag 1 (0x2L): contentDeliveryMultipleLayout
        flag 2 (0x4L): viewModel.currentCustomerInformation
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
