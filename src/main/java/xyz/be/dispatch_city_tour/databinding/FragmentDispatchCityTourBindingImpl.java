/*
 * Pushes the current customer from the view model's LiveData into the two included panels, detail
 * and content. The mDirtyFlags bits mean: 0x1 content panel changed, 0x2 detail panel changed, 0x4
 * LiveData value changed, 0x8 new view model, 0x10 invalidateAll. executeBindings rereads the
 * customer only for the last three bits, hands the same object to both panels, then runs each
 * panel's own pending bindings. invalidateAll, setLifecycleOwner and hasPendingBindings all reach
 * both panels.
 */
package xyz.be.dispatch_city_tour.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import xyz.be.common.utils.Event;
import xyz.be.dispatch_city_tour.BR;
import xyz.be.dispatch_city_tour.R;
import xyz.be.dispatch_city_tour.in_ride.DispatchCityTourViewModel;
import xyz.be.model.CustomerInformation;

public class FragmentDispatchCityTourBindingImpl extends FragmentDispatchCityTourBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root FrameLayout, holds two include tags: detail_city_tour goes to slot 1
        // and content_city_tour to slot 2. These match the casts in the constructor, and the size
        // 3 matches the slot count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"detail_city_tour", "content_city_tour"},
            new int[] {1, 2},
            new int[] {R.layout.detail_city_tour,
                R.layout.content_city_tour});
        sViewsWithIds = null;
    }

    /**
     * The start value -1 keeps all bits set until the constructor's invalidateAll replaces them
     * with 0x10.
     */
    public long mDirtyFlags = -1L;

    public FragmentDispatchCityTourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentDispatchCityTourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 local fields. Ids 0 and 1 are the contained content and detail bindings, and
        // id 2 is the LiveData registered in executeBindings. onFieldChange switches on these ids.
        super(bindingComponent, root, 3
                , (ContentCityTourBinding) bindings[2]
                , (DetailCityTourBinding) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
        );
        this.viewBottomSheet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either panel counts as pending here too, since executeBindings runs both
        // panels.
        if (detailCityTourLayout.hasPendingBindings()) {
            return true;
        }
        if (contentCityTourLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x10L;
        }
        // Each panel is invalidated as well, so a full refresh reaches their views and not just
        // the customer hand-off.
        detailCityTourLayout.invalidateAll();
        contentCityTourLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData is only observed while a lifecycle owner is set, so the owner is passed down to
        // both panels as well.
        super.setLifecycleOwner(lifecycleOwner);
        detailCityTourLayout.setLifecycleOwner(lifecycleOwner);
        contentCityTourLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DispatchCityTourViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DispatchCityTourViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the library that a rebind is needed. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeContentLayout(fieldId);
            case 1 :
                return onChangeDetailLayout(fieldId);
            case 2 :
                return onChangeViewModelCurrentCustomerInformation(fieldId);
        }
        return false;
    }
    public final boolean onChangeContentLayout(int fieldId) {
        // Only BR._all, meaning the whole contained binding changed, raises the flag. Narrower
        // field ids return false.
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
    /**
     * Runs when the observed LiveData emits. 0x4 lies inside the 0x1c mask, so the next pass
     * rereads the customer.
     */
    public final boolean onChangeViewModelCurrentCustomerInformation(int fieldId) {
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
        // Read once, so the whole pass uses a single view model.
        DispatchCityTourViewModel viewModel = mViewModel;
        CustomerInformation viewModelCurrentCustomerInformationPeekContent = null;

        // 0x1c is 0x4 | 0x8 | 0x10. For example, setViewModel raises 0x8, and 0x8 & 0x1c is
        // nonzero, so the customer is reread. A panel change alone (0x1 or 0x2) gives 0 and skips
        // this block.
        if ((dirtyFlags & 0x1cL) != 0) {
                    LiveData viewModelCurrentCustomerInformation = null;
                    if (viewModel != null) {
                        // read viewModel.currentCustomerInformation
                        viewModelCurrentCustomerInformation = viewModel.getCurrentCustomerInformation();
                    }
                    // Moves the observer to the current LiveData under local id 2, even when that
                    // LiveData is null, so an earlier source is no longer watched. Its emissions
                    // come back through onFieldChange case 2.
                    updateLiveDataRegistration(2, viewModelCurrentCustomerInformation);

                    // A null view model, LiveData, value or content leaves the customer null. That
                    // null is still passed to both panels, which then show their empty defaults.
                    Event viewModelCurrentCustomerInformationValue = null;
                    if (viewModelCurrentCustomerInformation != null) {
                        // read viewModel.currentCustomerInformation.getValue()
                        viewModelCurrentCustomerInformationValue = (Event) viewModelCurrentCustomerInformation.getValue();
                    }
                    if (viewModelCurrentCustomerInformationValue != null) {
                        // read viewModel.currentCustomerInformation.getValue().peekContent()
                        viewModelCurrentCustomerInformationPeekContent = (CustomerInformation) viewModelCurrentCustomerInformationValue.peekContent();
                    }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Both panels get the same object, so they always show one customer.
            this.contentCityTourLayout.setCustomerInformation(viewModelCurrentCustomerInformationPeekContent);
            this.detailCityTourLayout.setCustomerInformation(viewModelCurrentCustomerInformationPeekContent);
        }
        // Runs the panels' pending bindings in this same pass, detail first, so the customer set
        // above appears at once.
        executeBindingsOn(detailCityTourLayout);
        executeBindingsOn(contentCityTourLayout);
    }
}
