/*
 * Declares the view references and the viewModel variable for the fragment_dispatch_city_tour
 * layout, plus static entry points that inflate that layout or attach to an existing view. The two
 * nested panels are bindings of their own. They are registered as contained bindings so this
 * binding can pass updates down to them. setViewModel is left abstract.
 */
package xyz.be.dispatch_city_tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_city_tour.R;
import xyz.be.dispatch_city_tour.in_ride.DispatchCityTourViewModel;

public abstract class FragmentDispatchCityTourBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    public DispatchCityTourViewModel mViewModel;
    @NonNull
    public final ContentCityTourBinding contentCityTourLayout;
    @NonNull
    public final DetailCityTourBinding detailCityTourLayout;
    @NonNull
    public final android.widget.FrameLayout viewBottomSheet;

    /**
     * Each included binding is registered with setContainedBinding right after it is assigned.
     * This links it to this binding so the outer binding can drive its updates.
     */
    public FragmentDispatchCityTourBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentCityTourBinding contentCityTourLayout, DetailCityTourBinding detailCityTourLayout,
        android.widget.FrameLayout viewBottomSheet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentCityTourLayout = contentCityTourLayout;
        setContainedBinding(this.contentCityTourLayout);
        this.detailCityTourLayout = detailCityTourLayout;
        setContainedBinding(this.detailCityTourLayout);
        this.viewBottomSheet = viewBottomSheet;
    }

    /**
     * The implementation in FragmentDispatchCityTourBindingImpl stores the model, raises its dirty
     * bit and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable DispatchCityTourViewModel viewModel);

    @Nullable
    public DispatchCityTourViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentDispatchCityTourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDispatchCityTourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDispatchCityTourBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<FragmentDispatchCityTourBinding>inflateInternal(inflater, R.layout.fragment_dispatch_city_tour, null, false, component);
    }

    @NonNull
    @Deprecated
    public static FragmentDispatchCityTourBinding inflate( @NonNull LayoutInflater inflater, @Nullable ViewGroup root,  boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root.
        return ViewDataBinding.<FragmentDispatchCityTourBinding>inflateInternal(inflater, R.layout.fragment_dispatch_city_tour, root, attachToRoot, component);
    }

    public static FragmentDispatchCityTourBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDispatchCityTourBinding bind(@NonNull View view,  @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_dispatch_city_tour.
        return (FragmentDispatchCityTourBinding) ViewDataBinding.bind(component, view, R.layout.fragment_dispatch_city_tour);
    }
}
