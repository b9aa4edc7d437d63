/*
 * Holds typed references to the views of the dialog_destination_inform layout, so callers reach
 * the close button, content text and info image without their own lookups. Both inflate overloads
 * create the layout and pass its root to bind. bind searches for each required child, then either
 * builds the binding or throws for the first view that is absent.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogDestinationInformBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final AppCompatTextView tvContent;

    /**
     * A nested ConstraintLayout found by its own ID, separate from rootView.
     */
    @NonNull
    public final ConstraintLayout view;

    @NonNull
    public final AppCompatImageView viewInfo;

    /**
     * Stores the views as given, with no checks; bind is the path that ensures each one was
     * actually found under the root.
     */
    public DialogDestinationInformBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView tvContent,
            @NonNull ConstraintLayout view, @NonNull AppCompatImageView viewInfo) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvContent = tvContent;
        this.view = view;
        this.viewInfo = viewInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDestinationInformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDestinationInformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because true would make inflate return the parent instead of
        // the layout root, which bind needs; with attachToParent true, parent must be non-null or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_destination_inform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDestinationInformBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so a missing view can be reported by name.
        int id;
        // Lookups run in a fixed order, and the first null leaves id set to that view's ID; if
        // btnClose is found but tvContent is not, the error names tvContent and the last two views
        // are never searched.
        missingId: {
            id = R.id.btnClose;
            AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.tvContent;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.view;
            ConstraintLayout view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.viewInfo;
            AppCompatImageView viewInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewInfo == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout.
            return new DialogDestinationInformBinding((ConstraintLayout) rootView, btnClose,
                    tvContent, view, viewInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
