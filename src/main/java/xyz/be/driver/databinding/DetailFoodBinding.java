/*
 * Holds typed references to the views of the detail_food layout, so callers reach them without
 * repeated id lookups. An instance comes from either inflate overload, which builds the layout, or
 * from bind, which takes a root that is already inflated; both paths end in bind. bind looks up
 * each required descendant by id and passes them all to the constructor. If any required view is
 * missing, bind throws instead of returning a partial object, so every field of an instance it
 * returns is non-null. The root must be a LinearLayoutCompat, and it is stored twice, as rootView
 * and as viewDetailDelivery.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.common.customerView.ContactActionView;
import xyz.be.driver.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; each new tree needs its own inflate or bind call.
 */
public final class DetailFoodBinding implements ViewBinding {
  /**
   * Top of the bound tree and the object getRoot returns. When built through bind, it is the same
   * instance as viewDetailDelivery, because bind casts the view it receives and stores it in both
   * fields.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnCallGiftee;

  @NonNull
  public final AppCompatImageButton btnCallMerchant;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatTextView btnDeliveryFailed;

  @NonNull
  public final AppCompatTextView foodOrderTitle;

  @NonNull
  public final AppCompatImageView icSchedule;

  @NonNull
  public final AppCompatImageView imgDropDownFee;

  @NonNull
  public final LinearLayoutCompat llNotes;

  @NonNull
  public final RecyclerView rclFeeDetail;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final AppCompatTextView tvAddressNote;

  @NonNull
  public final AppCompatTextView tvAnonymous;

  @NonNull
  public final AppCompatTextView tvCollectCus;

  @NonNull
  public final AppCompatTextView tvCustomer;

  @NonNull
  public final AppCompatTextView tvDishName;

  @NonNull
  public final AppCompatTextView tvDishPrice;

  @NonNull
  public final AppCompatTextView tvDriverPays;

  @NonNull
  public final AppCompatTextView tvDropOff;

  @NonNull
  public final AppCompatTextView tvDropOffDesc;

  /**
   * Declared as a plain TextView, unlike most text fields here, so only TextView members are
   * reachable through it. A layout element of an unrelated class under this id makes bind throw
   * ClassCastException rather than report a missing view.
   */
  @NonNull
  public final TextView tvEditOrder;

  @NonNull
  public final AppCompatTextView tvGiftee;

  @NonNull
  public final AppCompatTextView tvGifteeAddress;

  @NonNull
  public final AppCompatTextView tvGifteeAddressName;

  @NonNull
  public final AppCompatTextView tvGifteeName;

  @NonNull
  public final AppCompatTextView tvListDishes;

  @NonNull
  public final AppCompatTextView tvListOrder;

  @NonNull
  public final AppCompatTextView tvMerchant;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final TextView tvNoteReceipt;

  @NonNull
  public final AppCompatTextView tvPaidMerchant;

  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvPaymentMethodTitle;

  @NonNull
  public final AppCompatTextView tvPickup;

  @NonNull
  public final AppCompatTextView tvPickupDesc;

  @NonNull
  public final AppCompatTextView tvQuantity;

  @NonNull
  public final AppCompatTextView tvScheduleTime;

  @NonNull
  public final AppCompatTextView tvScheduleTitle;

  @NonNull
  public final AppCompatTextView tvSenderGift;

  @NonNull
  public final AppCompatTextView tvSenderName;

  @NonNull
  public final AppCompatTextView tvSenderRating;

  @NonNull
  public final AppCompatTextView tvService;

  @NonNull
  public final AppCompatTextView tvTitleNote;

  @NonNull
  public final AppCompatTextView tvTitleService;

  @NonNull
  public final AppCompatTextView tvTotalFee;

  @NonNull
  public final ContactActionView vContactAction;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDividerCollectCus;

  @NonNull
  public final View vDividerDishes;

  @NonNull
  public final View vDividerFeeDetail;

  @NonNull
  public final ConstraintLayout viewCustomer;

  /**
   * Not looked up by id: bind fills it with the root itself, so it aliases rootView. Changing
   * visibility, padding or children through either field changes the same view.
   */
  @NonNull
  public final LinearLayoutCompat viewDetailDelivery;

  @NonNull
  public final View viewPaddingSchedule;

  @NonNull
  public final ConstraintLayout viewReceiverGift;

  @NonNull
  public final ConstraintLayout viewSchedule;

  @NonNull
  public final View vwSpacingReceipt;

  /**
   * Stores each argument as given, with no null or type checks; the NonNull annotations are hints
   * for tools and do not enforce anything at runtime. The non-null guarantee comes from bind. Code
   * that calls this constructor directly must supply every view itself, and should pass the same
   * object for rootView and viewDetailDelivery to keep the aliasing that bind sets up.
   */
  public DetailFoodBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnCallGiftee, @NonNull AppCompatImageButton btnCallMerchant,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatImageButton btnClose,
      @NonNull AppCompatTextView btnDeliveryFailed, @NonNull AppCompatTextView foodOrderTitle,
      @NonNull AppCompatImageView icSchedule, @NonNull AppCompatImageView imgDropDownFee,
      @NonNull LinearLayoutCompat llNotes, @NonNull RecyclerView rclFeeDetail,
      @NonNull NestedScrollView scrollViewContent, @NonNull AppCompatTextView tvAddressNote,
      @NonNull AppCompatTextView tvAnonymous, @NonNull AppCompatTextView tvCollectCus,
      @NonNull AppCompatTextView tvCustomer, @NonNull AppCompatTextView tvDishName,
      @NonNull AppCompatTextView tvDishPrice, @NonNull AppCompatTextView tvDriverPays,
      @NonNull AppCompatTextView tvDropOff, @NonNull AppCompatTextView tvDropOffDesc,
      @NonNull TextView tvEditOrder, @NonNull AppCompatTextView tvGiftee,
      @NonNull AppCompatTextView tvGifteeAddress, @NonNull AppCompatTextView tvGifteeAddressName,
      @NonNull AppCompatTextView tvGifteeName, @NonNull AppCompatTextView tvListDishes,
      @NonNull AppCompatTextView tvListOrder, @NonNull AppCompatTextView tvMerchant,
      @NonNull AppCompatTextView tvNote, @NonNull TextView tvNoteReceipt,
      @NonNull AppCompatTextView tvPaidMerchant, @NonNull AppCompatTextView tvPaymentMethod,
      @NonNull AppCompatTextView tvPaymentMethodTitle, @NonNull AppCompatTextView tvPickup,
      @NonNull AppCompatTextView tvPickupDesc, @NonNull AppCompatTextView tvQuantity,
      @NonNull AppCompatTextView tvScheduleTime, @NonNull AppCompatTextView tvScheduleTitle,
      @NonNull AppCompatTextView tvSenderGift, @NonNull AppCompatTextView tvSenderName,
      @NonNull AppCompatTextView tvSenderRating, @NonNull AppCompatTextView tvService,
      @NonNull AppCompatTextView tvTitleNote, @NonNull AppCompatTextView tvTitleService,
      @NonNull AppCompatTextView tvTotalFee, @NonNull ContactActionView vContactAction,
      @NonNull View vDivider, @NonNull View vDividerCollectCus, @NonNull View vDividerDishes,
      @NonNull View vDividerFeeDetail, @NonNull ConstraintLayout viewCustomer,
      @NonNull LinearLayoutCompat viewDetailDelivery, @NonNull View viewPaddingSchedule,
      @NonNull ConstraintLayout viewReceiverGift, @NonNull ConstraintLayout viewSchedule,
      @NonNull View vwSpacingReceipt) {
    this.rootView = rootView;
    this.btnCallGiftee = btnCallGiftee;
    this.btnCallMerchant = btnCallMerchant;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnDeliveryFailed = btnDeliveryFailed;
    this.foodOrderTitle = foodOrderTitle;
    this.icSchedule = icSchedule;
    this.imgDropDownFee = imgDropDownFee;
    this.llNotes = llNotes;
    this.rclFeeDetail = rclFeeDetail;
    this.scrollViewContent = scrollViewContent;
    this.tvAddressNote = tvAddressNote;
    this.tvAnonymous = tvAnonymous;
    this.tvCollectCus = tvCollectCus;
    this.tvCustomer = tvCustomer;
    this.tvDishName = tvDishName;
    this.tvDishPrice = tvDishPrice;
    this.tvDriverPays = tvDriverPays;
    this.tvDropOff = tvDropOff;
    this.tvDropOffDesc = tvDropOffDesc;
    this.tvEditOrder = tvEditOrder;
    this.tvGiftee = tvGiftee;
    this.tvGifteeAddress = tvGifteeAddress;
    this.tvGifteeAddressName = tvGifteeAddressName;
    this.tvGifteeName = tvGifteeName;
    this.tvListDishes = tvListDishes;
    this.tvListOrder = tvListOrder;
    this.tvMerchant = tvMerchant;
    this.tvNote = tvNote;
    this.tvNoteReceipt = tvNoteReceipt;
    this.tvPaidMerchant = tvPaidMerchant;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvPickup = tvPickup;
    this.tvPickupDesc = tvPickupDesc;
    this.tvQuantity = tvQuantity;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvSenderGift = tvSenderGift;
    this.tvSenderName = tvSenderName;
    this.tvSenderRating = tvSenderRating;
    this.tvService = tvService;
    this.tvTitleNote = tvTitleNote;
    this.tvTitleService = tvTitleService;
    this.tvTotalFee = tvTotalFee;
    this.vContactAction = vContactAction;
    this.vDivider = vDivider;
    this.vDividerCollectCus = vDividerCollectCus;
    this.vDividerDishes = vDividerDishes;
    this.vDividerFeeDetail = vDividerFeeDetail;
    this.viewCustomer = viewCustomer;
    this.viewDetailDelivery = viewDetailDelivery;
    this.viewPaddingSchedule = viewPaddingSchedule;
    this.viewReceiverGift = viewReceiverGift;
    this.viewSchedule = viewSchedule;
    this.vwSpacingReceipt = vwSpacingReceipt;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayoutCompat, so callers can use
   * layout-specific methods without a cast. It returns the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the attach branch is never taken.
   * With no parent, the root's layout_width and layout_height from the XML are not turned into
   * layout params. Use the three-argument form when the view will go into a known container.
   */
  @NonNull
  public static DetailFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, because attaching
    // here would make inflate return the parent instead of the inflated layout, and bind needs the
    // layout itself. When a parent is given, it still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.detail_food, parent, false);
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException, so a parent must be passed whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so if bind throws, root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any root inflated from detail_food, or any tree with the same ids and view classes,
   * and resolves each view. If rootView is a ViewGroup of another class, every lookup up to
   * view_customer passes and the cast below then throws ClassCastException. If rootView is not a
   * ViewGroup at all, the first child lookup returns null and btn_call_giftee is reported missing.
   */
  @NonNull
  public static DetailFoodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block used as an early exit: a failed lookup breaks out past the return and lands on
    // the exception code below. Because id is declared outside the block, its last value, the id
    // that failed, is still in scope there. The label and the String declared later are both named
    // missingId without conflict, since Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.btn_call_giftee;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. Its generic result is cast to the declared type at this
      // assignment, so a view of another class under this id throws ClassCastException here
      // instead of breaking out.
      AppCompatImageButton btnCallGiftee = ViewBindings.findChildViewById(rootView, id);
      if (btnCallGiftee == null) {
        break missingId;
      }

      id = R.id.btn_call_merchant;
      AppCompatImageButton btnCallMerchant = ViewBindings.findChildViewById(rootView, id);
      if (btnCallMerchant == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_delivery_failed;
      AppCompatTextView btnDeliveryFailed = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliveryFailed == null) {
        break missingId;
      }

      id = R.id.food_order_title;
      AppCompatTextView foodOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (foodOrderTitle == null) {
        break missingId;
      }

      id = R.id.ic_schedule;
      AppCompatImageView icSchedule = ViewBindings.findChildViewById(rootView, id);
      if (icSchedule == null) {
        break missingId;
      }

      // This id is spelled in camelCase while most ids here use underscores; the lookup uses the R
      // constant exactly as declared.
      id = R.id.imgDropDownFee;
      AppCompatImageView imgDropDownFee = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDownFee == null) {
        break missingId;
      }

      id = R.id.ll_notes;
      LinearLayoutCompat llNotes = ViewBindings.findChildViewById(rootView, id);
      if (llNotes == null) {
        break missingId;
      }

      id = R.id.rcl_fee_detail;
      RecyclerView rclFeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (rclFeeDetail == null) {
        break missingId;
      }

      id = R.id.scroll_view_content;
      NestedScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.tv_address_note;
      AppCompatTextView tvAddressNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNote == null) {
        break missingId;
      }

      id = R.id.tv_anonymous;
      AppCompatTextView tvAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (tvAnonymous == null) {
        break missingId;
      }

      id = R.id.tv_collect_cus;
      AppCompatTextView tvCollectCus = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCus == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      AppCompatTextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_dish_name;
      AppCompatTextView tvDishName = ViewBindings.findChildViewById(rootView, id);
      if (tvDishName == null) {
        break missingId;
      }

      id = R.id.tv_dish_price;
      AppCompatTextView tvDishPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDishPrice == null) {
        break missingId;
      }

      id = R.id.tv_driver_pays;
      AppCompatTextView tvDriverPays = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverPays == null) {
        break missingId;
      }

      id = R.id.tv_drop_off;
      AppCompatTextView tvDropOff = ViewBindings.findChildViewById(rootView, id);
      if (tvDropOff == null) {
        break missingId;
      }

      id = R.id.tv_drop_off_desc;
      AppCompatTextView tvDropOffDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDropOffDesc == null) {
        break missingId;
      }

      id = R.id.tv_edit_order;
      TextView tvEditOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvEditOrder == null) {
        break missingId;
      }

      id = R.id.tv_giftee;
      AppCompatTextView tvGiftee = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftee == null) {
        break missingId;
      }

      id = R.id.tv_giftee_address;
      AppCompatTextView tvGifteeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGifteeAddress == null) {
        break missingId;
      }

      id = R.id.tv_giftee_address_name;
      AppCompatTextView tvGifteeAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvGifteeAddressName == null) {
        break missingId;
      }

      id = R.id.tv_giftee_name;
      AppCompatTextView tvGifteeName = ViewBindings.findChildViewById(rootView, id);
      if (tvGifteeName == null) {
        break missingId;
      }

      id = R.id.tv_list_dishes;
      AppCompatTextView tvListDishes = ViewBindings.findChildViewById(rootView, id);
      if (tvListDishes == null) {
        break missingId;
      }

      id = R.id.tv_list_order;
      AppCompatTextView tvListOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvListOrder == null) {
        break missingId;
      }

      id = R.id.tv_merchant;
      AppCompatTextView tvMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchant == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss, so only one id is ever reported.
      // Example: if both tv_note and tv_total_fee are missing, the break here leaves id as
      // R.id.tv_note and the message names only tv_note. tv_total_fee surfaces only after tv_note
      // is restored.
      id = R.id.tv_note;
      AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_note_receipt;
      TextView tvNoteReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteReceipt == null) {
        break missingId;
      }

      id = R.id.tv_paid_merchant;
      AppCompatTextView tvPaidMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidMerchant == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      AppCompatTextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_title;
      AppCompatTextView tvPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodTitle == null) {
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

      id = R.id.tv_quantity;
      AppCompatTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      AppCompatTextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_title;
      AppCompatTextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tv_sender_gift;
      AppCompatTextView tvSenderGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderGift == null) {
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

      id = R.id.tv_service;
      AppCompatTextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_title_note;
      AppCompatTextView tvTitleNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNote == null) {
        break missingId;
      }

      id = R.id.tv_title_service;
      AppCompatTextView tvTitleService = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleService == null) {
        break missingId;
      }

      id = R.id.tv_total_fee;
      AppCompatTextView tvTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFee == null) {
        break missingId;
      }

      id = R.id.v_contact_action;
      // The layout must declare ContactActionView, or a subclass of it, under v_contact_action for
      // this assignment to succeed.
      ContactActionView vContactAction = ViewBindings.findChildViewById(rootView, id);
      if (vContactAction == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Lookups typed as plain View accept any view class, so these divider and spacer lookups can
      // fail only on absence, never on type.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_divider_collect_cus;
      View vDividerCollectCus = ViewBindings.findChildViewById(rootView, id);
      if (vDividerCollectCus == null) {
        break missingId;
      }

      id = R.id.v_divider_dishes;
      View vDividerDishes = ViewBindings.findChildViewById(rootView, id);
      if (vDividerDishes == null) {
        break missingId;
      }

      id = R.id.v_divider_fee_detail;
      View vDividerFeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (vDividerFeeDetail == null) {
        break missingId;
      }

      id = R.id.view_customer;
      ConstraintLayout viewCustomer = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomer == null) {
        break missingId;
      }

      // The root fills this field directly instead of through a lookup, because findChildViewById
      // never matches the root itself. This cast is the first point where a root of the wrong
      // class fails, and it is reached only after every lookup above has passed.
      LinearLayoutCompat viewDetailDelivery = (LinearLayoutCompat) rootView;

      id = R.id.view_padding_schedule;
      View viewPaddingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (viewPaddingSchedule == null) {
        break missingId;
      }

      id = R.id.view_receiver_gift;
      ConstraintLayout viewReceiverGift = ViewBindings.findChildViewById(rootView, id);
      if (viewReceiverGift == null) {
        break missingId;
      }

      id = R.id.view_schedule;
      ConstraintLayout viewSchedule = ViewBindings.findChildViewById(rootView, id);
      if (viewSchedule == null) {
        break missingId;
      }

      id = R.id.vwSpacingReceipt;
      View vwSpacingReceipt = ViewBindings.findChildViewById(rootView, id);
      if (vwSpacingReceipt == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so each argument is non-null. The root is
      // cast again here, and the same object goes in once as rootView and once more as
      // viewDetailDelivery.
      return new DetailFoodBinding((LinearLayoutCompat) rootView, btnCallGiftee, btnCallMerchant,
          btnCancel, btnClose, btnDeliveryFailed, foodOrderTitle, icSchedule, imgDropDownFee,
          llNotes, rclFeeDetail, scrollViewContent, tvAddressNote, tvAnonymous, tvCollectCus,
          tvCustomer, tvDishName, tvDishPrice, tvDriverPays, tvDropOff, tvDropOffDesc, tvEditOrder,
          tvGiftee, tvGifteeAddress, tvGifteeAddressName, tvGifteeName, tvListDishes, tvListOrder,
          tvMerchant, tvNote, tvNoteReceipt, tvPaidMerchant, tvPaymentMethod, tvPaymentMethodTitle,
          tvPickup, tvPickupDesc, tvQuantity, tvScheduleTime, tvScheduleTitle, tvSenderGift,
          tvSenderName, tvSenderRating, tvService, tvTitleNote, tvTitleService, tvTotalFee,
          vContactAction, vDivider, vDividerCollectCus, vDividerDishes, vDividerFeeDetail,
          viewCustomer, viewDetailDelivery, viewPaddingSchedule, viewReceiverGift, viewSchedule,
          vwSpacingReceipt);
    }
    // Runs only after a break, so id holds the first id whose lookup failed. getResourceName turns
    // that integer into the full package:type/entry name, for example one ending in id/tv_note,
    // which reads better in a crash log than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as NullPointerException, so callers that want to catch a missing view
    // must catch that type. The message is the fixed prefix followed directly by the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
