/*
 * Builds the outgoing-call binding by gathering the layout's views into an array and passing them
 * to the abstract parent in its parameter order. A static table gives each view id its slot, with
 * slot 0 held for the root ConstraintLayout. Rebind state is kept in mDirtyFlags under the
 * object's lock, set by invalidateAll, read by hasPendingBindings and cleared by executeBindings,
 * which updates no views.
 */
package xyz.be.call_in_app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.call_in_app.R;

public class ActivityOutgoingCallBindingImpl extends ActivityOutgoingCallBinding {

    /**
     * Slots run 1 to 13 here; btn_end takes 13 because this layout has no answer button or bottom
     * container.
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
        sViewsWithIds.put(R.id.btn_end, 13);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOutgoingCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 14 is the highest slot, 13, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    /**
     * Each cast takes the slot that matches the parent's parameter: btn_end sits at 13, so
     * bindings[13] is the first view argument, btnEnd, and view_speaker at 7 becomes the last,
     * viewSpeaker.
     */
    private ActivityOutgoingCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.skyfishjy.library.RippleBackground) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root, which DataBindingUtil.getBinding(root) relies on.
        setRootTag(root);
        // Marks the binding dirty, so the first executeBindings pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 alone in place of the starting all-ones value; any non-zero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind is scheduled but executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing, so this call never changes what the views
        // show.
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
            // Only resets the flags, touching no view, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
