/*
 * Binds the bottom_sheet_fare layout: a LinearLayoutCompat root with a close button, a divider
 * view and nine AppCompatTextView fields. inflate builds the tree and hands it to bind. bind
 * resolves all eleven children by id in a fixed order and either returns a binding with every
 * reference set or throws for the first missing one. The class holds no state beyond these final
 * references.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the same
 * view objects; inflating again yields a new binding.
 */
public final class BottomSheetFareBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatTextView tvFareOrigin;

  @NonNull
  public final AppCompatTextView tvPostage;

  @NonNull
  public final AppCompatTextView tvPromotion;

  @NonNull
  public final AppCompatTextView tvPromotionTitle;

  @NonNull
  public final AppCompatTextView tvTipInfo;

  @NonNull
  public final AppCompatTextView tvTipInfoTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  @NonNull
  public final AppCompatTextView tvTotalPriceTitle;

  @NonNull
  public final View vDividerFare;

  /**
   * Takes the root and eleven children in the same order as the field declarations and bind's
   * lookups. It does no checks, so direct callers must pass non-null views themselves.
   */
  public BottomSheetFareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatTextView tvFareOrigin,
      @NonNull AppCompatTextView tvPostage, @NonNull AppCompatTextView tvPromotion,
      @NonNull AppCompatTextView tvPromotionTitle, @NonNull AppCompatTextView tvTipInfo,
      @NonNull AppCompatTextView tvTipInfoTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTotalPrice, @NonNull AppCompatTextView tvTotalPriceTitle,
      @NonNull View vDividerFare) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvFareOrigin = tvFareOrigin;
    this.tvPostage = tvPostage;
    this.tvPromotion = tvPromotion;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvTipInfo = tvTipInfo;
    this.tvTipInfoTitle = tvTipInfoTitle;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.vDividerFare = vDividerFare;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same LinearLayoutCompat given to the constructor, typed narrower than View so
    // callers can use it without casting.
    return rootView;
  }

  @NonNull
  public static BottomSheetFareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here too, so the returned value is the new root rather than parent;
    // addView below attaches it when requested.
    View root = inflater.inflate(R.layout.bottom_sheet_fare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFareBinding bind(@NonNull View rootView) {
    // On an early break, id holds the first required view that was not found.
    int id;
    // With eleven sequential checks, a layout missing several ids reports only the earliest in
    // this order. For example, if tv_postage and tv_title are both absent, the break happens at
    // tv_postage and tv_title is never looked up.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_fare_origin;
      AppCompatTextView tvFareOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvFareOrigin == null) {
        break missingId;
      }

      id = R.id.tv_postage;
      AppCompatTextView tvPostage = ViewBindings.findChildViewById(rootView, id);
      if (tvPostage == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      AppCompatTextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_promotion_title;
      AppCompatTextView tvPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_info;
      AppCompatTextView tvTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipInfo == null) {
        break missingId;
      }

      id = R.id.tv_tip_info_title;
      AppCompatTextView tvTipInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      AppCompatTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_title;
      AppCompatTextView tvTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.v_divider_fare;
      View vDividerFare = ViewBindings.findChildViewById(rootView, id);
      if (vDividerFare == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayoutCompat; a plain LinearLayout
      // root is not one and would throw ClassCastException here.
      return new BottomSheetFareBinding((LinearLayoutCompat) rootView, btnClose, tvFareOrigin,
          tvPostage, tvPromotion, tvPromotionTitle, tvTipInfo, tvTipInfoTitle, tvTitle, tvTotalPrice,
          tvTotalPriceTitle, vDividerFare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of id, e.g. "<package>:id/tv_postage" in the case
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
