/*
 * sViewsWithIds gives each of the eight child ids a slot from 1 to 8, and mapBindings fills a
 * nine-slot array. The private constructor casts slot 0 to the root MaterialCardView and the rest
 * to the inherited fields, then schedules a first pass. Nothing in the layout is bound to data:
 * setVariable stores nothing, onFieldChange never reports a change, and executeBindings only
 * clears the invalidateAll bit.
 */
package xyz.be.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.home.R;

public class ViewLegendBarBindingImpl extends ViewLegendBarBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llHeatMapNote, 1);
        sViewsWithIds.put(R.id.tvNotAvailableSurge, 2);
        sViewsWithIds.put(R.id.tvLow, 3);
        sViewsWithIds.put(R.id.tvHigh, 4);
        sViewsWithIds.put(R.id.heatMapNote, 5);
        sViewsWithIds.put(R.id.rgSwitchService, 6);
        sViewsWithIds.put(R.id.rbTransport, 7);
        sViewsWithIds.put(R.id.rbDelivery, 8);
    }
    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView mboundView0;

    public ViewLegendBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: one for the root and one for each entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ViewLegendBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. tvHigh takes
        // slot 4, tvLow slot 3 and tvNotAvailableSurge slot 2, matching the table.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until the next executeBindings resets the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
