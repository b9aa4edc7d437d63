/*
 * Holds typed references to the views of the destination_search_fragment layout and to the
 * FavoriteDestinationViewModel it binds. Static factories produce it either by inflating that
 * layout or by binding a view that was already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The library then
 * returns the concrete subclass mapped to that id, which fills these fields and applies the model.
 */
package xyz.be.favorite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.be.favorite.FavoriteDestinationViewModel;
import xyz.be.favorite.R;

public abstract class DestinationSearchFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView btnDelete;
    @NonNull
    public final CardView cvPickLocation;
    @NonNull
    public final AppCompatEditText etQuerySearch;
    @NonNull
    public final AppCompatImageView icPin;
    @NonNull
    public final ProgressBar progressSearch;
    @NonNull
    public final RecyclerView rvDestination;

    /**
     * Written by setViewModel in the concrete subclass, and null until a model is set.
     */
    @Bindable
    protected FavoriteDestinationViewModel mViewModel;
    /**
     * Receives the views the subclass has already located, plus the number of observed fields. The
     * base class uses that number to size its listener slots.
     */
    public DestinationSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView btnDelete, CardView cvPickLocation, AppCompatEditText etQuerySearch,
            AppCompatImageView icPin, ProgressBar progressSearch, RecyclerView rvDestination) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.cvPickLocation = cvPickLocation;
        this.etQuerySearch = etQuerySearch;
        this.icPin = icPin;
        this.progressSearch = progressSearch;
        this.rvDestination = rvDestination;
    }
    /**
     * The concrete subclass stores the model, marks it dirty and schedules a rebind. Null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable FavoriteDestinationViewModel viewModel);

    @Nullable
    public FavoriteDestinationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. With attachToRoot true the inflated tree is added to
     * root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static DestinationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds because the library maps this layout id to a subclass of this type.
     */
    @Deprecated
    @NonNull
    public static DestinationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DestinationSearchFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.destination_search_fragment, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() itself.
     */
    @NonNull
    public static DestinationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DestinationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DestinationSearchFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.destination_search_fragment, null, false, component);
    }
    /**
     * The view must be the root of an inflated destination_search_fragment layout.
     */
    public static DestinationSearchFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DestinationSearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (DestinationSearchFragmentBinding) ViewDataBinding.bind(component, view, R.layout.destination_search_fragment);
    }
}
