/*
 * Declares the binding for the change-destination dialog layout: three views reachable by field, a
 * bindable CustomerInformation and static helpers that inflate R.layout.dialog_change_destination
 * or bind an existing view. The short helpers pass DataBindingUtil's default component to the
 * deprecated overloads that take a component, and those inflate through inflateInternal or cast
 * the result of bind. Writing the model goes through the abstract setCustomerInformation, so the
 * subclass can schedule the view update.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import xyz.be.dispatch_transport_multiple.R;

public abstract class DialogChangeDestinationBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Assigned only by the subclass setter; getCustomerInformation returns null until a model is
     * set.
     */
    @androidx.databinding.Bindable
    public xyz.be.model.CustomerInformation mCustomerInformation;
    @NonNull
    public final AppCompatButton btnOk;
    @NonNull
    public final AppCompatImageView ivDropOff;
    @NonNull
    public final AppCompatTextView tvSubAddress;

    /**
     * Receives views already located and cast by the subclass; _localFieldCount is forwarded
     * unchanged to ViewDataBinding.
     */
    public DialogChangeDestinationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton btnOk, AppCompatImageView ivDropOff, AppCompatTextView tvSubAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.ivDropOff = ivDropOff;
        this.tvSubAddress = tvSubAddress;
    }
    public abstract void setCustomerInformation(@Nullable xyz.be.model.CustomerInformation CustomerInformation);
    @Nullable
    public xyz.be.model.CustomerInformation getCustomerInformation() {
        return mCustomerInformation;
    }

    @NonNull
    public static DialogChangeDestinationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChangeDestinationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * bind casts the binding found for the view to this type, so the view must be the root of this
     * layout.
     */
    public static DialogChangeDestinationBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogChangeDestinationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Uses the dialog layout ID with the caller's parent and attach flag; passing attachToRoot
        // true requires a non-null root.
        return androidx.databinding.ViewDataBinding.<DialogChangeDestinationBinding>inflateInternal(inflater, R.layout.dialog_change_destination, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static DialogChangeDestinationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<DialogChangeDestinationBinding>inflateInternal(inflater, R.layout.dialog_change_destination, null, false, component);
    }
    @Deprecated
    public static DialogChangeDestinationBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (DialogChangeDestinationBinding)bind(component, view, R.layout.dialog_change_destination);
    }
}
