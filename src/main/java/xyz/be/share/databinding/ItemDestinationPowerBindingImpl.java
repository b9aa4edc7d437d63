/*
 * Concrete binding that fills a destination row and enables or disables it based on the view
 * model's loading flag. setDes, setMViewModel and changes to the observed loading LiveData each
 * set a bit in mDirtyFlags and request a rebind. executeBindings runs only the blocks those bits
 * touch: the Destination block (mask 0xa) sets texts and visibilities, and the loading block (mask
 * 0xd) sets the root's enabled state. The six views are held as fields here rather than in the
 * parent.
 */
package xyz.be.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.share.BR;

public class ItemDestinationPowerBindingImpl extends ItemDestinationPowerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgSelected;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvType;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAddress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgEmpty;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEmpty;

    public ItemDestinationPowerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five child views, each of which carries an expression.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDestinationPowerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observer slot used for the loading LiveData.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Each view's tag is cleared right after it is taken from its slot.
        this.rootLayout.setTag(null);
        this.imgSelected = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.imgSelected.setTag(null);
        this.tvType = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.tvType.setTag(null);
        this.tvAddress = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.tvAddress.setTag(null);
        this.imgEmpty = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.imgEmpty.setTag(null);
        this.tvEmpty = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.tvEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls in both masks, 0xa and 0xd, so a full invalidation runs both blocks.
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
        // Two variables are accepted; any other id returns false.
        if (BR.des == variableId) {
            setDes((xyz.be.model.Destination) variable);
        }
        else if (BR.mViewModel == variableId) {
            setMViewModel((xyz.be.share.online.PowerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDes(@Nullable xyz.be.model.Destination Des) {
        this.mDes = Des;
        synchronized(this) {
            // 0x2 is only in mask 0xa, so a new Destination rewrites the texts and visibilities
            // but leaves the enabled state untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.des);
        super.requestRebind();
    }
    @Override
    public void setMViewModel(@Nullable xyz.be.share.online.PowerViewModel MViewModel) {
        this.mMViewModel = MViewModel;
        synchronized(this) {
            // 0x4 is only in mask 0xd, so a new view model re-registers loading and recomputes the
            // enabled state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeMViewModelLoading(fieldId);
        }
        return false;
    }
    public final boolean onChangeMViewModelLoading(int fieldId) {
        // A whole-object change sets 0x1, which lies in mask 0xd, so only the enabled state is
        // recomputed.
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
            // The flags are copied and cleared under the lock; bits set during this pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean desSelected = false;
        java.lang.String desAddress = null;
        java.lang.String desType = null;
        java.lang.Boolean desIsEmpty = null;
        boolean desEmpty = false;
        int desSelectedViewVISIBLEViewINVISIBLE = 0;
        xyz.be.model.Destination des = mDes;
        java.lang.Boolean desIsSelected = null;
        int desIsEmptyViewGONEViewVISIBLE = 0;
        xyz.be.share.online.PowerViewModel mViewModel = mMViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> mViewModelLoading = null;
        java.lang.Boolean mViewModelLoadingGetValue = null;
        boolean mViewModelLoadingGetValueSafeUnboxMViewModelLoadingGetValue = false;
        int desIsEmptyViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xaL) != 0) {



                // With des null, all four reads stay null, and safeUnbox turns a null Boolean into
                // false.
                if (des != null) {
                    // read des.address
                    desAddress = des.getAddress();
                    // read des.isSelected
                    desIsSelected = des.isSelected();
                    // read des.type
                    desType = des.getType();
                    // read des.isEmpty
                    desIsEmpty = des.isEmpty();
                }


                // read safeUnbox(des.isSelected)
                desSelected = androidx.databinding.ViewDataBinding.safeUnbox(desIsSelected);
                // read safeUnbox(des.isEmpty)
                desEmpty = androidx.databinding.ViewDataBinding.safeUnbox(desIsEmpty);
            // Bits 0x10 to 0x200 record the branch taken on the local copy only; mDirtyFlags never
            // receives them, and this method does not read them later.
            if((dirtyFlags & 0xaL) != 0) {
                if(desSelected) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(desEmpty) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // read safeUnbox(des.isSelected) ? View.VISIBLE : View.INVISIBLE
                desSelectedViewVISIBLEViewINVISIBLE = desSelected ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                // read safeUnbox(des.isEmpty) ? View.GONE : View.VISIBLE
                desIsEmptyViewGONEViewVISIBLE = desEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read safeUnbox(des.isEmpty) ? View.VISIBLE : View.GONE
                desIsEmptyViewVISIBLEViewGONE = desEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (mViewModel != null) {
                    // read mViewModel.loading
                    mViewModelLoading = mViewModel.getLoading();
                }
                // Registering null (no view model or no LiveData) drops the earlier observer in
                // slot 0.
                updateLiveDataRegistration(0, mViewModelLoading);


                if (mViewModelLoading != null) {
                    // read mViewModel.loading.getValue()
                    mViewModelLoadingGetValue = mViewModelLoading.getValue();
                }


                // read safeUnbox(mViewModel.loading.getValue())
                mViewModelLoadingGetValueSafeUnboxMViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mViewModelLoadingGetValue);


                // read !safeUnbox(mViewModel.loading.getValue())
                mViewModelLoadingGetValueSafeUnboxMViewModelLoadingGetValue = !mViewModelLoadingGetValueSafeUnboxMViewModelLoadingGetValue;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Only the root's enabled state is set here; the children's own enabled state is left
            // as it is.
            this.rootLayout.setEnabled(mViewModelLoadingGetValueSafeUnboxMViewModelLoadingGetValue);
        }
        // All Destination-driven writes share mask 0xa, the same mask that computed their values.
        if ((dirtyFlags & 0xaL) != 0) {
            this.imgSelected.setVisibility(desSelectedViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, desType);
            this.tvType.setVisibility(desIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, desAddress);
            this.tvAddress.setVisibility(desIsEmptyViewGONEViewVISIBLE);
            this.imgEmpty.setVisibility(desIsEmptyViewVISIBLEViewGONE);
            this.tvEmpty.setVisibility(desIsEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mViewModel.loading
        flag 1 (0x2L): des
        flag 2 (0x4L): mViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): des.isEmpty ? View.GONE : View.VISIBLE
        flag 5 (0x20L): des.isEmpty ? View.GONE : View.VISIBLE
        flag 6 (0x40L): des.isEmpty ? View.VISIBLE : View.GONE
        flag 7 (0x80L): des.isEmpty ? View.VISIBLE : View.GONE
        flag 8 (0x100L): des.isSelected ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): des.isSelected ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
