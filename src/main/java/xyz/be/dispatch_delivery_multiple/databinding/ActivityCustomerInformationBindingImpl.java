/*
 * Implements the customer information binding by mapping the layout's views into an array and then
 * writing KYC values into them on each rebind. setKyc and invalidateAll set bits in mDirtyFlags
 * under the object lock and request a rebind. executeBindings takes those bits and clears them,
 * and if bit 0 or bit 1 was set it reads the avatar and the empty-image flag from the KYC. The
 * avatar goes to the circle image adapter on imUserAvatar, and the flag decides whether the text
 * view mboundView2 is visible or invisible.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;

public class ActivityCustomerInformationBindingImpl extends ActivityCustomerInformationBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slots 0, 1 and 2 (the scroll root, the
     * avatar and the text view) are not listed here; those are the views whose tags the
     * constructor clears.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.tvCustomerName, 4);
        sViewsWithIds.put(R.id.view_cod, 5);
        sViewsWithIds.put(R.id.tv_description, 6);
        sViewsWithIds.put(R.id.middle, 7);
        sViewsWithIds.put(R.id.tvCustomerRating, 8);
        sViewsWithIds.put(R.id.tvTotalCOD, 9);
        sViewsWithIds.put(R.id.imFront, 10);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ActivityCustomerInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 11 slots, one for each index from 0 to 10 used below. If a bound view is
        // added, this count and sViewsWithIds must grow together, or the index would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityCustomerInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // After the mapping, the tags on the three views without an id entry are reset to null.
        // setRootTag then records this binding on the root view, which is how bind can find it
        // again.
        this.imUserAvatar.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run before any kyc is set. That pass loads a null avatar
        // and leaves mboundView2 visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the bits instead of OR-ing them in, dropping any pending kyc bit.
                // That is harmless, because executeBindings tests the mask 0x3, so flag 1 alone
                // still rebinds everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the kyc id is accepted. Any other id returns false and leaves the binding
        // untouched.
        if (BR.kyc == variableId) {
            // A non-null object of another type makes this cast throw ClassCastException.
            setKyc((xyz.be.model.KYC) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKyc(@Nullable xyz.be.model.KYC Kyc) {
        this.mKyc = Kyc;
        synchronized(this) {
            // Sets flag 0 (0x1). Several setKyc calls before the next rebind fold into one pass
            // that uses the last value.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the kyc change before the rebind is scheduled.
        notifyPropertyChanged(BR.kyc);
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
            // Copying and clearing under the lock means a setKyc that arrives while binding runs
            // sets fresh bits and causes another pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean kycIsEmptyImage = null;
        xyz.be.model.KYC kyc = mKyc;
        java.lang.String kycAvatar = null;
        int kycIsEmptyImageViewINVISIBLEViewVISIBLE = 0;
        boolean safeUnboxKycIsEmptyImage = false;

        // The mask 0x3 covers flag 0 (kyc set) and flag 1 (invalidateAll); either one makes both
        // values be read again.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null kyc, both locals stay null, and safeUnbox turns the null flag into
                // false.
                if (kyc != null) {
                    // read kyc.isEmptyImage
                    kycIsEmptyImage = kyc.isEmptyImage();
                    // read kyc.avatar
                    kycAvatar = kyc.getAvatar();
                }

                // read ViewDataBinding.safeUnbox(kyc.isEmptyImage)
                safeUnboxKycIsEmptyImage = androidx.databinding.ViewDataBinding.safeUnbox(kycIsEmptyImage);
            if((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxKycIsEmptyImage) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // hide the view while the image is empty
                kycIsEmptyImageViewINVISIBLEViewVISIBLE = safeUnboxKycIsEmptyImage ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        // Example: a kyc with isEmptyImage true and avatar "a" yields
        // setCircleImageUrl(imUserAvatar, "a") and makes mboundView2 INVISIBLE, so it still takes
        // up its layout space. With isEmptyImage false or null, the text is VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            xyz.be.common.binding.ViewBindingAdapterKt.setCircleImageUrl(this.imUserAvatar, kycAvatar);
            this.mboundView2.setVisibility(kycIsEmptyImageViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): kyc
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): ViewDataBinding.safeUnbox(kyc.isEmptyImage) is false
        flag 3 (0x8L): ViewDataBinding.safeUnbox(kyc.isEmptyImage) is true
    flag mapping end*/
}
