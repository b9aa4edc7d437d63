/*
 * Binds the home screen layout to view models and keeps three buttons in step with LiveData
 * values. A setter or an observed LiveData change ORs a bit into mDirtyFlags under this object's
 * lock. executeBindings then takes and clears all bits at once and uses bit masks to choose which
 * values to re-read and which views to update. Observed LiveData objects sit in three local slots:
 * 0 for traffic, 1 for routeMode and 2 for online. onFieldChange routes changes by those same slot
 * numbers. The constructor maps the views, then calls invalidateAll so the first pass updates
 * every bound view.
 */
package xyz.be.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.home.BR;
import xyz.be.home.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * Gives each listed view id its position in the array that mapBindings builds, here 5 through
     * 32. Slot 0 is the root CoordinatorLayout, and slots 1 to 4 are not in this table.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapContainer, 5);
        sViewsWithIds.put(R.id.viewScheduleBooking, 6);
        sViewsWithIds.put(R.id.btnScheduledBooking, 7);
        sViewsWithIds.put(R.id.tvCountScheduledTrip, 8);
        sViewsWithIds.put(R.id.tvTooltipScheduleBooking, 9);
        sViewsWithIds.put(R.id.btnBeNow, 10);
        sViewsWithIds.put(R.id.btnMenu, 11);
        sViewsWithIds.put(R.id.tvSurgeSelected, 12);
        sViewsWithIds.put(R.id.viewRequestHomeDispatch, 13);
        sViewsWithIds.put(R.id.tvTimeRequest, 14);
        sViewsWithIds.put(R.id.tvDispatchAddress, 15);
        sViewsWithIds.put(R.id.btnCancelHomeDispatch, 16);
        sViewsWithIds.put(R.id.view_notes, 17);
        sViewsWithIds.put(R.id.tv_notes, 18);
        sViewsWithIds.put(R.id.btn_close_notes, 19);
        sViewsWithIds.put(R.id.btnSampling, 20);
        sViewsWithIds.put(R.id.btnViewDeliveryPoint, 21);
        sViewsWithIds.put(R.id.viewRedDotNotification, 22);
        sViewsWithIds.put(R.id.rippleDeliveryPoint, 23);
        sViewsWithIds.put(R.id.tvCod, 24);
        sViewsWithIds.put(R.id.tvTotalPoints, 25);
        sViewsWithIds.put(R.id.tvNumPoint, 26);
        sViewsWithIds.put(R.id.btnCustomerInformation, 27);
        sViewsWithIds.put(R.id.tvTooltipInfo, 28);
        sViewsWithIds.put(R.id.btnBeMarketNotes, 29);
        sViewsWithIds.put(R.id.vwLegendBar, 30);
        sViewsWithIds.put(R.id.viewBeFarWaitingTime, 31);
        sViewsWithIds.put(R.id.tvBeFarWaitingTime, 32);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 33 slots, enough for the highest position, 32. The private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable slots, matching the three cases in
        // onFieldChange. Each argument after it is cast from a fixed array position, so if a
        // layout change puts a view of another type at that position, the cast throws
        // ClassCastException.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[27]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (xyz.be.driver.ui.map.MapView) bindings[5]
            , (xyz.be.dispatch_delivery_multiple.custom_view.RippleBackground) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (xyz.be.common.customerView.AutoGoneTextView) bindings[12]
            , (xyz.be.common.widget.BeChronometer) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (xyz.be.home.widget.LegendBarWidget) bindings[30]
            );
        this.btnLocate.setTag(null);
        this.btnPower.setTag(null);
        this.btnTraffic.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewContentDispatch.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single invalidateAll bit, so the first pass
        // runs every update, including the one-time elevation.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x40. That bit is part of every mask in executeBindings (0x4c, 0x63,
     * 0x61, 0x62 and 0x40), so it forces a full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. It turns false after each executeBindings pass until
     * another change arrives.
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
     * Dispatches on the BR id. Any id this layout does not declare returns false. A value of the
     * wrong class for a known id throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.powerViewModel == variableId) {
            setPowerViewModel((xyz.be.share.online.PowerViewModel) variable);
        }
        else if (BR.homeSharedViewModel == variableId) {
            setHomeSharedViewModel((xyz.be.common.sharing.HomeSharedViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((xyz.be.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x8, so the next pass reads the new model. 0x8 lies only
     * in mask 0x4c, so only btnPower's tint is recomputed, and observer slot 2 moves to the new
     * model's online LiveData.
     */
    public void setPowerViewModel(@Nullable xyz.be.share.online.PowerViewModel PowerViewModel) {
        this.mPowerViewModel = PowerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.powerViewModel);
        super.requestRebind();
    }
    public void setHomeSharedViewModel(@Nullable xyz.be.common.sharing.HomeSharedViewModel HomeSharedViewModel) {
        this.mHomeSharedViewModel = HomeSharedViewModel;
    }
    /**
     * Bit 0x20 falls in masks 0x63, 0x61 and 0x62. The next pass therefore re-reads traffic and
     * routeMode from the new model and updates btnTraffic and btnLocate, but leaves btnPower
     * alone.
     */
    public void setViewModel(@Nullable xyz.be.home.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The slot numbers here are the ids passed to updateLiveDataRegistration in executeBindings.
     * Any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTraffic(fieldId);
            case 1 :
                return onChangeViewModelRouteMode(fieldId);
            case 2 :
                return onChangePowerViewModelOnline(fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 and returns true only for a whole-object change (BR._all); any other fieldId
     * changes nothing and returns false. For example, a new traffic value sets 0x1, which matches
     * masks 0x63 and 0x61 but not 0x62 or 0x4c, so only btnTraffic is updated in the next pass.
     */
    public final boolean onChangeViewModelTraffic(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule with bit 0x2, which passes masks 0x63 and 0x62 only, so only btnLocate is updated.
     */
    public final boolean onChangeViewModelRouteMode(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule with bit 0x4, which matches only mask 0x4c, so only btnPower's tint is recomputed.
     */
    public final boolean onChangePowerViewModelOnline(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.be.share.online.PowerViewModel powerViewModel = mPowerViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> powerViewModelOnline = null;
        java.lang.Boolean powerViewModelOnlineValue = null;
        xyz.be.home.HomeViewModel viewModel = mViewModel;
        int androidxDataBindingViewDataBindingSafeUnboxPowerViewModelOnlineViewBackgroundColorColorColorSelectiveYellowColorColorWhite = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRouteMode = null;
        java.lang.Boolean viewModelRouteModeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTraffic = null;
        java.lang.Boolean viewModelTrafficGetValue = null;
        boolean viewModelRouteModeAndroidxDataBindingViewDataBindingSafeUnboxViewModelRouteModeGetValue = false;
        boolean androidxDataBindingViewDataBindingSafeUnboxPowerViewModelOnlineValue = false;
        boolean viewModelTrafficAndroidxDataBindingViewDataBindingSafeUnboxViewModelTrafficGetValue = false;

        // The power colour must be recomputed when online changed (0x4), a new powerViewModel was
        // set (0x8) or a full invalidate is pending (0x40).
        if ((dirtyFlags & 0x4cL) != 0) {


                if (powerViewModel != null) {
                    // read powerViewModel.online
                    powerViewModelOnline = powerViewModel.getOnline();
                }
                // Points observer slot 2 at the current online LiveData, which is null when
                // powerViewModel is null. Later changes then arrive through onFieldChange case 2.
                updateLiveDataRegistration(2, powerViewModelOnline);


                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // gives the white background.
                if (powerViewModelOnline != null) {
                    // read powerViewModel.online.value
                    powerViewModelOnlineValue = powerViewModelOnline.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(powerViewModel.online.value)
                androidxDataBindingViewDataBindingSafeUnboxPowerViewModelOnlineValue = androidx.databinding.ViewDataBinding.safeUnbox(powerViewModelOnlineValue);
            if((dirtyFlags & 0x4cL) != 0) {
                if(androidxDataBindingViewDataBindingSafeUnboxPowerViewModelOnlineValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // R.color.color_selective_yellow while online, else R.color.color_white
                androidxDataBindingViewDataBindingSafeUnboxPowerViewModelOnlineViewBackgroundColorColorColorSelectiveYellowColorColorWhite = androidxDataBindingViewDataBindingSafeUnboxPowerViewModelOnlineValue ? androidx.databinding.ViewDataBinding.getColorFromResource(btnPower, R.color.color_selective_yellow) : androidx.databinding.ViewDataBinding.getColorFromResource(btnPower, R.color.color_white);
        }
        // Mask 0x63 is the union of 0x61 and 0x62, so this block is skipped unless traffic,
        // routeMode, a new viewModel or a full invalidate is pending.
        if ((dirtyFlags & 0x63L) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.traffic
                        viewModelTraffic = viewModel.getTraffic();
                    }
                    // Slot 0 follows the current traffic LiveData. With no viewModel it is null,
                    // safeUnbox yields false, and btnTraffic is shown inactive.
                    updateLiveDataRegistration(0, viewModelTraffic);


                    if (viewModelTraffic != null) {
                        // read viewModel.traffic.value
                        viewModelTrafficGetValue = viewModelTraffic.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.traffic.value)
                    viewModelTrafficAndroidxDataBindingViewDataBindingSafeUnboxViewModelTrafficGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTrafficGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.routeMode
                        viewModelRouteMode = viewModel.getRouteMode();
                    }
                    // Slot 1 follows routeMode in the same way, and a null model or null value
                    // gives false for btnLocate.
                    updateLiveDataRegistration(1, viewModelRouteMode);


                    if (viewModelRouteMode != null) {
                        // read viewModel.routeMode.value
                        viewModelRouteModeGetValue = viewModelRouteMode.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.routeMode.value)
                    viewModelRouteModeAndroidxDataBindingViewDataBindingSafeUnboxViewModelRouteModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRouteModeGetValue);
            }
        }
        // Each view update uses the same mask as the value it reads, so a view is touched only
        // when its input may have changed. A pass with only 0x1 set leaves btnLocate unchanged.
        if ((dirtyFlags & 0x62L) != 0) {

            xyz.be.common.binding.ViewBindingAdapterKt.setActive(this.btnLocate, viewModelRouteModeAndroidxDataBindingViewDataBindingSafeUnboxViewModelRouteModeGetValue);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            xyz.be.common.binding.ViewBindingAdapterKt.setBackgroundTint(this.btnPower, androidxDataBindingViewDataBindingSafeUnboxPowerViewModelOnlineViewBackgroundColorColorColorSelectiveYellowColorColorWhite);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            xyz.be.common.binding.ViewBindingAdapterKt.setActive(this.btnTraffic, viewModelTrafficAndroidxDataBindingViewDataBindingSafeUnboxViewModelTrafficGetValue);
        }
        // Only the full-invalidate bit reaches this fixed elevation from R.dimen.small_100. It is
        // applied on the first pass and after each invalidateAll, but not when a view model
        // changes.
        if ((dirtyFlags & 0x40L) != 0) {

            xyz.be.common.binding.ViewBindingAdapterKt.setElevationCompat(this.viewContentDispatch, this.viewContentDispatch.getResources().getDimension(R.dimen.small_100));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.traffic
        flag 1 (0x2L): viewModel.routeMode
        flag 2 (0x4L): powerViewModel.online
        flag 3 (0x8L): powerViewModel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): powerViewModel.online.value is false
        flag 8 (0x100L): powerViewModel.online.value is true
    flag mapping end*/
}
