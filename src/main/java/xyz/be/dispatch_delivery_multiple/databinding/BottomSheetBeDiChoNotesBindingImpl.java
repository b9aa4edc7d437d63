/*
 * Shows a notes string in tvNotes and a currency-formatted codAmount in tvTittle. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the instance lock, then updates only the text views whose inputs changed. The
 * constructor ends with invalidateAll, which marks everything dirty, so the first pass fills both
 * views even if no setter is ever called.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;

public class BottomSheetBeDiChoNotesBindingImpl extends BottomSheetBeDiChoNotesBinding  {

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public BottomSheetBeDiChoNotesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots are collected from the tagged views under root, and no id-only view
        // table is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private BottomSheetBeDiChoNotesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.tvNotes.setTag(null);
        this.tvTittle.setTag(null);
        // The tags are cleared once the views are held in the slots, and the root is then tagged
        // as belonging to this binding.
        setRootTag(root);
        // Invalidating here makes the first executeBindings pass set both texts, with a null notes
        // value and a codAmount read as zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Assigning it instead of OR-ing loses nothing,
                // because 0x4 alone satisfies both masks used in executeBindings, 0x6 and 0x5.
                mDirtyFlags = 0x4L;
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
        // Any id other than notes or codAmount returns false, so the caller can tell the variable
        // was not taken. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.notes == variableId) {
            setNotes((String) variable);
        }
        else if (BR.codAmount == variableId) {
            setCodAmount((Double) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotes(@Nullable String Notes) {
        this.mNotes = Notes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of touching the views now, so several
        // setter calls in a row end in a single pass.
        notifyPropertyChanged(BR.notes);
        super.requestRebind();
    }
    @Override
    public void setCodAmount(@Nullable Double CodAmount) {
        this.mCodAmount = CodAmount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.codAmount);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed inside the lock. A setter running during this pass then
            // sets fresh bits and triggers another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String notes = mNotes;
        java.lang.Double codAmount = mCodAmount;
        java.lang.String tvTitttleStr = null;

        // Mask 0x6 means codAmount (0x2) or invalidate-all (0x4). After only setCodAmount the
        // flags are 0x2: the title is rebuilt, while 0x2 & 0x5 is 0, so tvNotes is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read codAmount.formatCurrencyValue(), a missing amount counts as zero
                    tvTitttleStr = xyz.be.common.extension.CurrencyExtensionsKt.formatCurrencyValue(safeUnbox(codAmount));
                    // read String.format(@string/temp_price, codAmount.formatCurrencyValue())
                    tvTitttleStr = java.lang.String.format(this.tvTittle.getResources().getString(R.string.temp_price), tvTitttleStr);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Reached for notes (0x1) or invalidate-all (0x4). After only setNotes the flags are
            // 0x1, so the title block above is skipped.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotes, notes);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Writes the string built above from the temp_price template, with the formatted
            // amount passed as its single argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTittle, tvTitttleStr);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notes
        flag 1 (0x2L): codAmount
    flag mapping end*/
}
