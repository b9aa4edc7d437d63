/*
 * Concrete binding for delivery_4h_contact_layout that maps the inflated view tree into the parent
 * class fields and renders a CustomerInformation into it. Setters and child-change callbacks
 * record what changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads the current order and the deliveryStartAvailable flag,
 * and writes names, rating text and visibilities. The two included button rows act as children:
 * invalidation, pending checks, the lifecycle owner and the customer value are forwarded to them,
 * and their pending bindings run at the end of each pass.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;

public class Delivery4hContactLayoutBindingImpl extends Delivery4hContactLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots in all, indices 0 to 10, matching the size passed to mapBindings
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The button row placed under slot 0, the root, lands in slot 7, which the constructor
        // hands over as viewContactArrive.
        sIncludes.setIncludes(0, 
            new String[] {"delivery_button_contact_layout"},
            new int[] {7},
            new int[] {R.layout.delivery_button_contact_layout});
        // The button row under slot 1, the sender container, lands in slot 6 and becomes
        // viewContactStarted.
        sIncludes.setIncludes(1, 
            new String[] {"delivery_button_contact_layout"},
            new int[] {6},
            new int[] {R.layout.delivery_button_contact_layout});
        // Views found by resource id rather than by binding tag are stored at the given slot; for
        // example, tv_sender goes to slot 8, which the constructor passes as tvSender.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_sender, 8);
        sViewsWithIds.put(R.id.tv_receiver, 9);
        sViewsWithIds.put(R.id.btnCallReceiver, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Delivery4hContactLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an 11-slot array with the views and included
        // bindings that sIncludes and sViewsWithIds describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private Delivery4hContactLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, the two included rows, numbered 0 and 1 in
        // onFieldChange. Slots 1 to 5 hold tagged views, slots 6 and 7 hold the button rows, and
        // slots 8 to 10 hold the id-mapped views.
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
        // Clears the lookup tags on these views now that fields hold them.
        this.mboundView0.setTag(null);
        this.tvNameReceiver.setTag(null);
        this.tvSenderName.setTag(null);
        this.tvSenderRating.setTag(null);
        this.viewReceiver.setTag(null);
        this.viewSender.setTag(null);
        // Tags the root with this binding so a later lookup of the binding from the view finds it.
        setRootTag(root);
        // Forces a first full pass, so the views get values even if setCustomerInformation is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x8, which the 0xc mask in
                // executeBindings accepts.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so their views are rewritten in the same pass through
        // executeBindingsOn.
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
        // A child with work left also counts as pending for this binding.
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
        // Only BR.customerInformation is accepted; any other id returns false and changes nothing,
        // and a value of the wrong type fails the cast.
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
            // Bit 0x4 lies inside the 0xc mask, so the next pass rereads the customer.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.customerInformation);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included rows observe with the same owner as this binding.
        viewContactStarted.setLifecycleOwner(lifecycleOwner);
        viewContactArrive.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is viewContactArrive and 1 is viewContactStarted; returning false tells
        // the runtime that nothing here depends on the change.
        switch (localFieldId) {
            case 0 :
                return onViewContactArriveChanged(fieldId);
            case 1 :
                return onViewContactStartedChanged(fieldId);
        }
        return false;
    }
    public final boolean onViewContactArriveChanged(int fieldId) {
        // Only a whole-object change counts. The bit it sets lies outside the 0xc mask, so it
        // marks pending work without rewriting this layout's own views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewContactStartedChanged(int fieldId) {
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
        // Flags are copied and cleared in one locked step, so a change made while this pass runs
        // sets fresh bits and gets a pass of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.be.model.CustomerInformation customerInformation = mCustomerInformation;
        boolean customerInformationIsDeliveryStartAvailable = false;
        xyz.be.model.Delivery4hInformation customerInformationCurrentOrder = null;
        int viewReceiverVisibility = 0;
        java.lang.Double customerInformationCurrentOrderPickUpRating = null;
        java.lang.String customerInformationCurrentOrderDropOffUserName = null;
        int viewSenderTvSenderRatingAndViewContactArriveRootAndViewContactArriveCustomerInfoViewContactStartedRoot = 0;
        java.lang.String customerInformationCurrentOrderPickUpUserName = null;
        java.lang.String customerInformationCurrentOrderPickUpRatingJavaLangObjectNull = null;

        // Runs only for a new customer or a full invalidation, bit 0x4 or 0x8; bits 0x1 and 0x2
        // from the children alone skip straight to the child passes at the end.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null customer the order stays null and the flag stays false, so the texts
                // are cleared and the not-started layout is shown.
                if (customerInformation != null) {
                    // read customerInformation.currentOrder
                    customerInformationCurrentOrder = customerInformation.getCurrentOrder();
                    // read customerInformation.deliveryStartAvailable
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


                // A null current order leaves both names and the rating null, which blanks the
                // three text views.
                if (customerInformationCurrentOrder != null) {
                    // read customerInformation.currentOrder.pickUpRating
                    customerInformationCurrentOrderPickUpRating = customerInformationCurrentOrder.getPickUpRating();
                    // read customerInformation.currentOrder.dropOffUserName
                    customerInformationCurrentOrderDropOffUserName = customerInformationCurrentOrder.getDropOffUserName();
                    // read customerInformation.currentOrder.pickUpUserName
                    customerInformationCurrentOrderPickUpUserName = customerInformationCurrentOrder.getPickUpUserName();
                }
            // read customerInformation.deliveryStartAvailable ? 0 : 8
            viewReceiverVisibility = ((customerInformationIsDeliveryStartAvailable) ? (0) : (8));
            // read customerInformation.deliveryStartAvailable ? 8 : 0
            viewSenderTvSenderRatingAndViewContactArriveRootAndViewContactArriveCustomerInfoViewContactStartedRoot = ((customerInformationIsDeliveryStartAvailable) ? (8) : (0));

                // A Double rating such as 4.5 becomes the text "4.5"; a null rating yields null
                // text.
                if(customerInformationCurrentOrderPickUpRating != null) {
                    // read customerInformation.currentOrder.pickUpRating.toString()
                    customerInformationCurrentOrderPickUpRatingJavaLangObjectNull = customerInformationCurrentOrderPickUpRating.toString();
                }
        }

        // Example: when deliveryStartAvailable is true, the receiver value is 0 (View.VISIBLE) and
        // the sender value is 8 (View.GONE), so viewReceiver and the started row show while
        // tvSenderRating and the arrive row hide; false swaps both.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameReceiver, customerInformationCurrentOrderDropOffUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSenderName, customerInformationCurrentOrderPickUpUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSenderRating, customerInformationCurrentOrderPickUpRatingJavaLangObjectNull);
            this.tvSenderRating.setVisibility(viewSenderTvSenderRatingAndViewContactArriveRootAndViewContactArriveCustomerInfoViewContactStartedRoot);
            this.viewContactArrive.getRoot().setVisibility(viewSenderTvSenderRatingAndViewContactArriveRootAndViewContactArriveCustomerInfoViewContactStartedRoot);
            // Each row gets the same customer before the child passes below run, so it renders the
            // new value in this same pass.
            this.viewContactArrive.setCustomerInfo(customerInformation);
            this.viewContactStarted.getRoot().setVisibility(viewReceiverVisibility);
            this.viewContactStarted.setCustomerInfo(customerInformation);
            this.viewReceiver.setVisibility(viewReceiverVisibility);
        }
        // Always runs, even when the 0xc block was skipped, so pending work in either row is
        // flushed along with its parent.
        executeBindingsOn(viewContactStarted);
        executeBindingsOn(viewContactArrive);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewContactArrive
        0x2L: viewContactStarted
        0x4L: customerInformation
        0x8L: invalidateAll
        0x10L, 0x40L: customerInformation.deliveryStartAvailable is false
        0x20L, 0x80L: customerInformation.deliveryStartAvailable is true
    */
}
