/*
 * Binding for item_attribute that passes the icon of an AttributesData to ivIcon through
 * setVehicleImage; tvNote is found by ID and receives no value here. setData sets bit 1 and
 * invalidateAll sets bit 2 in dirtyFlags. executeBindings clears them under the lock and applies
 * the icon whenever either bit was set.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import xyz.be.common.binding.DispatchTransportBindingKt;
import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.model.AttributesData;

public class ItemAttributeBindingImpl extends ItemAttributeBinding {
    /**
     * Only tv_note is found by ID, in slot 2. The root (slot 0) and ivIcon (slot 1) are found
     * through their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_note, 2);
    }

    /**
     * Starts with all bits set. The constructor's call to invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemAttributeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    /**
     * mapBindings was asked for 3 slots, so indices 0 to 2 are the only valid ones here.
     */
    private ItemAttributeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        this.ivIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AttributesData data = this.mData;
        // Null data gives a null icon. That null is still passed to setVehicleImage whenever a
        // trigger bit is set, so clearing the data reaches the adapter.
        String icon = ((dirtyFlags & 3L) != 0) && (data != null) ?
                     data.getIcon() : null;

        if ((dirtyFlags & 3L) != 0) {
            DispatchTransportBindingKt.setVehicleImage(this.ivIcon, icon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than BR.data, so a generic caller learns that the
        // variable belongs to another layout.
        if (BR.data == variableId) {
            setData((AttributesData) variable);
            return true;
        }
        return false;
    }

    /**
     * The local field count is 0, so no field is observed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setData(@Nullable AttributesData data) {
        // Several calls before the rebind runs end in one pass that uses only the last value.
        this.mData = data;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
}
