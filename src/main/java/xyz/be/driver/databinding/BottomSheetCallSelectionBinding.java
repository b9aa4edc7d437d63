/*
 * Binds the bottom_sheet_call_selection layout. It has a ConstraintLayout root with a header
 * ConstraintLayout, two image buttons, a divider and a ContactActionView from the
 * xyz.be.common.customerView package. inflate creates the tree and passes it to bind. bind finds
 * each of the five required children by id in declaration order, then either returns a binding
 * holding them all or throws naming the first absent one.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.common.customerView.ContactActionView;
import xyz.be.driver.R;

public final class BottomSheetCallSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnCallMerchant;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final ContactActionView vContactAction;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ConstraintLayout viewHeader;

  public BottomSheetCallSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnCallMerchant, @NonNull AppCompatImageButton btnClose,
      @NonNull ContactActionView vContactAction, @NonNull View vDivider,
      @NonNull ConstraintLayout viewHeader) {
    this.rootView = rootView;
    this.btnCallMerchant = btnCallMerchant;
    this.btnClose = btnClose;
    this.vContactAction = vContactAction;
    this.vDivider = vDivider;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCallSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent, so the returned root has no parent
    // and no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCallSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_call_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCallSelectionBinding bind(@NonNull View rootView) {
    // On an early break, id holds the first required view that was not found.
    int id;
    missingId: {
      id = R.id.btn_call_merchant;
      AppCompatImageButton btnCallMerchant = ViewBindings.findChildViewById(rootView, id);
      if (btnCallMerchant == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.v_contact_action;
      // The layout must use exactly this class, or a subclass, for this id; otherwise the
      // assignment from the generic findChildViewById fails with ClassCastException.
      ContactActionView vContactAction = ViewBindings.findChildViewById(rootView, id);
      if (vContactAction == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.view_header;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new BottomSheetCallSelectionBinding((ConstraintLayout) rootView, btnCallMerchant,
          btnClose, vContactAction, vDivider, viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a missing child, so
    // callers catching by type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
