/*
 * Wraps the dialog_finding_next_point layout, which exposes no child views, only its
 * ConstraintLayout root. inflate creates the layout and bind wraps the root without any lookups,
 * so bind has no missing-view path and fails only on a null or wrongly typed root.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import xyz.be.driver.R;

public final class DialogFindingNextPointBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public DialogFindingNextPointBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFindingNextPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFindingNextPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_finding_next_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFindingNextPointBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at run time, so this explicit check turns a null
        // root into a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new DialogFindingNextPointBinding((ConstraintLayout) rootView);
    }
}
