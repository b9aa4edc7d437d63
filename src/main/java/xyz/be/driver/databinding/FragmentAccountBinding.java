/*
 * Gives typed access to the fragment_account layout's views: five image views, a header card, a
 * menu RecyclerView, a scroll view and three text views. Callers either inflate through one of the
 * two overloads or call bind on a view they already hold, and both routes end in the same lookups.
 * bind resolves the eleven ids one after another and either returns a holder with every field set
 * or throws, so no field of a built instance is null.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import xyz.be.driver.R;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Root of the inflated layout, also returned by getRoot; bind fixes its type by casting.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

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
  public final RecyclerView rvMenu;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvVersion;

  public FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull AppCompatImageView icBePro,
      @NonNull AppCompatImageView ivDot, @NonNull AppCompatImageView ivEndHeaderProfile,
      @NonNull AppCompatImageView ivQRCode, @NonNull MaterialCardView layoutHeader,
      @NonNull RecyclerView rvMenu, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRating,
      @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icBePro = icBePro;
    this.ivDot = ivDot;
    this.ivEndHeaderProfile = ivEndHeaderProfile;
    this.ivQRCode = ivQRCode;
    this.layoutHeader = layoutHeader;
    this.rvMenu = rvMenu;
    this.scrollView = scrollView;
    this.tvName = tvName;
    this.tvRating = tvRating;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false for attaching. When attaching is wanted it happens only
    // through the addView call below, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so when a break leaves the block, id still
      // holds the id of the view that was not found.
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icBePro;
      AppCompatImageView icBePro = ViewBindings.findChildViewById(rootView, id);
      if (icBePro == null) {
        break missingId;
      }

      id = R.id.ivDot;
      AppCompatImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivEndHeaderProfile;
      AppCompatImageView ivEndHeaderProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivEndHeaderProfile == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      AppCompatImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      MaterialCardView layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The text views use snake_case ids, so the names in an error message may differ from these
      // field names. For example, a missing tvName is reported by the name of R.id.tv_name.
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a missing view is reported
      // before any ClassCastException from a wrong root type.
      return new FragmentAccountBinding((ConstraintLayout) rootView, avatar, icBePro, ivDot,
          ivEndHeaderProfile, ivQRCode, layoutHeader, rvMenu, scrollView, tvName, tvRating,
          tvVersion);
    }
    // getResourceName turns the saved integer id into its full package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
