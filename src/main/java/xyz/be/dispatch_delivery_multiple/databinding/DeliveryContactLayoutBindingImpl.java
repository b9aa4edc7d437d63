/*
 * Shows a customer's contact details and one of two contact-button panels according to
 * CustomerInformation. setCustomerInformation stores the model, marks bit 0x4 and asks for a
 * rebind. executeBindings then takes and clears the dirty flags under the lock, reads the model
 * and pushes names, rating and visibility onto the views. The two included button bindings get the
 * same model and are run at the end of every pass. A change reported by either included binding
 * only sets bit 0x1 or 0x2, which reruns the included bindings but does not re-read the model.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;

public class DeliveryContactLayoutBindingImpl extends DeliveryContactLayoutBinding {

    /**
     * Describes the two includes of delivery_button_contact_layout: the root view (slot 0) holds
     * the one bound into slot 7 (viewContactArrive), and the view in slot 1 holds the one bound
     * into slot 6 (viewContactStarted).
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // dirty bits: 0x1 and 0x2 included layouts, 0x4 customerInformation, 0x8 full rebind
    public long mDirtyFlags = -1L;
    static {
        // 11 is the total number of binding slots, 0 to 10, and must match the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"delivery_button_contact_layout"}, new int[] {7}, new int[] {xyz.be.dispatch_delivery_multiple.R.layout.delivery_button_contact_layout});
        sIncludes.setIncludes(1, new String[] {"delivery_button_contact_layout"}, new int[] {6}, new int[] {xyz.be.dispatch_delivery_multiple.R.layout.delivery_button_contact_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sender, 8);
        sViewsWithIds.put(R.id.tv_receiver, 9);
        sViewsWithIds.put(R.id.btnCallReceiver, 10);
    }

    public DeliveryContactLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 11-slot array with the views and
        // included bindings, using sIncludes and sViewsWithIds to place them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DeliveryContactLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields, the two included bindings handled in
        // onFieldChange; the casts must follow the superclass parameter order, so a slot swap
        // would hand a view to the wrong field.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (xyz.be.dispatch_delivery_multiple.databinding.DeliveryButtonContactLayoutBinding) bindings[7]
            , (xyz.be.dispatch_delivery_multiple.databinding.DeliveryButtonContactLayoutBinding) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, leaving the tag free on each
        // bound view.
        this.mboundView0.setTag(null);
        this.tvNameReceiver.setTag(null);
        this.tvSenderName.setTag(null);
        this.tvSenderRating.setTag(null);
        this.viewReceiver.setTag(null);
        this.viewSender.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty so the first pass writes every view even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        viewContactStarted.invalidateAll();
        viewContactArrive.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewContactStarted.hasPendingBindings()) {
            return true;
        }
        if (viewContactArrive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.customerInformation == variableId) {
            setCustomerInformation((xyz.be.model.CustomerInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomerInformation(@Nullable xyz.be.model.CustomerInformation CustomerInformation) {
        this.mCustomerInformation = CustomerInformation;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.customerInformation);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewContactStarted.setLifecycleOwner(lifecycleOwner);
        viewContactArrive.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewContactArrive(fieldId);
            case 1 :
                return onChangeViewContactStarted(fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts; it sets bit 0x1 and returns true so a rebind
     * follows, while any other field id is ignored.
     */
    public final boolean onChangeViewContactArrive(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewContactStarted(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying then zeroing the flags under the lock means a setter call made during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customerInformationRating = null;
        xyz.be.model.PickUpInformation customerInformationPickUpInformation = null;
        xyz.be.model.CustomerInformation customerInformation = mCustomerInformation;
        boolean customerInformationIsDeliveryStartAvailable = false;
        java.lang.String customerInformationPickUpInformationUserName = null;
        int viewSenderVisibility = 0;
        xyz.be.model.DropOffInformation customerInformationDropOffInProgress = null;
        int viewContactStartedViewVisibility = 0;
        java.lang.String customerInformationDropOffInProgressUserName = null;

        // 0xc is bit 0x4 (model changed) plus bit 0x8 (full rebind); a pass triggered only by bit
        // 0x1 or 0x2 skips reading the model and writing the views.
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null model the locals keep their defaults: null texts and
                // isDeliveryStartAvailable false.
                if (customerInformation != null) {
                    // read customerInformation.rating
                    customerInformationRating = customerInformation.getRating();
                    // read customerInformation.pickUpInformation
                    customerInformationPickUpInformation = customerInformation.getPickUpInformation();
                    // read customerInformation.dropOffInProgress
                    customerInformationDropOffInProgress = customerInformation.getDropOffInProgress();
                    // read customerInformation.isDeliveryStartAvailable
                    customerInformationIsDeliveryStartAvailable = customerInformation.isDeliveryStartAvailable();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(customerInformationIsDeliveryStartAvailable) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // read customerInformation.pickUpInformation.userName
                customerInformationPickUpInformationUserName = (customerInformationPickUpInformation != null) ? customerInformationPickUpInformation.getUserName() : null;
                // read customerInformation.dropOffInProgress.userName
                customerInformationDropOffInProgressUserName = (customerInformationDropOffInProgress != null) ? customerInformationDropOffInProgress.getUserName() : null;

                // read customerInformation.isDeliveryStartAvailable ? true : false
                viewContactStartedViewVisibility = ((customerInformationIsDeliveryStartAvailable) ? (true) : false) ? android.view.View.VISIBLE : android.view.View.GONE;
            // the sender views are shown only while the delivery cannot be started yet
            viewSenderVisibility = customerInformationIsDeliveryStartAvailable ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // Two visibility values split the views into pairs. For example, with
            // isDeliveryStartAvailable true, viewContactStarted and viewReceiver become VISIBLE
            // while viewContactArrive and tvSenderRating become GONE; false, including a null
            // model, gives the reverse.
            this.viewContactArrive.getRoot().setVisibility(viewSenderVisibility);
            // Both included bindings receive the same model, null included.
            this.viewContactArrive.setCustomerInfo(customerInformation);
            this.viewContactStarted.getRoot().setVisibility(viewContactStartedViewVisibility);
            this.viewContactStarted.setCustomerInfo(customerInformation);
            // The receiver name comes from dropOffInProgress and the sender name from
            // pickUpInformation; either is null when its part of the model is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameReceiver, customerInformationDropOffInProgressUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSenderName, customerInformationPickUpInformationUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSenderRating, customerInformationRating);
            this.tvSenderRating.setVisibility(viewSenderVisibility);
            this.viewReceiver.setVisibility(viewContactStartedViewVisibility);
        }
        // Runs the included bindings after this binding's own views are written, on every pass, so
        // their visibility and model are already in place.
        executeBindingsOn(viewContactStarted);
        executeBindingsOn(viewContactArrive);
    }
}
