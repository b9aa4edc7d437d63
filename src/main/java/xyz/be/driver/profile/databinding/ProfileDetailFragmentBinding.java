/*
 * Exposes the views of the profile_detail_fragment layout as final fields and holds the
 * ProfileDetailViewModel that drives them. Every static inflate and bind factory ends in
 * ViewDataBinding's inflateInternal or bind with that single layout id. When no component is
 * given, DataBindingUtil's default component is used. A concrete subclass supplies the views
 * through the constructor and implements setViewModel, which writes mViewModel; getViewModel only
 * reads that field back.
 */
package xyz.be.driver.profile.databinding;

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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.common.widget.ProgressWheel;
import xyz.be.driver.profile.R;
import xyz.be.driver.profile.detail.ProfileDetailViewModel;

public abstract class ProfileDetailFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once by the constructor, so it keeps pointing at the
   * view that existed when the binding was built; a different view tree needs a new binding.
   */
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

  @Bindable
  public ProfileDetailViewModel mViewModel;

  /**
   * _bindingComponent and _localFieldCount go straight to ViewDataBinding, which sizes its
   * observer slots from the count; the views are only stored.
   */
  public ProfileDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatar, View bgHeader, AppCompatImageView btnEditEmail,
      AppCompatImageView btnEditPhone, AppCompatEditText etEmail, AppCompatEditText etPhone,
      Group groupContract, AppCompatImageView icBePro, AppCompatImageView ivQRCode,
      AppCompatImageView ivWarningEmail, CardView layoutAvatar, View lineContract,
      View lineDocument, View lineEmail, View linePhone, View lineTest,
      AppCompatTextView prefixPhone, ProgressWheel progressQRCode,
      AppCompatTextView titleContract, AppCompatTextView titleDocument,
      AppCompatTextView titleEmail, AppCompatTextView titlePhone, AppCompatTextView titleTest,
      AppCompatTextView tvBadgeContract, AppCompatTextView tvId, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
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
    this.lineDocument = lineDocument;
    this.lineEmail = lineEmail;
    this.linePhone = linePhone;
    this.lineTest = lineTest;
    this.prefixPhone = prefixPhone;
    this.progressQRCode = progressQRCode;
    this.titleContract = titleContract;
    this.titleDocument = titleDocument;
    this.titleEmail = titleEmail;
    this.titlePhone = titlePhone;
    this.titleTest = titleTest;
    this.tvBadgeContract = tvBadgeContract;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  public abstract void setViewModel(@Nullable ProfileDetailViewModel viewModel);

  @Nullable
  public ProfileDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument overload with the default component. As with LayoutInflater,
   * when attachToRoot is false the parent is used only to build layout parameters for the inflated
   * root.
   */
  @NonNull
  public static ProfileDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root view is inflated without layout parameters from any container.
   */
  @NonNull
  public static ProfileDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the result is never attached to a parent by
    // this call.
    return ViewDataBinding.<ProfileDetailFragmentBinding>inflateInternal(inflater, R.layout.profile_detail_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ProfileDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, so the cast to this binding type in
    // inflateInternal matches the layout.
    return ViewDataBinding.<ProfileDetailFragmentBinding>inflateInternal(inflater, R.layout.profile_detail_fragment, root, attachToRoot, component);
  }

  /**
   * Wraps a view of this layout that is already inflated instead of inflating a new one, using the
   * default component.
   */
  public static ProfileDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id on the given view, and the
    // result is cast to this type.
    return (ProfileDetailFragmentBinding)bind(component, view, R.layout.profile_detail_fragment);
  }
}
