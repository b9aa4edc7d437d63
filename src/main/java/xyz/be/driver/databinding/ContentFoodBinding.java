/*
 * Holds direct references to the child views of the content_food layout, so callers can reach each
 * view without repeated ID lookups. Either inflate overload builds the view tree from
 * R.layout.content_food and hands it to bind. bind finds each required child by ID, casts the root
 * to ConstraintLayout and packs all references into one instance. Every field is final and set
 * once in the constructor, so an instance stays tied to the single view tree it was bound to. A
 * missing child makes bind throw rather than return a partly filled binding.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.common.widget.SwipeButton;
import xyz.be.driver.R;
import xyz.be.driver.ui.be_food.custom_view.FoodContactView;

public final class ContentFoodBinding implements ViewBinding {
  /**
   * Root ConstraintLayout of the layout, returned by getRoot. bind passes this same root object
   * again as viewContentDelivery.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnArrived;

  @NonNull
  public final AppCompatTextView btnDeliveryFailed;

  @NonNull
  public final AppCompatTextView btnDeliverySuccess;

  @NonNull
  public final AppCompatImageButton btnGoogleMapNavigation;

  /**
   * The three swipe fields use the project's SwipeButton type. Because bind casts each lookup
   * result to that type, the layout must declare those IDs with that class.
   */
  @NonNull
  public final SwipeButton btnStartDelivery;

  @NonNull
  public final SwipeButton btnSwipeArrived;

  @NonNull
  public final SwipeButton btnSwipeDeliverySuccess;

  @NonNull
  public final AppCompatImageView btnTakePhotos;

  @NonNull
  public final AppCompatImageView btnTakePhotosDelivered;

  @NonNull
  public final AppCompatImageView ivCaptured;

  @NonNull
  public final AppCompatImageView ivCapturedDelivered;

  @NonNull
  public final AppCompatImageView ivPickUp;

  @NonNull
  public final AppCompatImageView ivSlideToTop;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final AppCompatTextView textDoorstepFee;

  @NonNull
  public final AppCompatTextView textGiftOrder;

  @NonNull
  public final AppCompatTextView tvAddressNote;

  @NonNull
  public final AppCompatTextView tvPickup;

  @NonNull
  public final AppCompatTextView tvPickupDesc;

  @NonNull
  public final ConstraintLayout vActionDelivered;

  @NonNull
  public final LinearLayoutCompat vActionInRide;

  @NonNull
  public final ConstraintLayout vActionPreStart;

  /**
   * bind casts the lookup result to FoodContactView, so the layout must use that class for
   * v_contact or binding fails with ClassCastException.
   */
  @NonNull
  public final FoodContactView vContact;

  /**
   * Typed only as View, so callers get the View methods alone without a further cast.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final LinearLayoutCompat vSurgeFeeArea;

  /**
   * Not looked up by ID: bind fills it with the root view itself. It is therefore the same object
   * as rootView, and changes made through either reference affect both.
   */
  @NonNull
  public final ConstraintLayout viewContentDelivery;

  @NonNull
  public final LinearLayoutCompat viewTag;

  /**
   * Assigns each reference as given, with no lookup or null check. bind is the path that confirms
   * every child exists before calling this, so direct callers must supply the right views
   * themselves.
   */
  public ContentFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnArrived, @NonNull AppCompatTextView btnDeliveryFailed,
      @NonNull AppCompatTextView btnDeliverySuccess,
      @NonNull AppCompatImageButton btnGoogleMapNavigation, @NonNull SwipeButton btnStartDelivery,
      @NonNull SwipeButton btnSwipeArrived, @NonNull SwipeButton btnSwipeDeliverySuccess,
      @NonNull AppCompatImageView btnTakePhotos,
      @NonNull AppCompatImageView btnTakePhotosDelivered, @NonNull AppCompatImageView ivCaptured,
      @NonNull AppCompatImageView ivCapturedDelivered, @NonNull AppCompatImageView ivPickUp,
      @NonNull AppCompatImageView ivSlideToTop, @NonNull RelativeLayout layoutLoading,
      @NonNull AppCompatTextView textDoorstepFee, @NonNull AppCompatTextView textGiftOrder,
      @NonNull AppCompatTextView tvAddressNote, @NonNull AppCompatTextView tvPickup,
      @NonNull AppCompatTextView tvPickupDesc, @NonNull ConstraintLayout vActionDelivered,
      @NonNull LinearLayoutCompat vActionInRide, @NonNull ConstraintLayout vActionPreStart,
      @NonNull FoodContactView vContact, @NonNull View vDivider,
      @NonNull LinearLayoutCompat vSurgeFeeArea, @NonNull ConstraintLayout viewContentDelivery,
      @NonNull LinearLayoutCompat viewTag) {
    this.rootView = rootView;
    this.btnArrived = btnArrived;
    this.btnDeliveryFailed = btnDeliveryFailed;
    this.btnDeliverySuccess = btnDeliverySuccess;
    this.btnGoogleMapNavigation = btnGoogleMapNavigation;
    this.btnStartDelivery = btnStartDelivery;
    this.btnSwipeArrived = btnSwipeArrived;
    this.btnSwipeDeliverySuccess = btnSwipeDeliverySuccess;
    this.btnTakePhotos = btnTakePhotos;
    this.btnTakePhotosDelivered = btnTakePhotosDelivered;
    this.ivCaptured = ivCaptured;
    this.ivCapturedDelivered = ivCapturedDelivered;
    this.ivPickUp = ivPickUp;
    this.ivSlideToTop = ivSlideToTop;
    this.layoutLoading = layoutLoading;
    this.textDoorstepFee = textDoorstepFee;
    this.textGiftOrder = textGiftOrder;
    this.tvAddressNote = tvAddressNote;
    this.tvPickup = tvPickup;
    this.tvPickupDesc = tvPickupDesc;
    this.vActionDelivered = vActionDelivered;
    this.vActionInRide = vActionInRide;
    this.vActionPreStart = vActionPreStart;
    this.vContact = vContact;
    this.vDivider = vDivider;
    this.vSurgeFeeArea = vSurgeFeeArea;
    this.viewContentDelivery = viewContentDelivery;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the ConstraintLayout captured at bind time, never a newly
    // created view.
    return rootView;
  }

  @NonNull
  public static ContentFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached. The
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so the call returns the layout's own root rather than
    // the parent. A non-null parent is used by LayoutInflater only to build layout params.
    View root = inflater.inflate(R.layout.content_food, parent, false);
    // Attaching by hand lets the root be added and still be the view passed to bind. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated content_food view tree. rootView must be a ConstraintLayout, or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static ContentFoodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path,
    // with id still holding the ID that failed. For example, if btn_arrived is found but
    // btn_delivery_failed is not, id stays at R.id.btn_delivery_failed and that name is reported.
    // The lookup order therefore decides which ID is named when several are missing.
    missingId: {
      id = R.id.btn_arrived;
      // findChildViewById returns null when no matching child exists. Assigning to the typed local
      // also casts the result, so a view of the wrong class throws here rather than yielding null.
      AppCompatTextView btnArrived = ViewBindings.findChildViewById(rootView, id);
      if (btnArrived == null) {
        break missingId;
      }

      id = R.id.btn_delivery_failed;
      AppCompatTextView btnDeliveryFailed = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliveryFailed == null) {
        break missingId;
      }

      id = R.id.btn_delivery_success;
      AppCompatTextView btnDeliverySuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliverySuccess == null) {
        break missingId;
      }

      id = R.id.btn_google_map_navigation;
      AppCompatImageButton btnGoogleMapNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleMapNavigation == null) {
        break missingId;
      }

      id = R.id.btn_start_delivery;
      SwipeButton btnStartDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDelivery == null) {
        break missingId;
      }

      id = R.id.btn_swipe_arrived;
      SwipeButton btnSwipeArrived = ViewBindings.findChildViewById(rootView, id);
      if (btnSwipeArrived == null) {
        break missingId;
      }

      id = R.id.btn_swipe_delivery_success;
      SwipeButton btnSwipeDeliverySuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnSwipeDeliverySuccess == null) {
        break missingId;
      }

      id = R.id.btn_take_photos;
      AppCompatImageView btnTakePhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhotos == null) {
        break missingId;
      }

      id = R.id.btn_take_photos_delivered;
      AppCompatImageView btnTakePhotosDelivered = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhotosDelivered == null) {
        break missingId;
      }

      id = R.id.iv_captured;
      AppCompatImageView ivCaptured = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptured == null) {
        break missingId;
      }

      id = R.id.iv_captured_delivered;
      AppCompatImageView ivCapturedDelivered = ViewBindings.findChildViewById(rootView, id);
      if (ivCapturedDelivered == null) {
        break missingId;
      }

      id = R.id.iv_pick_up;
      AppCompatImageView ivPickUp = ViewBindings.findChildViewById(rootView, id);
      if (ivPickUp == null) {
        break missingId;
      }

      id = R.id.iv_slide_to_top;
      AppCompatImageView ivSlideToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivSlideToTop == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.text_doorstep_fee;
      AppCompatTextView textDoorstepFee = ViewBindings.findChildViewById(rootView, id);
      if (textDoorstepFee == null) {
        break missingId;
      }

      id = R.id.text_gift_order;
      AppCompatTextView textGiftOrder = ViewBindings.findChildViewById(rootView, id);
      if (textGiftOrder == null) {
        break missingId;
      }

      id = R.id.tv_address_note;
      AppCompatTextView tvAddressNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNote == null) {
        break missingId;
      }

      id = R.id.tv_pickup;
      AppCompatTextView tvPickup = ViewBindings.findChildViewById(rootView, id);
      if (tvPickup == null) {
        break missingId;
      }

      id = R.id.tv_pickup_desc;
      AppCompatTextView tvPickupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupDesc == null) {
        break missingId;
      }

      id = R.id.v_action_delivered;
      ConstraintLayout vActionDelivered = ViewBindings.findChildViewById(rootView, id);
      if (vActionDelivered == null) {
        break missingId;
      }

      id = R.id.v_action_in_ride;
      LinearLayoutCompat vActionInRide = ViewBindings.findChildViewById(rootView, id);
      if (vActionInRide == null) {
        break missingId;
      }

      id = R.id.v_action_pre_start;
      ConstraintLayout vActionPreStart = ViewBindings.findChildViewById(rootView, id);
      if (vActionPreStart == null) {
        break missingId;
      }

      id = R.id.v_contact;
      FoodContactView vContact = ViewBindings.findChildViewById(rootView, id);
      if (vContact == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_surge_fee_area;
      LinearLayoutCompat vSurgeFeeArea = ViewBindings.findChildViewById(rootView, id);
      if (vSurgeFeeArea == null) {
        break missingId;
      }

      // The root itself fills viewContentDelivery, so no ID lookup or null check applies. id is
      // not updated here and still holds R.id.v_surge_fee_area, which does no harm because that
      // lookup already succeeded.
      ConstraintLayout viewContentDelivery = (ConstraintLayout) rootView;

      id = R.id.view_tag;
      LinearLayoutCompat viewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTag == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so every constructor argument is
      // non-null.
      return new ContentFoodBinding((ConstraintLayout) rootView, btnArrived, btnDeliveryFailed,
          btnDeliverySuccess, btnGoogleMapNavigation, btnStartDelivery, btnSwipeArrived,
          btnSwipeDeliverySuccess, btnTakePhotos, btnTakePhotosDelivered, ivCaptured,
          ivCapturedDelivered, ivPickUp, ivSlideToTop, layoutLoading, textDoorstepFee,
          textGiftOrder, tvAddressNote, tvPickup, tvPickupDesc, vActionDelivered, vActionInRide,
          vActionPreStart, vContact, vDivider, vSurgeFeeArea, viewContentDelivery, viewTag);
    }
    // Turns the numeric ID into its resource name, in Android's package:type/entry form, so the
    // message names the missing view. getResourceName throws its own exception if these resources
    // do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a missing view reaches callers as an NPE whose
    // message carries the view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
