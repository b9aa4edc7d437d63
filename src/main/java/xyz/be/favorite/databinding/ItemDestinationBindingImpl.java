/*
 * Fills one destination row. setData stores a DestinationDisplay, sets dirty bit 0x1 and requests
 * a rebind, and executeBindings copies its name and address into the two text views. invalidateAll
 * uses bit 0x2, and both bits fall under mask 0x3, so either a new item or a full invalidation
 * rewrites both texts. The item is read once per pass and is not observed, so edits to an item
 * already set show up only after setData or invalidateAll.
 */
package xyz.be.favorite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.favorite.BR;
import xyz.be.favorite.R;

public class ItemDestinationBindingImpl extends ItemDestinationBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the pin icon is found by id, at slot 3. The root, name and address (slots 0, 1 and
        // 2) are found by their tags.
        sViewsWithIds.put(R.id.icPin, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemDestinationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Creates four slots, 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemDestinationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares no observed fields. bindings[2] is the address view and bindings[1] the name
        // view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the layout tags used to locate the two text views.
        this.tvDestinationAddress.setTag(null);
        this.tvDestinationName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still passes mask 0x3, so the first pass writes both texts, as
                // null when no item is set yet.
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
        boolean variableSet = true;
        // Returns true only for the data variable id; any other id is rejected with false.
        if (BR.data == variableId) {
            setData((xyz.be.model.DestinationDisplay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable xyz.be.model.DestinationDisplay Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. The views are written later, when the requested
            // rebind runs executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock lets a setData during this pass set a new bit and
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        java.lang.String dataAddress = null;
        xyz.be.model.DestinationDisplay data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, both strings stay null.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.address
                    dataAddress = data.getAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged; a null
            // string leaves the view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDestinationAddress, dataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDestinationName, dataName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
