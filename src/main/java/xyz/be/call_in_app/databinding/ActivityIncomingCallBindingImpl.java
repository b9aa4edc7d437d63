/*
 * Builds the incoming-call binding by collecting the layout's views into an array and handing them
 * to the abstract parent in that parent's fixed parameter order. A static table maps each view id
 * to a slot in the array, with slot 0 kept for the root ConstraintLayout. Rebind state lives in
 * mDirtyFlags under the object's lock: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, while no view is ever updated.
 */
package xyz.be.call_in_app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.call_in_app.R;

public class ActivityIncomingCallBindingImpl extends ActivityIncomingCallBinding {

    /**
     * Keys are view ids and values are slots in the bindings array; slots run 1 to 15, so with the
     * root at 0 the array needs 16 entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_status, 1);
        sViewsWithIds.put(R.id.tv_from, 2);
        sViewsWithIds.put(R.id.ripple_bg, 3);
        sViewsWithIds.put(R.id.view_driver_ellipse_line, 4);
        sViewsWithIds.put(R.id.iv_driver_avatar, 5);
        sViewsWithIds.put(R.id.view_control, 6);
        sViewsWithIds.put(R.id.view_speaker, 7);
        sViewsWithIds.put(R.id.btn_speaker, 8);
        sViewsWithIds.put(R.id.tv_speaker, 9);
        sViewsWithIds.put(R.id.view_mute_volume, 10);
        sViewsWithIds.put(R.id.btn_mute, 11);
        sViewsWithIds.put(R.id.tv_mute, 12);
        sViewsWithIds.put(R.id.view_call_bottom, 13);
        sViewsWithIds.put(R.id.btn_answer, 14);
        sViewsWithIds.put(R.id.btn_end, 15);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The 16 passed to mapBindings must be one more than the highest slot (15 + 1); any smaller
     * size leaves no room for the last views.
     */
    public ActivityIncomingCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    /**
     * Each cast takes the slot that matches the parent's parameter: btn_answer was put at 14, so
     * bindings[14] becomes btnAnswer, and tv_status at 1 becomes tvStatus, the tenth view
     * argument. A local field count of 0 means no observable fields are tracked.
     */
    private ActivityIncomingCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.skyfishjy.library.RippleBackground) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root, so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        // Marks the binding dirty right away, so a first pass through executeBindings is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting all-ones value with bit 0 alone; hasPendingBindings treats
                // any non-zero value as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through ViewDataBinding instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a rebind was asked for and executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variableId yet stores nothing, so setting a variable never
        // changes what is shown.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no change to a watched object needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags; no bound view is touched, so after this hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
