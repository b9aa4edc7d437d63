/*
 * Concrete binding for dialog_delivery_4h_intro that writes the vehicle name into the title and
 * message. mapBindings fills five slots: 0 is the root; 1 and 2 are the title and message views,
 * found by their tags, which the constructor then clears; 3 and 4 are the close button and banner,
 * found through sViewsWithIds. setVehicleName sets dirty bit 0x1 and invalidateAll sets 0x2, and
 * both request a rebind. executeBindings takes and clears the flags under synchronized(this), then
 * formats two string resources with the name and sets them on the text views.
 */
package xyz.be.driver.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import xyz.be.driver.profile.BR;
import xyz.be.driver.profile.R;

public class DialogDelivery4hIntroBindingImpl extends DialogDelivery4hIntroBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 3);
        sViewsWithIds.put(R.id.ivBanner, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogDelivery4hIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DialogDelivery4hIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters: btnClose from 3, ivBanner from
        // 4, tvMessage from 2 and tvTitle from 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMessage.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.vehicleName == variableId) {
            setVehicleName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVehicleName(@Nullable String VehicleName) {
        this.mVehicleName = VehicleName;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll, so a full rebind is not lost when the
            // name changes too.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.vehicleName hear of the change before the scheduled rebind updates the
        // views.
        notifyPropertyChanged(BR.vehicleName);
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
            // Taking and clearing the flags under the lock means a setter running meanwhile sets a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vehicleName = mVehicleName;
        java.lang.String titleText = null;
        java.lang.String messageText = null;

        // Either bit passes this test. After the constructor the flags are 0x2, and 0x2 & 0x3 = 2;
        // after only setVehicleName they are 0x1, giving 1.
        if ((dirtyFlags & 0x3L) != 0) {
            // fill the vehicle name into the title and message templates
            titleText = String.format(tvTitle.getResources().getString(R.string.delivery_4h_title), vehicleName);
            // Each template is read through its target view's Resources and filled with the same
            // vehicleName snapshot.
            messageText = String.format(tvMessage.getResources().getString(R.string.delivery_4h_intro_message), vehicleName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written in the same pass, so title and message are updated from the
            // same vehicle name.
            TextViewBindingAdapter.setText(this.tvMessage, messageText);
            TextViewBindingAdapter.setText(this.tvTitle, titleText);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
