/*
 * Shows a delivery summary held in one Fare4hInformation: six amounts run through
 * formatCurrencyValue, a completed-of-total count string, colors that depend on two success flags,
 * and visibility for the whole panel and the COD block. setFare4hInformation and invalidateAll set
 * bits in mDirtyFlags and call requestRebind. executeBindings later takes and clears those bits
 * under the object lock, reads the model once, derives every display value and pushes them all to
 * the views in one pass. mDirtyFlags is the state shared between callers and that pass, and every
 * access to it is synchronized on this.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import xyz.be.common.extension.CurrencyExtensionsKt;
import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.model.Fare4hInformation;

public class FragmentEndRideParentBindingImpl extends FragmentEndRideParentBinding  {

    /**
     * Maps IDs of views that carry no binding expression to their slots in the bindings array.
     * Slots 0–9 hold the views that mapBindings finds through their binding tags, so these
     * ID-mapped views start at 10.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view_content, 10);
        sViewsWithIds.put(R.id.tv_total_receive_title, 11);
        sViewsWithIds.put(R.id.tv_payment_detail, 12);
        sViewsWithIds.put(R.id.view_content, 13);
        sViewsWithIds.put(R.id.tv_money_in_cash_title, 14);
        sViewsWithIds.put(R.id.tv_collected_title, 15);
        sViewsWithIds.put(R.id.tv_refund_title, 16);
        sViewsWithIds.put(R.id.v_line_divider, 17);
        sViewsWithIds.put(R.id.tv_cod_needs_to_be_collected_title, 18);
    }
    /**
     * Root of the layout, in slot 0. Its visibility is the only property executeBindings sets on
     * it.
     */
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root and fills a 19-slot array, indices 0 to 18, which the private
     * constructor then unpacks.
     */
    public FragmentEndRideParentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    /**
     * Each cast index must match that view's slot, and each argument must sit in the superclass
     * parameter order. A mismatch gives a ClassCastException or puts values on the wrong view. The
     * 0 passed to super is the count of observable local fields, which is why onFieldChange has
     * nothing to handle.
     */
    private FragmentEndRideParentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NestedScrollView) bindings[10]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[11]
            , (View) bindings[17]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[13]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Tags are cleared on the bound views once mapBindings has used them to find the views, so
        // later getTag calls on these views return null.
        this.mboundView0.setTag(null);
        this.tvCodHasBeenCollected.setTag(null);
        this.tvCodHasBeenCollectedTitle.setTag(null);
        this.tvCodNeedsToBeCollected.setTag(null);
        this.tvCollected.setTag(null);
        this.tvMoneyInCash.setTag(null);
        this.tvRefund.setTag(null);
        this.tvSuccessfulDeliveryTitle.setTag(null);
        this.tvTotalReceive.setTag(null);
        this.viewCod.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind, so the views are filled even before any model is set; with a null model that
        // first pass hides the root.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 instead of ORing into them. That bit alone makes every binding
     * in executeBindings run, whichever variable changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is still waiting for executeBindings. The read is done under
     * the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id. It returns false for ids this layout does not declare, so a
     * caller that sets variables generically can tell that nothing was bound.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fare4hInformation == variableId) {
            setFare4hInformation((Fare4hInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x1 under the lock, notifies observers of the fare4hInformation
     * property and schedules a rebind. Several calls before the rebind runs collapse into one pass
     * that uses only the last model. Null is accepted and makes the panel invisible.
     */
    @Override
    public void setFare4hInformation(@Nullable Fare4hInformation fare4hInformation) {
        this.mFare4hInformation = fare4hInformation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fare4hInformation);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is no field change to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setter that runs while the views are
        // being updated then sets fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String totalCodSuccessText = null;
        String totalDriverReimbursementText = null;
        String totalBeEarningsText = null;
        String deliveryChargesText = null;
        String totalCodAmountText = null;
        String totalCashCollectedText = null;
        String successfulDeliveryTitleText = null;
        int codHasBeenCollectedTitleColor = 0;
        int codHasBeenCollectedColor = 0;
        int successfulDeliveryTitleColor = 0;
        int rootVisibility = 0;
        int viewCodVisibility = 0;
        // Reads the model once into a local, so the whole pass works on one snapshot even if
        // setFare4hInformation replaces it meanwhile.
        Fare4hInformation fare4hInformation = mFare4hInformation;

        // 0x3 covers both triggers: a new model (0x1) and invalidateAll (0x2). With a null model
        // the defaults stay in place. Every amount is formatted from 0 and both booleans are
        // false, so the title gets color_cinderella, the COD row gets color_amaranth, the count is
        // formatted from 0 and 0, the root is INVISIBLE and viewCod is GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean fare4hInformationSuccessFullDeliveries = false;
                int fare4hInformationCompletedDeliveries = 0;
                int fare4hInformationTotalCodSuccess = 0;
                int fare4hInformationTotalDriverReimbursement = 0;
                int fare4hInformationTotalBeEarnings = 0;
                boolean fare4hInformationGetCodSuccess = false;
                int fare4hInformationDeliveryCharges = 0;
                int fare4hInformationTotalCodAmount = 0;
                int fare4hInformationTotalCashCollected = 0;
                int fare4hInformationTotalDeliveries = 0;

                if (fare4hInformation != null) {
                    // read fare4hInformation.successFullDeliveries
                    fare4hInformationSuccessFullDeliveries = fare4hInformation.getSuccessFullDeliveries();
                    // read fare4hInformation.completedDeliveries
                    fare4hInformationCompletedDeliveries = fare4hInformation.getCompletedDeliveries();
                    // read fare4hInformation.totalCodSuccess
                    fare4hInformationTotalCodSuccess = fare4hInformation.getTotalCodSuccess();
                    // read fare4hInformation.totalDriverReimbursement
                    fare4hInformationTotalDriverReimbursement = fare4hInformation.getTotalDriverReimbursement();
                    // read fare4hInformation.totalBeEarnings
                    fare4hInformationTotalBeEarnings = fare4hInformation.getTotalBeEarnings();
                    // read fare4hInformation.getCodSuccess
                    fare4hInformationGetCodSuccess = fare4hInformation.isGetCodSuccess();
                    // read fare4hInformation.deliveryCharges
                    fare4hInformationDeliveryCharges = fare4hInformation.getDeliveryCharges();
                    // read fare4hInformation.totalCodAmount
                    fare4hInformationTotalCodAmount = fare4hInformation.getTotalCodAmount();
                    // read fare4hInformation.totalCashCollected
                    fare4hInformationTotalCashCollected = fare4hInformation.getTotalCashCollected();
                    // read fare4hInformation.totalDeliveries
                    fare4hInformationTotalDeliveries = fare4hInformation.getTotalDeliveries();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(fare4hInformationSuccessFullDeliveries) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(fare4hInformationGetCodSuccess) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }
            boolean fare4hInformationIsNull = fare4hInformation == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(fare4hInformationIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Background of the success title: green_light when getSuccessFullDeliveries is
                // true, otherwise color_cinderella. The int is turned into a drawable when the
                // views are updated.
                if(fare4hInformationSuccessFullDeliveries) {
                    successfulDeliveryTitleColor = getColorFromResource(tvSuccessfulDeliveryTitle, R.color.green_light);
                } else {
                    successfulDeliveryTitleColor = getColorFromResource(tvSuccessfulDeliveryTitle, R.color.color_cinderella);
                }
            totalCodSuccessText = CurrencyExtensionsKt.formatCurrencyValue(fare4hInformationTotalCodSuccess);
            totalDriverReimbursementText = CurrencyExtensionsKt.formatCurrencyValue(fare4hInformationTotalDriverReimbursement);
            totalBeEarningsText = CurrencyExtensionsKt.formatCurrencyValue(fare4hInformationTotalBeEarnings);
            // The title and the amount of the collected-COD row always get the same color:
            // color_apple when isGetCodSuccess is true, color_amaranth otherwise.
            if(fare4hInformationGetCodSuccess) {
                codHasBeenCollectedTitleColor = getColorFromResource(tvCodHasBeenCollectedTitle, R.color.color_apple);
                codHasBeenCollectedColor = getColorFromResource(tvCodHasBeenCollected, R.color.color_apple);
            } else {
                codHasBeenCollectedTitleColor = getColorFromResource(tvCodHasBeenCollectedTitle, R.color.color_amaranth);
                codHasBeenCollectedColor = getColorFromResource(tvCodHasBeenCollected, R.color.color_amaranth);
            }
            deliveryChargesText = CurrencyExtensionsKt.formatCurrencyValue(fare4hInformationDeliveryCharges);
            totalCodAmountText = CurrencyExtensionsKt.formatCurrencyValue(fare4hInformationTotalCodAmount);
            // The comparison is strict, so a COD total of 0 or below counts as no COD. Example:
            // totalCodAmount 0 gives hasCodAmount false and viewCod GONE; 15000 gives VISIBLE.
            boolean hasCodAmount = fare4hInformationTotalCodAmount > 0;
            totalCashCollectedText = CurrencyExtensionsKt.formatCurrencyValue(fare4hInformationTotalCashCollected);
            // The resource string is formatted with completed deliveries first and total
            // deliveries second, so its placeholders must take two ints in that order. Example: 3
            // completed of 5 passes (3, 5).
            successfulDeliveryTitleText = String.format(tvSuccessfulDeliveryTitle.getResources().getString(R.string.count_delivery_4h_success), fare4hInformationCompletedDeliveries, fare4hInformationTotalDeliveries);
            // INVISIBLE rather than GONE: a null model hides the summary while the root still
            // takes up its space.
            rootVisibility = fare4hInformationIsNull ? View.INVISIBLE : View.VISIBLE;
            if((dirtyFlags & 0x3L) != 0) {
                if(hasCodAmount) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // GONE takes the COD block out of the layout, so it uses no space.
            viewCodVisibility = hasCodAmount ? View.VISIBLE : View.GONE;
        }
        // Views are updated only when a trigger bit was set. Which amount goes to which view:
        // tvCollected shows totalBeEarnings, tvTotalReceive shows deliveryCharges, tvRefund shows
        // totalDriverReimbursement, tvMoneyInCash shows totalCashCollected, tvCodHasBeenCollected
        // shows totalCodSuccess and tvCodNeedsToBeCollected shows totalCodAmount.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setVisibility(rootVisibility);
            TextViewBindingAdapter.setText(this.tvCodHasBeenCollected, totalCodSuccessText);
            this.tvCodHasBeenCollected.setTextColor(codHasBeenCollectedColor);
            this.tvCodHasBeenCollectedTitle.setTextColor(codHasBeenCollectedTitleColor);
            TextViewBindingAdapter.setText(this.tvCodNeedsToBeCollected, totalCodAmountText);
            TextViewBindingAdapter.setText(this.tvCollected, totalBeEarningsText);
            TextViewBindingAdapter.setText(this.tvMoneyInCash, totalCashCollectedText);
            TextViewBindingAdapter.setText(this.tvRefund, totalDriverReimbursementText);
            ViewBindingAdapter.setBackground(this.tvSuccessfulDeliveryTitle, Converters.convertColorToDrawable(successfulDeliveryTitleColor));
            TextViewBindingAdapter.setText(this.tvSuccessfulDeliveryTitle, successfulDeliveryTitleText);
            TextViewBindingAdapter.setText(this.tvTotalReceive, deliveryChargesText);
            this.viewCod.setVisibility(viewCodVisibility);
        }
    }
    /**
     * Starts with every bit set. The constructor's call to invalidateAll replaces this with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
