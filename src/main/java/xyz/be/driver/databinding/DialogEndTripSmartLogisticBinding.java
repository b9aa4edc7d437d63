/*
 * Gives typed access to the dialog_end_trip_smart_logistic layout: an app bar, an OK text view, a
 * floating power button and a loading container inside a ConstraintLayout root. inflate creates
 * the layout and calls bind, which looks up four children by ID and throws for the first missing
 * one. The root itself also fills the viewEndTrip field, so that field needs no search.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import xyz.be.driver.R;

public final class DialogEndTripSmartLogisticBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Declared as a text view despite its button-like name; click handling depends on what callers
     * attach to it.
     */
    @NonNull
    public final AppCompatTextView btnOk;

    @NonNull
    public final FloatingActionButton btnPower;

    @NonNull
    public final RelativeLayout layoutLoading;

    /**
     * Refers to the same object as rootView, since bind assigns the root here instead of searching
     * for a child.
     */
    @NonNull
    public final ConstraintLayout viewEndTrip;

    public DialogEndTripSmartLogisticBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull AppCompatTextView btnOk,
            @NonNull FloatingActionButton btnPower, @NonNull RelativeLayout layoutLoading,
            @NonNull ConstraintLayout viewEndTrip) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnOk = btnOk;
        this.btnPower = btnPower;
        this.layoutLoading = layoutLoading;
        this.viewEndTrip = viewEndTrip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEndTripSmartLogisticBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEndTripSmartLogisticBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root; when
        // attachToParent is true, parent must not be null for addView.
        View root = inflater.inflate(R.layout.dialog_end_trip_smart_logistic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEndTripSmartLogisticBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so a missing view can be reported by name.
        int id;
        // IDs use snake_case while fields use camelCase, so app_bar_layout feeds appBarLayout; if
        // app_bar_layout and btn_ok are found but btn_power is not, the error names btn_power and
        // layout_loading is not searched.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.btn_power;
            FloatingActionButton btnPower = ViewBindings.findChildViewById(rootView, id);
            if (btnPower == null) {
                break missingId;
            }

            id = R.id.layout_loading;
            RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            // No lookup happens, so this view can never take the missing-ID path; a root that is
            // not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout viewEndTrip = (ConstraintLayout) rootView;

            return new DialogEndTripSmartLogisticBinding((ConstraintLayout) rootView, appBarLayout,
                    btnOk, btnPower, layoutLoading, viewEndTrip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
