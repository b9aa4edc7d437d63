/*
 * Typed handle for the dialog_update_profile layout: six final view fields, a bindable
 * UpdateProfileViewModel slot, and static factories. The inflate and bind overloads without a
 * component get DataBindingUtil.getDefaultComponent() and forward to the deprecated variants.
 * Those call ViewDataBinding with R.layout.dialog_update_profile and cast the result. The view
 * model is read through getViewModel and written through the abstract setViewModel, which the
 * subclass also reaches from its generic setVariable path.
 */
package xyz.be.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.home.R;
import xyz.be.home.profile.UpdateProfileViewModel;

public abstract class DialogUpdateProfileBinding extends ViewDataBinding {

    /**
     * Declared as an image view despite the btn prefix, so it takes click listeners but has no
     * text.
     */
    @NonNull
    public final AppCompatImageView btnClose;
    @NonNull
    public final AppCompatButton btnDoTestOnline;
    @NonNull
    public final AppCompatButton btnUpdate;
    @NonNull
    public final AppCompatImageView ivAvatar;
    @NonNull
    public final AppCompatTextView tvMessage;
    @NonNull
    public final AppCompatTextView tvTitle;
    @Bindable
    public UpdateProfileViewModel mViewModel;

    /**
     * Stores each view reference unchanged; the fields are final and cannot be reassigned after
     * this.
     */
    public DialogUpdateProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView btnClose, AppCompatButton btnDoTestOnline, AppCompatButton btnUpdate,
        AppCompatImageView ivAvatar, AppCompatTextView tvMessage, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnDoTestOnline = btnDoTestOnline;
        this.btnUpdate = btnUpdate;
        this.ivAvatar = ivAvatar;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogUpdateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogUpdateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogUpdateProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update_profile, root, attachToRoot, component);
    }
    @NonNull
    public static DialogUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogUpdateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogUpdateProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update_profile, null, false, component);
    }

    /**
     * Wraps a view already inflated from dialog_update_profile instead of creating a new one.
     */
    public static DialogUpdateProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogUpdateProfileBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogUpdateProfileBinding) ViewDataBinding.bind(component, view, R.layout.dialog_update_profile);
    }

    /**
     * Returns null before any model is set, or after null was passed to a setter.
     */
    @Nullable
    public UpdateProfileViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Implemented in DialogUpdateProfileBindingImpl, whose setVariable(BR.viewModel, ...) also
     * lands here.
     */
    public abstract void setViewModel(@Nullable UpdateProfileViewModel viewModel);

}
