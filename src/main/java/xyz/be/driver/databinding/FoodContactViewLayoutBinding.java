package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.common.customerView.ContactActionView;
import xyz.be.driver.R;

/**
 * View binding for food_contact_view_layout.xml into a public final class.
 */
public final class FoodContactViewLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnCallGiftee;

  @NonNull
  public final AppCompatTextView tvSender;

  @NonNull
  public final AppCompatTextView tvSenderName;

  @NonNull
  public final AppCompatTextView tvSenderRating;

  @NonNull
  public final ContactActionView vContactAction;

  public FoodContactViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnCallGiftee, @NonNull AppCompatTextView tvSender,
      @NonNull AppCompatTextView tvSenderName, @NonNull AppCompatTextView tvSenderRating,
      @NonNull ContactActionView vContactAction) {
    this.rootView = rootView;
    this.btnCallGiftee = btnCallGiftee;
    this.tvSender = tvSender;
    this.tvSenderName = tvSenderName;
    this.tvSenderRating = tvSenderRating;
    this.vContactAction = vContactAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of food_contact_view_layout.xml from the given LayoutInflater.
   */
  @NonNull
  public static FoodContactViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of food_contact_view_layout.xml from the given LayoutInflater,
   * optionally as a child of a given ViewGroup. If <var>attachToParent</var> is {@code true}, the
   * returned view is already attached to the given <var>parent</var> view group. If false, you must
   * programmatically attach it. You must not attach it programmatically if <var>parent</var> is
   * {@code null} though.
   */
  @NonNull
  public static FoodContactViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.food_contact_view_layout, parent, false);
    if (attachToParent) {
      // With a null parent this line throws NullPointerException, so attachToParent true needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an already-inflated view to a new instance of food_contact_view_layout.xml.
   */
  @NonNull
  public static FoodContactViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that failed. Keep
    // that order when adding views, or the message will name the wrong view.
    missingId: {
      id = R.id.btn_call_giftee;
      // findChildViewById searches only below rootView, so an ID that sits on the root itself is
      // not found here.
      AppCompatImageButton btnCallGiftee = ViewBindings.findChildViewById(rootView, id);
      if (btnCallGiftee == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      AppCompatTextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      AppCompatTextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.tv_sender_rating;
      AppCompatTextView tvSenderRating = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderRating == null) {
        break missingId;
      }

      id = R.id.v_contact_action;
      ContactActionView vContactAction = ViewBindings.findChildViewById(rootView, id);
      if (vContactAction == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout, even after all
      // five children were found.
      return new FoodContactViewLayoutBinding((ConstraintLayout) rootView, btnCallGiftee, tvSender,
          tvSenderName, tvSenderRating, vContactAction);
    }
    // Reached only through a break. The message carries the full resource name, of the form
    // package:id/tv_sender.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
