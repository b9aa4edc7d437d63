/*
 * Typed handle for the dialog_tips layout: nine final view fields set once in the constructor,
 * plus static factories. Each inflate and bind overload without a component gets
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_tips and casts the
 * result. The cast relies on the library returning the binding class it maps to that layout id.
 */
package xyz.be.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.home.R;

public abstract class DialogTipsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnNext;
    @NonNull
    public final AppCompatButton btnSkip;
    @NonNull
    public final ConstraintLayout layoutMain;
    /**
     * Holds the layout's root view, which DialogTipsBindingImpl takes from slot 0, not a child
     * container.
     */
    @NonNull
    public final ConstraintLayout outSide;
    @NonNull
    public final ConstraintLayout progressView;
    @NonNull
    public final AppCompatTextView tvCurrentTips;
    @NonNull
    public final AppCompatTextView tvMessageTips;
    @NonNull
    public final AppCompatTextView tvTitleTips;
    @NonNull
    public final AppCompatTextView tvTotalTips;

    /**
     * Takes views that the caller has already looked up. The fields are final, so each reference
     * stays fixed for the binding's life. _localFieldCount sizes the parent's table of observed
     * fields.
     */
    public DialogTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnNext, AppCompatButton btnSkip, ConstraintLayout layoutMain, ConstraintLayout outSide,
        ConstraintLayout progressView, AppCompatTextView tvCurrentTips, AppCompatTextView tvMessageTips,
        AppCompatTextView tvTitleTips, AppCompatTextView tvTotalTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.layoutMain = layoutMain;
        this.outSide = outSide;
        this.progressView = progressView;
        this.tvCurrentTips = tvCurrentTips;
        this.tvMessageTips = tvMessageTips;
        this.tvTitleTips = tvTitleTips;
        this.tvTotalTips = tvTotalTips;
    }

    /**
     * With attachToRoot true, the new view is added to root. With false, root only supplies layout
     * parameters. A null root leaves the view with no parent-derived parameters.
     */
    @NonNull
    public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_tips, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the view is attached nowhere and gets no layout parameters from
     * a container.
     */
    @NonNull
    public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_tips, null, false, component);
    }

    /**
     * Wraps a view already inflated from dialog_tips instead of inflating a new one.
     */
    public static DialogTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogTipsBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogTipsBinding) ViewDataBinding.bind(component, view, R.layout.dialog_tips);
    }
}
