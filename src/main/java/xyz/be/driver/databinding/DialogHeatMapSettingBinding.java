/*
 * Binds the dialog_heat_map_setting layout, which mixes classic views with a ComposeView. It gives
 * callers typed references to a close button, a RecyclerView, a title, a header container and the
 * Compose host. The inflate overloads build the tree and hand its root to bind. bind checks the
 * five ids in order and builds the binding only when all of them resolve.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogHeatMapSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final RecyclerView rvHeatMapSetting;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout viewHeader;

  /**
   * Hosts Compose UI inside this view-based layout; bind requires it like the other views.
   */
  @NonNull
  public final ComposeView composeContainer;

  /**
   * Stores the references without null checks; bind is the path that makes sure all five are
   * present.
   */
  public DialogHeatMapSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull RecyclerView rvHeatMapSetting,
      @NonNull AppCompatTextView title, @NonNull ConstraintLayout viewHeader,
      @NonNull ComposeView composeContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvHeatMapSetting = rvHeatMapSetting;
    this.title = title;
    this.viewHeader = viewHeader;
    this.composeContainer = composeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeatMapSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeatMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets fitting layout params and attaches by hand afterwards,
    // so bind always receives the layout root; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_heat_map_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeatMapSettingBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Looks up R.id.btn_close, so a failure here names btn_close in the message rather than the
      // field name btnClose.
      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rvHeatMapSetting;
      RecyclerView rvHeatMapSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvHeatMapSetting == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_header;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.composeContainer;
      // Last in the order, so it is reported only when the four earlier views all exist.
      ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      // Reached only when all five views exist. Throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogHeatMapSettingBinding((ConstraintLayout) rootView, btnClose,
          rvHeatMapSetting, title, viewHeader, composeContainer);
    }
    // id still holds the value from the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
