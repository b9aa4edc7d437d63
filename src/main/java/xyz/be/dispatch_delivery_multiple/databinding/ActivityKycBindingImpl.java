/*
 * Binds a KYC record to two image views of the KYC layout: the front ID card into mboundView1 and
 * the face into mboundView2. setKyc and invalidateAll set bits in mDirtyFlags under the object
 * lock and request a rebind. executeBindings takes and clears those bits, and when bit 0 or bit 1
 * is set it reads both URLs and gives each one to setImageFromUrl. A null KYC sends null for both
 * URLs.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;

public class ActivityKycBindingImpl extends ActivityKycBinding  {

    /**
     * Only views with ids are listed, in slots 3 to 7. Slots 0 to 2 (the root and the two images)
     * are the ones whose tags the constructor resets.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.view_iv_1, 4);
        sViewsWithIds.put(R.id.view_iv_2, 5);
        sViewsWithIds.put(R.id.btn_correct, 6);
        sViewsWithIds.put(R.id.btn_incorrect, 7);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView2;

    public ActivityKycBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 8 slots for indices 0 to 7. This count must grow with sViewsWithIds when a
        // view is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityKycBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // The root and both image views have their tags reset to null once captured. setRootTag
        // then records this binding on the root for later bind lookups.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings happen even if setKyc is never called, which sends null
        // URLs to both images.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits instead of OR-ing them; since executeBindings tests 0x3, flag
                // 1 alone still rebinds both images.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the kyc id is handled; any other id returns false and changes nothing.
        if (BR.kyc == variableId) {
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
            // Flag 0 (0x1). Repeated setKyc calls before a rebind end in one pass using the last
            // record.
            mDirtyFlags |= 0x1L;
        }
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
            // Taking and clearing the bits under the lock keeps a concurrent setKyc from being
            // lost; its new bits schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String kycFaceUrl = null;
        xyz.be.model.KYC kyc = mKyc;
        java.lang.String kycFrontIdCardUrl = null;

        // Either flag 0 or flag 1 makes both URLs be read again; with a null kyc they stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (kyc != null) {
                    // read kyc.faceUrl
                    kycFaceUrl = kyc.getFaceUrl();
                    // read kyc.frontIdCardUrl
                    kycFrontIdCardUrl = kyc.getFrontIdCardUrl();
                }
        }
        // Example: a kyc with faceUrl "f" and frontIdCardUrl "c" yields
        // setImageFromUrl(mboundView1, "c") and then setImageFromUrl(mboundView2, "f"). Swapping
        // these lines would show the face where the ID card belongs.
        if ((dirtyFlags & 0x3L) != 0) {

            xyz.be.dispatch_delivery_multiple.DispatchDeliveryMultipleBindingKt.setImageFromUrl(this.mboundView1, kycFrontIdCardUrl);
            xyz.be.dispatch_delivery_multiple.DispatchDeliveryMultipleBindingKt.setImageFromUrl(this.mboundView2, kycFaceUrl);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): kyc
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
