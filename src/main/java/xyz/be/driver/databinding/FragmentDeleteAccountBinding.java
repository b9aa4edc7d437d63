/*
 * Gives typed access to the fragment_delete_account layout: an app bar, an image button, two text
 * views, an edit text, a RecyclerView and a LinearLayoutCompat. inflate delegates to bind, which
 * looks up the seven child ids in a fixed order. It then returns a holder with every view set, or
 * throws naming the first absent id.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import xyz.be.driver.R;

public final class FragmentDeleteAccountBinding implements ViewBinding {
  /**
   * Root layout returned by getRoot. Because the constructor takes it as a ConstraintLayout, bind
   * must cast the inflated view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatEditText inputOtherReason;

  @NonNull
  public final RecyclerView rvReasonDeleteAccount;

  @NonNull
  public final AppCompatTextView tvDeleteAccount;

  @NonNull
  public final LinearLayoutCompat viewInputEtcReason;

  public FragmentDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageButton btnClose,
      @NonNull AppCompatTextView btnConfirm, @NonNull AppCompatEditText inputOtherReason,
      @NonNull RecyclerView rvReasonDeleteAccount, @NonNull AppCompatTextView tvDeleteAccount,
      @NonNull LinearLayoutCompat viewInputEtcReason) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.inputOtherReason = inputOtherReason;
    this.rvReasonDeleteAccount = rvReasonDeleteAccount;
    this.tvDeleteAccount = tvDeleteAccount;
    this.viewInputEtcReason = viewInputEtcReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached view the caller
    // must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever the caller asked. Attaching is done by addView
    // below, which needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // These ids mix snake_case and camelCase, so the error text shows the resource name, such as
      // app_bar_layout, not the field name appBarLayout.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Lookup order matters only for errors. If inputOtherReason and viewInputEtcReason were both
      // absent, only inputOtherReason would be reported, since the break happens at the first
      // null.
      id = R.id.inputOtherReason;
      AppCompatEditText inputOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (inputOtherReason == null) {
        break missingId;
      }

      id = R.id.rv_reason_delete_account;
      RecyclerView rvReasonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvReasonDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      AppCompatTextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.viewInputEtcReason;
      LinearLayoutCompat viewInputEtcReason = ViewBindings.findChildViewById(rootView, id);
      if (viewInputEtcReason == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views, which is why every field can be
      // declared non-null.
      return new FragmentDeleteAccountBinding((ConstraintLayout) rootView, appBarLayout, btnClose,
          btnConfirm, inputOtherReason, rvReasonDeleteAccount, tvDeleteAccount, viewInputEtcReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException carrying the resource name, not as a
    // null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
