/*
 * Fills the ActivityAmpBinding view handles from an inflated activity_amp tree and supplies
 * rebinding hooks that have nothing to update. The static table maps each view ID to a slot in the
 * array that mapBindings fills, and the second constructor hands those slots to the base
 * constructor in its parameter order. Pending-work state is a single long guarded by synchronizing
 * on the instance: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads
 * it.
 */
package xyz.be.amp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.be.amp.R;

public class ActivityAmpBindingImpl extends ActivityAmpBinding  {

    /**
     * A null value tells mapBindings that there are no included sub-layouts to bind separately.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 23 index the bindings array, and mapBindings puts the root at slot 0, which
        // is why it is asked for 24 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.amp_step_1, 2);
        sViewsWithIds.put(R.id.btn_connect_amp_now, 3);
        sViewsWithIds.put(R.id.btn_user_manual, 4);
        sViewsWithIds.put(R.id.amp_step_2, 5);
        sViewsWithIds.put(R.id.amp_step_3, 6);
        sViewsWithIds.put(R.id.amp_step_4, 7);
        sViewsWithIds.put(R.id.btn_connect_done, 8);
        sViewsWithIds.put(R.id.amp_step_5, 9);
        sViewsWithIds.put(R.id.amp, 10);
        sViewsWithIds.put(R.id.tvVersionName, 11);
        sViewsWithIds.put(R.id.btn_user_manual_ok, 12);
        sViewsWithIds.put(R.id.btnUpgradeFirmware, 13);
        sViewsWithIds.put(R.id.tvUpgradeFirmware, 14);
        sViewsWithIds.put(R.id.ivNeedUpgrade, 15);
        sViewsWithIds.put(R.id.ivDone, 16);
        sViewsWithIds.put(R.id.progressBar, 17);
        sViewsWithIds.put(R.id.amp_error, 18);
        sViewsWithIds.put(R.id.iv_warning, 19);
        sViewsWithIds.put(R.id.tv_warning_tittle, 20);
        sViewsWithIds.put(R.id.tv_warning_content, 21);
        sViewsWithIds.put(R.id.btn_call_help, 22);
        sViewsWithIds.put(R.id.btn_retry, 23);
    }
    /**
     * The root ConstraintLayout, taken from slot 0, has no field in the base class.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAmpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and stores each view whose ID appears in
        // sViewsWithIds at that ID's slot. An ID missing from the inflated tree leaves its slot
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ActivityAmpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the base class tracks no observable fields. Arguments
        // follow the base constructor's parameter order, not slot order: slot 10 becomes amp, slot
        // 18 becomes ampError, and so on, and each cast must match the widget class in the layout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.ProgressBar) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, which mapping has already consumed; setRootTag then stores this
        // binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock as the writers keeps the non-volatile 64-bit long from being
        // seen half-written.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so nothing is stored, and the method reports true for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields, no observable is ever registered, so there is never a change to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because no view property depends on binding
            // data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
