/*
 * Abstract binding for the item_attribute layout: it holds the icon image view and the note text
 * view, keeps the bound AttributesData in mData, and offers static factories that either inflate
 * the layout or wrap a view already inflated from it. ItemAttributeBindingImpl implements setData
 * and does the actual view updates.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.model.AttributesData;

public abstract class ItemAttributeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatTextView tvNote;

    @Bindable
    public AttributesData mData;

    /**
     * Subclasses pass in views already found in the inflated layout. _localFieldCount is the
     * number of observable fields the subclass tracks.
     */
    public ItemAttributeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivIcon, AppCompatTextView tvNote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvNote = tvNote;
    }

    public abstract void setData(@Nullable AttributesData data);

    @Nullable
    public AttributesData getData() {
        return mData;
    }

    @NonNull
    public static ItemAttributeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAttributeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAttributeBinding>inflateInternal(inflater, R.layout.item_attribute, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAttributeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAttributeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemAttributeBinding>inflateInternal(inflater, R.layout.item_attribute, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_attribute instead of inflating a new one.
     */
    public static ItemAttributeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAttributeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAttributeBinding) bind(component, view, R.layout.item_attribute);
    }
}
