/*
 * Typed handle for the fragment_home layout: final fields for 32 views, three bindable view-model
 * slots, and static factories that inflate or bind that layout. The no-component inflate and bind
 * overloads get DataBindingUtil.getDefaultComponent() and pass it to the deprecated overloads.
 * Those call ViewDataBinding.inflateInternal or bind with R.layout.fragment_home and cast the
 * result. Views are fixed once in the constructor. The view models are read through plain getters
 * and stored through abstract setters left to a subclass, so each getter returns null until its
 * setter runs.
 */
package xyz.be.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import xyz.be.common.customerView.AutoGoneTextView;
import xyz.be.common.sharing.HomeSharedViewModel;
import xyz.be.common.widget.BeChronometer;
import xyz.be.dispatch_delivery_multiple.custom_view.RippleBackground;
import xyz.be.home.HomeViewModel;
import xyz.be.home.R;
import xyz.be.home.widget.LegendBarWidget;
import xyz.be.driver.ui.map.MapView;
import xyz.be.share.online.PowerViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Declared as a CardView despite the btn prefix, so only View-level calls such as click
     * listeners apply to it.
     */
    @NonNull
    public final CardView btnBeMarketNotes;
    @NonNull
    public final AppCompatImageView btnBeNow;
    /**
     * Typed as a text view, unlike the image-typed btn fields, so its label can be set directly.
     */
    @NonNull
    public final AppCompatTextView btnCancelHomeDispatch;
    @NonNull
    public final AppCompatImageView btnCloseNotes;
    /**
     * Another CardView under a btn name; treat it as a container, not a button widget.
     */
    @NonNull
    public final CardView btnCustomerInformation;
    @NonNull
    public final FloatingActionButton btnLocate;
    @NonNull
    public final FloatingActionButton btnMenu;
    @NonNull
    public final FloatingActionButton btnPower;
    @NonNull
    public final FloatingActionButton btnSampling;
    @NonNull
    public final AppCompatImageView btnScheduledBooking;
    @NonNull
    public final FloatingActionButton btnTraffic;
    /**
     * Typed as a ConstraintLayout, so callers must treat this btn field as a container.
     */
    @NonNull
    public final ConstraintLayout btnViewDeliveryPoint;
    /**
     * Typed as the driver map package's MapView, not a platform class, so calls on it go through
     * that type's own API.
     */
    @NonNull
    public final MapView mapContainer;
    /**
     * A RippleBackground from the delivery custom-view package, not a standard widget.
     */
    @NonNull
    public final RippleBackground rippleDeliveryPoint;
    @NonNull
    public final AppCompatTextView tvBeFarWaitingTime;
    @NonNull
    public final AppCompatTextView tvCod;
    @NonNull
    public final AppCompatTextView tvCountScheduledTrip;
    @NonNull
    public final AppCompatTextView tvDispatchAddress;
    @NonNull
    public final AppCompatTextView tvNotes;
    @NonNull
    public final AppCompatTextView tvNumPoint;
    /**
     * An AutoGoneTextView from the common module, a different type from the plain
     * AppCompatTextView fields around it.
     */
    @NonNull
    public final AutoGoneTextView tvSurgeSelected;
    /**
     * A BeChronometer, not a plain text view, despite the tv prefix.
     */
    @NonNull
    public final BeChronometer tvTimeRequest;
    @NonNull
    public final AppCompatTextView tvTooltipInfo;
    @NonNull
    public final AppCompatTextView tvTooltipScheduleBooking;
    /**
     * Named like a text view but typed as a ConstraintLayout, which has no setText, so any text
     * goes to views inside it.
     */
    @NonNull
    public final ConstraintLayout tvTotalPoints;
    /**
     * A CardView wrapping content; the related text field is tvBeFarWaitingTime.
     */
    @NonNull
    public final CardView viewBeFarWaitingTime;
    /**
     * A FrameLayout, the only field of that type here.
     */
    @NonNull
    public final FrameLayout viewContentDispatch;
    /**
     * A LinearLayoutCompat, the only field of that type here.
     */
    @NonNull
    public final LinearLayoutCompat viewNotes;
    @NonNull
    public final ConstraintLayout viewRedDotNotification;
    @NonNull
    public final ConstraintLayout viewRequestHomeDispatch;
    @NonNull
    public final ConstraintLayout viewScheduleBooking;
    /**
     * A LegendBarWidget from this module's widget package.
     */
    @NonNull
    public final LegendBarWidget vwLegendBar;
    /**
     * Stays null until setHomeSharedViewModel stores a model. Its type comes from the common
     * sharing package, not this module.
     */
    @Bindable
    public HomeSharedViewModel mHomeSharedViewModel;
    /**
     * Stays null until setPowerViewModel stores a model. Its type comes from the shared online
     * package.
     */
    @Bindable
    public PowerViewModel mPowerViewModel;
    /**
     * Stays null until setViewModel stores this module's HomeViewModel.
     */
    @Bindable
    public HomeViewModel mViewModel;

    /**
     * Parameters follow alphabetical field order, and each is stored unchanged. A caller that
     * swaps two views of the same type compiles fine but fills the wrong fields: passing btnMenu's
     * view first among the FloatingActionButton arguments would put it in btnLocate.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView btnBeMarketNotes, AppCompatImageView btnBeNow, AppCompatTextView btnCancelHomeDispatch,
        AppCompatImageView btnCloseNotes, CardView btnCustomerInformation, FloatingActionButton btnLocate,
        FloatingActionButton btnMenu, FloatingActionButton btnPower, FloatingActionButton btnSampling,
        AppCompatImageView btnScheduledBooking, FloatingActionButton btnTraffic,
        ConstraintLayout btnViewDeliveryPoint, MapView mapContainer, RippleBackground rippleDeliveryPoint,
        AppCompatTextView tvBeFarWaitingTime, AppCompatTextView tvCod, AppCompatTextView tvCountScheduledTrip,
        AppCompatTextView tvDispatchAddress, AppCompatTextView tvNotes, AppCompatTextView tvNumPoint,
        AutoGoneTextView tvSurgeSelected, BeChronometer tvTimeRequest, AppCompatTextView tvTooltipInfo,
        AppCompatTextView tvTooltipScheduleBooking, ConstraintLayout tvTotalPoints,
        CardView viewBeFarWaitingTime, FrameLayout viewContentDispatch, LinearLayoutCompat viewNotes,
        ConstraintLayout viewRedDotNotification, ConstraintLayout viewRequestHomeDispatch,
        ConstraintLayout viewScheduleBooking, LegendBarWidget vwLegendBar) {
        // Must run first, since Java requires the parent to be built before the final fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBeMarketNotes = btnBeMarketNotes;
        this.btnBeNow = btnBeNow;
        this.btnCancelHomeDispatch = btnCancelHomeDispatch;
        this.btnCloseNotes = btnCloseNotes;
        this.btnCustomerInformation = btnCustomerInformation;
        this.btnLocate = btnLocate;
        this.btnMenu = btnMenu;
        this.btnPower = btnPower;
        this.btnSampling = btnSampling;
        this.btnScheduledBooking = btnScheduledBooking;
        this.btnTraffic = btnTraffic;
        this.btnViewDeliveryPoint = btnViewDeliveryPoint;
        this.mapContainer = mapContainer;
        this.rippleDeliveryPoint = rippleDeliveryPoint;
        this.tvBeFarWaitingTime = tvBeFarWaitingTime;
        this.tvCod = tvCod;
        this.tvCountScheduledTrip = tvCountScheduledTrip;
        this.tvDispatchAddress = tvDispatchAddress;
        this.tvNotes = tvNotes;
        this.tvNumPoint = tvNumPoint;
        this.tvSurgeSelected = tvSurgeSelected;
        this.tvTimeRequest = tvTimeRequest;
        this.tvTooltipInfo = tvTooltipInfo;
        this.tvTooltipScheduleBooking = tvTooltipScheduleBooking;
        this.tvTotalPoints = tvTotalPoints;
        this.viewBeFarWaitingTime = viewBeFarWaitingTime;
        this.viewContentDispatch = viewContentDispatch;
        this.viewNotes = viewNotes;
        this.viewRedDotNotification = viewRedDotNotification;
        this.viewRequestHomeDispatch = viewRequestHomeDispatch;
        this.viewScheduleBooking = viewScheduleBooking;
        this.vwLegendBar = vwLegendBar;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_home instead of inflating a new one.
     */
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHomeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_home);
    }

    @Nullable
    public HomeSharedViewModel getHomeSharedViewModel() {
        return mHomeSharedViewModel;
    }
    /**
     * Implemented by a subclass; callers read the value back through getHomeSharedViewModel.
     */
    public abstract void setHomeSharedViewModel(@Nullable HomeSharedViewModel homeSharedViewModel);

    @Nullable
    public PowerViewModel getPowerViewModel() {
        return mPowerViewModel;
    }
    /**
     * Implemented by a subclass; the matching getter reads mPowerViewModel.
     */
    public abstract void setPowerViewModel(@Nullable PowerViewModel powerViewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Implemented by a subclass; the matching getter reads mViewModel.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

}
