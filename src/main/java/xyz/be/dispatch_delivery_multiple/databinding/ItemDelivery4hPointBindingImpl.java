/*
 * Binds one Delivery4hInformation model to the views of a delivery card. setDelivery4hInformation
 * stores the model, sets a dirty bit and asks for a rebind. executeBindings then takes and clears
 * the dirty mask under a lock, reads every model getter once, derives visibilities, formatted
 * strings and colors, and writes them into the views in one block. The constructor maps the
 * inflated hierarchy into a 20-slot array, clears the view tags and calls invalidateAll, so the
 * first pass fills every view even before a model is set. mDirtyFlags is the only state shared
 * across threads, and every access to it is guarded by synchronized(this).
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;

public class ItemDelivery4hPointBindingImpl extends ItemDelivery4hPointBinding  {

    /**
     * Places the seven views that have no expression of their own into array slots 13 to 19, next
     * to the slots below 13 that hold the bound views, so the constructor can pass each view to
     * the base class by index.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_header, 13);
        sViewsWithIds.put(R.id.view_header, 14);
        sViewsWithIds.put(R.id.ll_sender, 15);
        sViewsWithIds.put(R.id.iv_sender, 16);
        sViewsWithIds.put(R.id.view_spacing, 17);
        sViewsWithIds.put(R.id.ll_receiver, 18);
        sViewsWithIds.put(R.id.iv_receiver, 19);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemDelivery4hPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 20 must cover the highest index the private constructor reads, which
        // is 19 for iv_receiver.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private ItemDelivery4hPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            );
        // Clears the tags that the mapping step used to find these views, so view code can use
        // setTag freely afterwards.
        this.btnCallReceiver.setTag(null);
        this.btnCallSender.setTag(null);
        this.btnDeliveryThisOrder.setTag(null);
        this.itemView.setTag(null);
        // rootLayout in slot 5 is declared in this class rather than passed to the base
        // constructor, but executeBindings still sets its background.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.rootLayout.setTag(null);
        this.orderStatus.setTag(null);
        this.tvCod.setTag(null);
        this.tvEnd.setTag(null);
        this.tvOrderNumber.setTag(null);
        this.tvReceiverAddress.setTag(null);
        this.tvReceiverName.setTag(null);
        this.tvSenderAddress.setTag(null);
        this.tvSenderName.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view can find it
        // again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x2 alone, which is enough because
                // every branch in executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only bits 0x1 and 0x2 ever reach mDirtyFlags, because the branch bits are set on a
            // local copy inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than delivery4hInformation returns false, so the caller can tell
        // the variable was not applied.
        boolean variableSet = true;
        if (BR.delivery4hInformation == variableId) {
            setDelivery4hInformation((xyz.be.model.Delivery4hInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDelivery4hInformation(@Nullable xyz.be.model.Delivery4hInformation Delivery4hInformation) {
        // The model is assigned outside the lock, and only the flag update is synchronized.
        this.mDelivery4hInformation = Delivery4hInformation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls in a row lead to a single pass.
        notifyPropertyChanged(BR.delivery4hInformation);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes made inside the model reach the views only when the
        // setter or invalidateAll is called again.
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags together under the lock means a setter call during this
        // pass sets a new bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dropOffAddress = null;
        int statusColorSafeUnbox = 0;
        boolean canCallSender = false;
        boolean deliveryThisOrderShowBtnJavaLangBooleanfalse = false;
        java.lang.String dropOffUserName = null;
        java.lang.String statusText = null;
        int btnDeliveryThisOrderVisibility = 0;
        java.lang.Integer statusColor = null;
        int senderCallVisibility = 0;
        int receiverCallVisibility = 0;
        java.lang.Integer markerId = null;
        boolean canCallRecipient = false;
        java.lang.Boolean chooseDeliveryEnabled = null;
        java.lang.Integer statusTextColor = null;
        int codVisibilityInt0Int4 = 0;
        java.lang.Double codAmount = null;
        // The model is read once into a local, so the whole pass uses the same reference even if
        // the setter runs at the same time.
        xyz.be.model.Delivery4hInformation deliveryDelivery4hInformation = mDelivery4hInformation;
        int colorCurrentOrderColor_white = 0;
        boolean deliveryEnabledSafeUnboxChooseDeliveryEnabled = false;
        double codAmountSafeUnbox = 0.0;
        java.lang.String pickUpAddress = null;
        java.lang.String pickUpUserName = null;
        boolean showCod = false;
        int statusTextColorSafeUnbox = 0;
        java.lang.String deliveryDeliveryTvOrderNumberAndroidStringOrderNumber = null;
        java.lang.String deliveryDeliveryTvCodAndroidStringNewRequestCod = null;
        boolean deliveryThisOrderShowBtnJavaLangBooleanfalseCurrentOrder = false;

        // Mask 0x3 matches either the setter bit 0x1 or the invalidate bit 0x2, so either one
        // recomputes every derived value.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model, every local keeps its default. Strings stay null and booleans
                // stay false, so both call buttons become INVISIBLE, the COD text becomes
                // INVISIBLE and the delivery button becomes GONE. safeUnbox turns the null colors
                // into 0 and the null amount into 0.0.
                if (deliveryDelivery4hInformation != null) {
                    // read deliveryDelivery4hInformation.dropOffAddress
                    dropOffAddress = deliveryDelivery4hInformation.getDropOffAddress();
                    // read deliveryDelivery4hInformation.canCallSender
                    canCallSender = deliveryDelivery4hInformation.getCanCallSender();
                    // read deliveryDelivery4hInformation.statusColor
                    statusColor = deliveryDelivery4hInformation.getStatusColor();
                    // read deliveryDelivery4hInformation.dropOffUserName
                    dropOffUserName = deliveryDelivery4hInformation.getDropOffUserName();
                    // read deliveryDelivery4hInformation.statusText
                    statusText = deliveryDelivery4hInformation.getStatusText();
                    // read deliveryDelivery4hInformation.markerId
                    markerId = deliveryDelivery4hInformation.getMarkerId();
                    // read deliveryDelivery4hInformation.canCallRecipient
                    canCallRecipient = deliveryDelivery4hInformation.getCanCallRecipient();
                    // read deliveryDelivery4hInformation.chooseDeliveryEnabled
                    chooseDeliveryEnabled = deliveryDelivery4hInformation.getChooseDeliveryEnabled();
                    // read deliveryDelivery4hInformation.statusTextColor
                    statusTextColor = deliveryDelivery4hInformation.getStatusTextColor();
                    // read deliveryDelivery4hInformation.codAmount
                    codAmount = deliveryDelivery4hInformation.getCodAmount();
                    // read deliveryDelivery4hInformation.pickUpAddress
                    pickUpAddress = deliveryDelivery4hInformation.getPickUpAddress();
                    // read deliveryDelivery4hInformation.pickUpUserName
                    pickUpUserName = deliveryDelivery4hInformation.getPickUpUserName();
                    // read deliveryDelivery4hInformation.showCod
                    showCod = deliveryDelivery4hInformation.isShowCod();
                }
                // These bits record which side of each condition was taken. In this method only
                // bit 0x400 is read back, at the isCurrentOrder check below.
                if((dirtyFlags & 0x3L) != 0) {
                    if(canCallSender) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(canCallRecipient) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(showCod) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read canCallSender ? View.VISIBLE : View.INVISIBLE
                senderCallVisibility = ((canCallSender) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read safeUnbox(statusColor)
                statusColorSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(statusColor);

                // markerId is passed boxed, so a null id reaches String.format as null, and the
                // output depends on the order_number resource string.
                if ((dirtyFlags & 0x3L) != 0) {

                        // read String.format(tvOrderNumber.getResources().getString(R.string.order_number), markerId)
                        deliveryDeliveryTvOrderNumberAndroidStringOrderNumber = java.lang.String.format(tvOrderNumber.getResources().getString(R.string.order_number), markerId);
                }
                // read canCallRecipient ? View.VISIBLE : View.INVISIBLE
                receiverCallVisibility = ((canCallRecipient) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read safeUnbox(chooseDeliveryEnabled)
                deliveryEnabledSafeUnboxChooseDeliveryEnabled = androidx.databinding.ViewDataBinding.safeUnbox(chooseDeliveryEnabled);
                // read safeUnbox(statusTextColor)
                statusTextColorSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(statusTextColor);
                // read safeUnbox(codAmount)
                codAmountSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(codAmount);
                // read showCod ? View.VISIBLE : View.INVISIBLE
                codVisibilityInt0Int4 = ((showCod) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // When delivery is enabled, bits 0x200 and 0x800 are set. When it is disabled,
                // bits 0x100 and 0x400 are set, and bit 0x400 is the one that triggers the
                // isCurrentOrder read.
                if((dirtyFlags & 0x3L) != 0) {
                    if(deliveryEnabledSafeUnboxChooseDeliveryEnabled) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }

                // read safeUnbox(chooseDeliveryEnabled) ? View.VISIBLE : View.GONE
                btnDeliveryThisOrderVisibility = ((deliveryEnabledSafeUnboxChooseDeliveryEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                if ((dirtyFlags & 0x3L) != 0) {

                        // read String.format(tvCod.getResources().getString(R.string.new_request_cod), CurrencyExtensionsKt.formatCurrencyKValue(codAmount))
                        deliveryDeliveryTvCodAndroidStringNewRequestCod = java.lang.String.format(tvCod.getResources().getString(R.string.new_request_cod), xyz.be.common.extension.CurrencyExtensionsKt.formatCurrencyKValue(codAmountSafeUnbox));
                }
        }

        // isCurrentOrder is read only when chooseDeliveryEnabled is false, because when it is true
        // the combined result below is true whatever isCurrentOrder holds.
        if ((dirtyFlags & 0x400L) != 0) {



                    if (deliveryDelivery4hInformation != null) {
                        // read deliveryDelivery4hInformation.isCurrentOrder
                        deliveryThisOrderShowBtnJavaLangBooleanfalseCurrentOrder = deliveryDelivery4hInformation.isCurrentOrder();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // read (safeUnbox(chooseDeliveryEnabled)) ? (true) : (isCurrentOrder)
                deliveryThisOrderShowBtnJavaLangBooleanfalse = ((deliveryEnabledSafeUnboxChooseDeliveryEnabled) ? (true) : (deliveryThisOrderShowBtnJavaLangBooleanfalseCurrentOrder));
                if((dirtyFlags & 0x3L) != 0) {
                    if(deliveryThisOrderShowBtnJavaLangBooleanfalse) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read (deliveryThisOrderShowBtnJavaLangBooleanfalse) ? (androidx.databinding.ViewDataBinding.getColorFromResource(rootLayout, R.color.color_white)) : (androidx.databinding.ViewDataBinding.getColorFromResource(rootLayout, R.color.navi_header))
                colorCurrentOrderColor_white = ((deliveryThisOrderShowBtnJavaLangBooleanfalse) ? (androidx.databinding.ViewDataBinding.getColorFromResource(rootLayout, R.color.color_white)) : (androidx.databinding.ViewDataBinding.getColorFromResource(rootLayout, R.color.navi_header)));
        }
        // Every view write sits in one block under the same 0x3 test, so the views are always
        // updated together from a single model snapshot.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnCallReceiver.setVisibility(receiverCallVisibility);
            this.btnCallSender.setVisibility(senderCallVisibility);
            this.btnDeliveryThisOrder.setVisibility(btnDeliveryThisOrderVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorCurrentOrderColor_white));
            // A null statusColor unboxes to 0, which as an ARGB color is fully transparent.
            this.orderStatus.setCardBackgroundColor(statusColorSafeUnbox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCod, deliveryDeliveryTvCodAndroidStringNewRequestCod);
            this.tvCod.setVisibility(codVisibilityInt0Int4);
            // tvEnd gets its text and color directly from the model, and a null statusText shows
            // as empty text.
            this.tvEnd.setTextColor(statusTextColorSafeUnbox);
            this.tvEnd.setText(statusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNumber, deliveryDeliveryTvOrderNumberAndroidStringOrderNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiverAddress, dropOffAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiverName, dropOffUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSenderAddress, pickUpAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSenderName, pickUpUserName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
