/*
 * Binds one DropOffInformation onto the drop-off point card. setDropOffInformation stores the
 * model, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and
 * clears those flags under the lock, reads the receiver's name, phone number and address along
 * with the finished, description and cash-on-delivery flags, then writes the texts and three
 * visibility settings. No observable fields are tracked, so a change made inside the model is
 * shown only after the setter or invalidateAll is called again.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;

public class DeliveryDropOffPointLayoutBindingImpl extends DeliveryDropOffPointLayoutBinding {

    /**
     * Slots 7 to 15 are views reached only by id; slots 0 to 6 are the views this binding writes
     * to or clears tags on.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_drop_off, 7);
        sViewsWithIds.put(R.id.btnCallReceiver, 8);
        sViewsWithIds.put(R.id.ll_content, 9);
        sViewsWithIds.put(R.id.ic_cod, 10);
        sViewsWithIds.put(R.id.txt_cod, 11);
        sViewsWithIds.put(R.id.rv_attributes, 12);
        sViewsWithIds.put(R.id.iv_note, 13);
        sViewsWithIds.put(R.id.txt_note, 14);
        sViewsWithIds.put(R.id.btnDeliverThisOrder, 15);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // dirty bits: 0x1 dropOffInformation, 0x2 full rebind
    public long mDirtyFlags = -1L;
    /**
     * The row whose visibility follows hasCod.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    /**
     * The row whose visibility follows isDescription.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView6;

    public DeliveryDropOffPointLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private DeliveryDropOffPointLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.tvDropOffAddress.setTag(null);
        this.tvReceiverName.setTag(null);
        this.tvReceiverPhone.setTag(null);
        this.viewRightSide.setTag(null);
        setRootTag(root);
        // Forces the first pass to write every view even while the model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with the full-rebind bit alone.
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
        if (BR.dropOffInformation == variableId) {
            setDropOffInformation((xyz.be.model.DropOffInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDropOffInformation(@Nullable xyz.be.model.DropOffInformation DropOffInformation) {
        this.mDropOffInformation = DropOffInformation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dropOffInformation);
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
            // Snapshotting and clearing under the lock keeps bits set by a setter during this pass
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dropOffInformationDeliveryFinishedViewVisibility = 0;
        xyz.be.model.DropOffInformation dropOffInformation = mDropOffInformation;
        java.lang.String dropOffInformationUserName = null;
        java.lang.String dropOffInformationDropOffAddress = null;
        int dropOffInformationHasCodViewCodVisibility = 0;
        boolean dropOffInformationIsDeliveryFinished1 = false;
        int dropOffInformationIsDescriptionViewNoteVisibility = 0;
        java.lang.String dropOffInformationDropOffAddress1 = null;
        boolean dropOffInformationHasCod = false;
        java.lang.String androidStringTvReceiverPhoneDropOffInformationDropOffPhoneNo = null;
        boolean dropOffInformationIsDescription = false;
        java.lang.String dropOffInformationDropOffPhoneNo = null;

        // 0x3 covers both the model bit and the full-rebind bit, so either one leads to a full
        // re-read.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the defaults: null name, phone and address, and all three
                // flags false.
                if (dropOffInformation != null) {
                    // read dropOffInformation.userName
                    dropOffInformationUserName = dropOffInformation.getUserName();
                    // read dropOffInformation.dropOffPhoneNo
                    dropOffInformationDropOffPhoneNo = dropOffInformation.getDropOffPhoneNo();
                    // read dropOffInformation.isDeliveryFinished
                    dropOffInformationIsDeliveryFinished1 = dropOffInformation.isDeliveryFinished();
                    // read dropOffInformation.isDescription
                    dropOffInformationIsDescription = dropOffInformation.isDescription();
                    // read dropOffInformation.hasCod
                    dropOffInformationHasCod = dropOffInformation.getHasCod();
                    // read dropOffInformation.dropOffAddress
                    dropOffInformationDropOffAddress = dropOffInformation.getDropOffAddress();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dropOffInformationIsDeliveryFinished1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dropOffInformationIsDescription) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dropOffInformationHasCod) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read @string/name_mobile_number formatted with dropOffInformation.dropOffPhoneNo
                androidStringTvReceiverPhoneDropOffInformationDropOffPhoneNo = String.format(tvReceiverPhone.getResources().getString(R.string.name_mobile_number), dropOffInformationDropOffPhoneNo);
                // read dropOffInformation.isDeliveryFinished ? View.GONE : View.VISIBLE
                dropOffInformationDeliveryFinishedViewVisibility = ((dropOffInformationIsDeliveryFinished1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read dropOffInformation.isDescription ? View.VISIBLE : View.GONE
                dropOffInformationIsDescriptionViewNoteVisibility = ((dropOffInformationIsDescription) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read dropOffInformation.hasCod ? View.VISIBLE : View.GONE
                dropOffInformationHasCodViewCodVisibility = ((dropOffInformationHasCod) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read dropOffInformation.dropOffAddress.trim()
                dropOffInformationDropOffAddress1 = ((dropOffInformationDropOffAddress != null) ? (dropOffInformationDropOffAddress).trim() : null);
        }

        // The phone text is built with String.format even when the model is null, so the format
        // resource then receives a null argument.
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, with hasCod true and isDescription false, the cash-on-delivery row is
            // VISIBLE and the note row GONE; a null model hides both.
            this.mboundView5.setVisibility(dropOffInformationHasCodViewCodVisibility);
            this.mboundView6.setVisibility(dropOffInformationIsDescriptionViewNoteVisibility);
            // The address is trimmed of surrounding whitespace before display, and a null address
            // stays null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDropOffAddress, dropOffInformationDropOffAddress1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiverName, dropOffInformationUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiverPhone, androidStringTvReceiverPhoneDropOffInformationDropOffPhoneNo);
            // viewRightSide is GONE once isDeliveryFinished is true and VISIBLE otherwise,
            // including when the model is null.
            this.viewRightSide.setVisibility(dropOffInformationDeliveryFinishedViewVisibility);
        }
    }
}
