/*
 * Exposes the views of the profile_fragment layout as final fields and holds the ProfileViewModel
 * that a subclass binds to them. The views include a RecyclerView, a NestedScrollView, a
 * SwitchCompat and a logout button. Every inflate and bind factory resolves through
 * ViewDataBinding with the profile_fragment layout id, falling back to DataBindingUtil's default
 * component when none is given.
 */
package xyz.be.driver.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import xyz.be.driver.profile.ProfileViewModel;
import xyz.be.driver.profile.R;

public abstract class ProfileFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once by the constructor, so a binding is tied to one
   * inflated view tree.
   */
  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatButton btnLogout;

  @NonNull
  public final ConstraintLayout btnQuickMessage;

  @NonNull
  public final ConstraintLayout btnSettingPin;

  @NonNull
  public final AppCompatImageView icBePro;

  @NonNull
  public final AppCompatImageView ivDot;

  @NonNull
  public final AppCompatImageView ivEndHeaderProfile;

  @NonNull
  public final AppCompatImageView ivQRCode;

  @NonNull
  public final MaterialCardView layoutHeader;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchCompat switchRing;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvService;

  @NonNull
  public final AppCompatTextView tvSetting;

  @Bindable
  public ProfileViewModel mViewModel;

  /**
   * The component and the observer-slot count go straight to ViewDataBinding; the views are only
   * stored.
   */
  public ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatar, AppCompatButton btnLogout, ConstraintLayout btnQuickMessage,
      ConstraintLayout btnSettingPin, AppCompatImageView icBePro, AppCompatImageView ivDot,
      AppCompatImageView ivEndHeaderProfile, AppCompatImageView ivQRCode,
      MaterialCardView layoutHeader, RecyclerView rvService, NestedScrollView scrollView,
      SwitchCompat switchRing, AppCompatTextView tvName, AppCompatTextView tvService,
      AppCompatTextView tvSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnLogout = btnLogout;
    this.btnQuickMessage = btnQuickMessage;
    this.btnSettingPin = btnSettingPin;
    this.icBePro = icBePro;
    this.ivDot = ivDot;
    this.ivEndHeaderProfile = ivEndHeaderProfile;
    this.ivQRCode = ivQRCode;
    this.layoutHeader = layoutHeader;
    this.rvService = rvService;
    this.scrollView = scrollView;
    this.switchRing = switchRing;
    this.tvName = tvName;
    this.tvService = tvService;
    this.tvSetting = tvSetting;
  }

  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component. With attachToRoot false, the parent is used only to
   * build layout parameters for the root, as with LayoutInflater.
   */
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so this call never attaches the result to a
    // parent.
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation for this layout ends here or in the overload above, keyed by profile_fragment.
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, root, attachToRoot, component);
  }

  public static ProfileFragmentBinding bind(@NonNull View view) {
    // Wraps a view of this layout that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the profile_fragment id on the view, and the
    // result is cast to this type.
    return (ProfileFragmentBinding)bind(component, view, R.layout.profile_fragment);
  }
}
