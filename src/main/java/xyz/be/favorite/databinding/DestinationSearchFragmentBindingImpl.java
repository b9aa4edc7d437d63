/*
 * Keeps the search screen's delete button and progress bar in step with two LiveData<Integer>
 * values of FavoriteDestinationViewModel, loading and showClearText, using each value directly as
 * a View visibility constant. Three events OR a bit into mDirtyFlags and request a rebind: setting
 * the model, a LiveData emission, and invalidateAll. executeBindings later swaps the flags out
 * under the object's lock. For each bit mask it re-reads only the affected LiveData, re-registers
 * its observer and updates only the matching view. The bits are 0x1 loading, 0x2 showClearText,
 * 0x4 model and 0x8 full invalidation.
 */
package xyz.be.favorite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.favorite.BR;
import xyz.be.favorite.R;

public class DestinationSearchFragmentBindingImpl extends DestinationSearchFragmentBinding  {

    /**
     * Maps the layout ids of views that carry no binding tag to their slots in the bindings array.
     * Slots 0 to 2 (root, delete button, progress bar) are found through their tags instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvPickLocation, 3);
        sViewsWithIds.put(R.id.icPin, 4);
        sViewsWithIds.put(R.id.etQuerySearch, 5);
        sViewsWithIds.put(R.id.rvDestination, 6);
    }
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public DestinationSearchFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root into a 7-slot array, slots 0 to 6, which the
        // private constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DestinationSearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observed fields. Slot 0 watches loading and slot 1 watches showClearText,
        // the same ids that onFieldChange and updateLiveDataRegistration use.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Clears the layout tag that mapBindings used to locate this view, as also done for the
        // root and progress bar below.
        this.btnDelete.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.progressSearch.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding on that view returns
        // this instance.
        setRootTag(root);
        // Sets only the full-invalidation bit and schedules the first pass, so every branch of
        // executeBindings runs once even before a model is set. With no model both values unbox to
        // 0, which is View.VISIBLE, so both views start visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already selects every mask tested in
                // executeBindings.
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
        // Returns true only for the viewModel variable id; any other id is rejected with false.
        if (BR.viewModel == variableId) {
            setViewModel((xyz.be.favorite.FavoriteDestinationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.be.favorite.FavoriteDestinationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of both masks, 0xd and 0xe. A new model therefore re-reads both
            // LiveData values and re-points both observers, dropping those of the previous model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The library calls this when a registered LiveData emits, and localFieldId is the slot
        // given to updateLiveDataRegistration. Returning true makes the library request a rebind.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged(fieldId);
            case 1 :
                return onShowClearTextChanged(fieldId);
        }
        return false;
    }
    public final boolean onLoadingChanged(int fieldId) {
        switch (fieldId) {
            // LiveData changes arrive as BR._all, and only that id sets bit 0x1. Any other field
            // id is ignored and returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onShowClearTextChanged(int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Reading and zeroing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.be.favorite.FavoriteDestinationViewModel viewModel = mViewModel;
        int viewModelShowClearTextGetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoading = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelShowClearText = null;
        java.lang.Integer viewModelLoadingGetValue = null;
        int viewModelLoadingGetValueInt = 0;
        java.lang.Integer viewModelShowClearTextGetValue = null;

        // 0xf covers all four bits, and the inner masks then split the work per view.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is model 0x4 plus invalidation 0x8 plus loading 0x1. For example, a loading
            // emission sets only 0x1, so this branch runs and the showClearText branch (0xe) does
            // not.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Points observer slot 0 at the current loading LiveData. With null, as when
                    // the model is null, the earlier observer is removed.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    viewModelLoadingGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
            // 0xe is 0x8 plus 0x4 plus showClearText 0x2, mirroring the loading branch for slot 1.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showClearText
                        viewModelShowClearText = viewModel.getShowClearText();
                    }
                    updateLiveDataRegistration(1, viewModelShowClearText);


                    if (viewModelShowClearText != null) {
                        // read viewModel.showClearText.getValue()
                        viewModelShowClearTextGetValue = viewModelShowClearText.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showClearText.getValue())
                    viewModelShowClearTextGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowClearTextGetValue);
            }
        }
        // Uses the same masks as the reads, so a view is written only when its value was
        // recomputed in this pass.
        if ((dirtyFlags & 0xeL) != 0) {

            // The Integer goes straight to setVisibility. A null model or a null value unboxes to
            // 0, View.VISIBLE.
            this.btnDelete.setVisibility(viewModelShowClearTextGetValueInt);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressSearch.setVisibility(viewModelLoadingGetValueInt);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.showClearText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
