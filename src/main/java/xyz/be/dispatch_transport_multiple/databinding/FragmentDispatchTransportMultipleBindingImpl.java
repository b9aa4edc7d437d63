/*
 * Binds the transport-multiple fragment: it reads the current customer information from the view
 * model's LiveData, unwraps it with peekContent and passes the same value to both included layout
 * bindings. Dirty bits in mDirtyFlags record what changed, and executeBindings takes and clears
 * them under the lock, pushes the value down when needed, then runs each child's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also act on the two children, so parent
 * and included layouts stay in step.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_transport_multiple.BR;

public class FragmentDispatchTransportMultipleBindingImpl extends FragmentDispatchTransportMultipleBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: at the root (index 0), detail_transport_multiple binds into slot 1 and
        // content_transport_multiple into slot 2. sViewsWithIds stays null because no other views
        // are looked up by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"detail_transport_multiple", "content_transport_multiple"},
            new int[] {1, 2},
            new int[] {xyz.be.dispatch_transport_multiple.R.layout.detail_transport_multiple,
                xyz.be.dispatch_transport_multiple.R.layout.content_transport_multiple});
        sViewsWithIds = null;
    }

    public FragmentDispatchTransportMultipleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDispatchTransportMultipleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root FrameLayout itself, passed in as viewBottomSheet. Of the 3 local
        // fields, 0 and 1 are handled by the content and detail change methods and 2 is the
        // customer information LiveData.
        super(bindingComponent, root, 3
            , (xyz.be.dispatch_transport_multiple.databinding.ContentTransportMultipleBinding) bindings[2]
            , (xyz.be.dispatch_transport_multiple.databinding.DetailTransportMultipleBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.viewBottomSheet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside the 0x1c mask, so the next pass re-reads the customer
                // information.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so their own views are rewritten rather than only
        // receiving a new value.
        detailTransportMultipleLayout.invalidateAll();
        contentTransportMultipleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either included binding has dirty bits.
        if (detailTransportMultipleLayout.hasPendingBindings()) {
            return true;
        }
        if (contentTransportMultipleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((xyz.be.dispatch_transport_multiple.in_ride.DispatchTransportMultipleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.be.dispatch_transport_multiple.in_ride.DispatchTransportMultipleViewModel ViewModel) {
        // Bit 0x8 is inside the 0x1c mask, so a new model causes the customer information to be
        // read again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both included bindings so their LiveData is observed with the
        // fragment's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        detailTransportMultipleLayout.setLifecycleOwner(lifecycleOwner);
        contentTransportMultipleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 set bits 0x1 and 0x2, which fall outside the 0x1c mask; they mark the
        // binding pending without re-reading the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeContentLayout(fieldId);
            case 1 :
                return onChangeDetailLayout(fieldId);
            case 2 :
                return onChangeCustomerInformation(fieldId);
        }
        return false;
    }
    public final boolean onChangeContentLayout(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDetailLayout(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCustomerInformation(int fieldId) {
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
        // Holds the unwrapped customer information, or null when the model, the LiveData or its
        // value is null.
        xyz.be.model.CustomerInformation viewModelCurrentCustomerInformationPeekContentViewModelCurrentCustomerInformationGetValuePeekContentNull = null;
        xyz.be.dispatch_transport_multiple.in_ride.DispatchTransportMultipleViewModel viewModel = mViewModel;
        xyz.be.common.utils.Event<xyz.be.model.CustomerInformation> viewModelCurrentCustomerInformationGetValue = null;
        androidx.lifecycle.MutableLiveData<xyz.be.common.utils.Event<xyz.be.model.CustomerInformation>> viewModelCurrentCustomerInformation = null;

        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentCustomerInformation
                    viewModelCurrentCustomerInformation = viewModel.getCurrentCustomerInformation();
                }
                // Moves observer slot 2 to the current LiveData, or clears it when the model is
                // null.
                updateLiveDataRegistration(2, viewModelCurrentCustomerInformation);


                if (viewModelCurrentCustomerInformation != null) {
                    // read viewModel.currentCustomerInformation.getValue()
                    viewModelCurrentCustomerInformationGetValue = viewModelCurrentCustomerInformation.getValue();
                }


                if (viewModelCurrentCustomerInformationGetValue != null) {
                    // read viewModel.currentCustomerInformation.getValue().peekContent()
                    viewModelCurrentCustomerInformationPeekContentViewModelCurrentCustomerInformationGetValuePeekContentNull = viewModelCurrentCustomerInformationGetValue.peekContent();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Example: with dirtyFlags 0x4, 0x4 & 0x1c is nonzero, so both children receive the
            // same new value (null included) in one pass.
            this.contentTransportMultipleLayout.setCustomerInformation(viewModelCurrentCustomerInformationPeekContentViewModelCurrentCustomerInformationGetValuePeekContentNull);
            this.detailTransportMultipleLayout.setCustomerInformation(viewModelCurrentCustomerInformationPeekContentViewModelCurrentCustomerInformationGetValuePeekContentNull);
        }
        // Runs after the children's variables are set, so their pending bindings apply the value
        // passed down in this same pass.
        executeBindingsOn(detailTransportMultipleLayout);
        executeBindingsOn(contentTransportMultipleLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentTransportMultipleLayout
        flag 1 (0x2L): detailTransportMultipleLayout
        flag 2 (0x4L): viewModel.currentCustomerInformation
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
