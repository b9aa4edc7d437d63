/*
 * Holds typed references to the root and the twenty-eight views of the profile_detail_fragment
 * layout that bind looks up, so callers reach them without their own findViewById calls. Either
 * inflate overload creates the layout and passes its root to bind, which resolves each ID under
 * that root, stops at the first one that is absent, and only then builds the binding. The
 * constructor just stores its arguments, so every field is set once and stays fixed for the life
 * of the binding.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.common.widget.ProgressWheel;
import xyz.be.driver.R;

/**
 * The public constructor does not check its arguments, so only bind ensures the views are non-null
 * and all come from one inflated layout.
 */
public final class ProfileDetailFragmentBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to that class; every other field is a
   * descendant of this view.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final View bgHeader;

  @NonNull
  public final AppCompatImageView btnEditEmail;

  @NonNull
  public final AppCompatImageView btnEditPhone;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPhone;

  /**
   * A ConstraintLayout Group is not a container: changing its visibility changes the visibility of
   * the views it references in the layout.
   */
  @NonNull
  public final Group groupContract;

  @NonNull
  public final AppCompatImageView icBePro;

  @NonNull
  public final AppCompatImageView ivQRCode;

  @NonNull
  public final AppCompatImageView ivWarningEmail;

  @NonNull
  public final CardView layoutAvatar;

  @NonNull
  public final View lineContract;

  @NonNull
  public final View lineDeleteAccount;

  @NonNull
  public final View lineDocument;

  @NonNull
  public final View lineEmail;

  @NonNull
  public final View linePhone;

  @NonNull
  public final View lineTest;

  @NonNull
  public final AppCompatTextView prefixPhone;

  @NonNull
  public final ProgressWheel progressQRCode;

  @NonNull
  public final AppCompatTextView titleContract;

  @NonNull
  public final AppCompatTextView titleDeleteAccount;

  @NonNull
  public final AppCompatTextView titleDocument;

  @NonNull
  public final AppCompatTextView titleEmail;

  @NonNull
  public final AppCompatTextView titlePhone;

  @NonNull
  public final AppCompatTextView titleTest;

  @NonNull
  public final AppCompatTextView tvBadgeContract;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Each argument goes into the field of the same name with no checks.
   */
  public ProfileDetailFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView avatar, @NonNull View bgHeader,
      @NonNull AppCompatImageView btnEditEmail, @NonNull AppCompatImageView btnEditPhone,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etPhone,
      @NonNull Group groupContract, @NonNull AppCompatImageView icBePro,
      @NonNull AppCompatImageView ivQRCode, @NonNull AppCompatImageView ivWarningEmail,
      @NonNull CardView layoutAvatar, @NonNull View lineContract,
      @NonNull View lineDeleteAccount, @NonNull View lineDocument, @NonNull View lineEmail,
      @NonNull View linePhone, @NonNull View lineTest, @NonNull AppCompatTextView prefixPhone,
      @NonNull ProgressWheel progressQRCode, @NonNull AppCompatTextView titleContract,
      @NonNull AppCompatTextView titleDeleteAccount, @NonNull AppCompatTextView titleDocument,
      @NonNull AppCompatTextView titleEmail, @NonNull AppCompatTextView titlePhone,
      @NonNull AppCompatTextView titleTest, @NonNull AppCompatTextView tvBadgeContract,
      @NonNull AppCompatTextView tvId, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgHeader = bgHeader;
    this.btnEditEmail = btnEditEmail;
    this.btnEditPhone = btnEditPhone;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.groupContract = groupContract;
    this.icBePro = icBePro;
    this.ivQRCode = ivQRCode;
    this.ivWarningEmail = ivWarningEmail;
    this.layoutAvatar = layoutAvatar;
    this.lineContract = lineContract;
    this.lineDeleteAccount = lineDeleteAccount;
    this.lineDocument = lineDocument;
    this.lineEmail = lineEmail;
    this.linePhone = linePhone;
    this.lineTest = lineTest;
    this.prefixPhone = prefixPhone;
    this.progressQRCode = progressQRCode;
    this.titleContract = titleContract;
    this.titleDeleteAccount = titleDeleteAccount;
    this.titleDocument = titleDocument;
    this.titleEmail = titleEmail;
    this.titlePhone = titlePhone;
    this.titleTest = titleTest;
    this.tvBadgeContract = tvBadgeContract;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  /**
   * Narrows the ViewBinding return type so callers get the NestedScrollView without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout attributes into LayoutParams, so
   * the caller must size the root when it adds it somewhere.
   */
  @NonNull
  public static ProfileDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls addView on it.
   */
  @NonNull
  public static ProfileDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so the View returned is the layout root itself
    // rather than parent; a non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.profile_detail_fragment, parent, false);
    if (attachToParent) {
      // Attaching before bind does not change the lookups, which search only under root; if bind
      // then throws, root remains in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDetailFragmentBinding bind(@NonNull View rootView) {
    // Set to the next ID before each lookup, so after a break it holds exactly the ID that was not
    // found.
    int id;
    // The labeled block acts as a forward jump: any break skips the remaining lookups and the
    // constructor call and lands on the error path, while a full pass returns from inside the
    // block.
    missingId: {
      id = R.id.avatar;
      // findChildViewById returns null when no descendant has the ID; its generic result is cast
      // to the local's type on assignment, so a view of another class with this ID throws
      // ClassCastException instead of returning null.
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bgHeader;
      View bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.btnEditEmail;
      AppCompatImageView btnEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEditEmail == null) {
        break missingId;
      }

      id = R.id.btnEditPhone;
      AppCompatImageView btnEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPhone == null) {
        break missingId;
      }

      // Example: if the layout lacked etEmail, avatar through btnEditPhone resolve, id becomes
      // R.id.etEmail, the check breaks, and the thrown message ends in ":id/etEmail".
      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPhone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.groupContract;
      Group groupContract = ViewBindings.findChildViewById(rootView, id);
      if (groupContract == null) {
        break missingId;
      }

      id = R.id.icBePro;
      AppCompatImageView icBePro = ViewBindings.findChildViewById(rootView, id);
      if (icBePro == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      AppCompatImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.ivWarningEmail;
      AppCompatImageView ivWarningEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningEmail == null) {
        break missingId;
      }

      id = R.id.layoutAvatar;
      CardView layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.lineContract;
      View lineContract = ViewBindings.findChildViewById(rootView, id);
      if (lineContract == null) {
        break missingId;
      }

      id = R.id.lineDeleteAccount;
      View lineDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (lineDeleteAccount == null) {
        break missingId;
      }

      id = R.id.lineDocument;
      View lineDocument = ViewBindings.findChildViewById(rootView, id);
      if (lineDocument == null) {
        break missingId;
      }

      id = R.id.lineEmail;
      View lineEmail = ViewBindings.findChildViewById(rootView, id);
      if (lineEmail == null) {
        break missingId;
      }

      id = R.id.linePhone;
      View linePhone = ViewBindings.findChildViewById(rootView, id);
      if (linePhone == null) {
        break missingId;
      }

      id = R.id.lineTest;
      View lineTest = ViewBindings.findChildViewById(rootView, id);
      if (lineTest == null) {
        break missingId;
      }

      id = R.id.prefixPhone;
      AppCompatTextView prefixPhone = ViewBindings.findChildViewById(rootView, id);
      if (prefixPhone == null) {
        break missingId;
      }

      id = R.id.progressQRCode;
      ProgressWheel progressQRCode = ViewBindings.findChildViewById(rootView, id);
      if (progressQRCode == null) {
        break missingId;
      }

      id = R.id.titleContract;
      AppCompatTextView titleContract = ViewBindings.findChildViewById(rootView, id);
      if (titleContract == null) {
        break missingId;
      }

      id = R.id.titleDeleteAccount;
      AppCompatTextView titleDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleDeleteAccount == null) {
        break missingId;
      }

      id = R.id.titleDocument;
      AppCompatTextView titleDocument = ViewBindings.findChildViewById(rootView, id);
      if (titleDocument == null) {
        break missingId;
      }

      id = R.id.titleEmail;
      AppCompatTextView titleEmail = ViewBindings.findChildViewById(rootView, id);
      if (titleEmail == null) {
        break missingId;
      }

      id = R.id.titlePhone;
      AppCompatTextView titlePhone = ViewBindings.findChildViewById(rootView, id);
      if (titlePhone == null) {
        break missingId;
      }

      id = R.id.titleTest;
      AppCompatTextView titleTest = ViewBindings.findChildViewById(rootView, id);
      if (titleTest == null) {
        break missingId;
      }

      id = R.id.tvBadgeContract;
      AppCompatTextView tvBadgeContract = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeContract == null) {
        break missingId;
      }

      // The resource ID is tv_id, so a missing view here is reported as tv_id even though the
      // field is named tvId.
      id = R.id.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed; the root cast comes last, so a root
      // of another class throws ClassCastException even though every child was found.
      return new ProfileDetailFragmentBinding((NestedScrollView) rootView, avatar, bgHeader,
          btnEditEmail, btnEditPhone, etEmail, etPhone, groupContract, icBePro, ivQRCode,
          ivWarningEmail, layoutAvatar, lineContract, lineDeleteAccount, lineDocument, lineEmail,
          linePhone, lineTest, prefixPhone, progressQRCode, titleContract, titleDeleteAccount,
          titleDocument, titleEmail, titlePhone, titleTest, tvBadgeContract, tvId, tvName);
    }
    // Turns the remembered int back into its package:id/entry name, which requires the ID to exist
    // in rootView's resources; otherwise getResourceName throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the resource name, which keeps the
    // promise of the @NonNull fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
