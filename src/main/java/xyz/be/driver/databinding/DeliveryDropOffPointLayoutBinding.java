/*
 * Holds direct references to the views of the drop-off point layout, so callers can reach each one
 * without searching the tree again. A caller gets an instance in one of two ways: from inflate,
 * which builds the tree from the layout resource and passes its root to bind, or from bind alone
 * when the tree already exists. bind finds every required child by id in a fixed order and wraps
 * the included fare section in a binding of its own. It throws as soon as one id cannot be found,
 * naming that id. Once built, the instance only stores references and changes no view state.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the same
 * view objects for its whole life; a newly inflated tree needs a new bind call.
 */
public final class DeliveryDropOffPointLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnCallReceiver;

  @NonNull
  public final LinearLayoutCompat btnDeliverThisOrder;

  @NonNull
  public final View codPaddingView;

  /**
   * Unlike the other fields, this one is itself a binding for an included layout, so the views
   * inside it are reached through this object rather than directly from this class.
   */
  @NonNull
  public final ContentFareBinding contentFareRecipient;

  @NonNull
  public final ConstraintLayout descriptionContainer;

  @NonNull
  public final ConstraintLayout hasCodContainer;

  @NonNull
  public final AppCompatImageView icCod;

  @NonNull
  public final AppCompatImageView ivDropOff;

  @NonNull
  public final AppCompatImageView ivNote;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final RecyclerView rvAttributes;

  @NonNull
  public final AppCompatTextView tvDropOffAddress;

  @NonNull
  public final AppCompatTextView tvReceiverName;

  @NonNull
  public final AppCompatTextView tvReceiverPhone;

  @NonNull
  public final AppCompatTextView txtCod;

  @NonNull
  public final AppCompatTextView txtNote;

  @NonNull
  public final ConstraintLayout viewRightSide;

  /**
   * Only assigns the references. The non-null guarantee comes from bind, which passes each
   * argument only after checking it for null.
   */
  public DeliveryDropOffPointLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnCallReceiver,
      @NonNull LinearLayoutCompat btnDeliverThisOrder, @NonNull View codPaddingView,
      @NonNull ContentFareBinding contentFareRecipient,
      @NonNull ConstraintLayout descriptionContainer, @NonNull ConstraintLayout hasCodContainer,
      @NonNull AppCompatImageView icCod, @NonNull AppCompatImageView ivDropOff,
      @NonNull AppCompatImageView ivNote, @NonNull LinearLayoutCompat llContent,
      @NonNull RecyclerView rvAttributes, @NonNull AppCompatTextView tvDropOffAddress,
      @NonNull AppCompatTextView tvReceiverName, @NonNull AppCompatTextView tvReceiverPhone,
      @NonNull AppCompatTextView txtCod, @NonNull AppCompatTextView txtNote,
      @NonNull ConstraintLayout viewRightSide) {
    this.rootView = rootView;
    this.btnCallReceiver = btnCallReceiver;
    this.btnDeliverThisOrder = btnDeliverThisOrder;
    this.codPaddingView = codPaddingView;
    this.contentFareRecipient = contentFareRecipient;
    this.descriptionContainer = descriptionContainer;
    this.hasCodContainer = hasCodContainer;
    this.icCod = icCod;
    this.ivDropOff = ivDropOff;
    this.ivNote = ivNote;
    this.llContent = llContent;
    this.rvAttributes = rvAttributes;
    this.tvDropOffAddress = tvDropOffAddress;
    this.tvReceiverName = tvReceiverName;
    this.tvReceiverPhone = tvReceiverPhone;
    this.txtCod = txtCod;
    this.txtNote = txtNote;
    this.viewRightSide = viewRightSide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned as a ConstraintLayout, which matches the cast in bind that every instance built by
    // bind goes through.
    return rootView;
  }

  @NonNull
  public static DeliveryDropOffPointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the root's layout parameters are not fitted to any
    // container, and the caller must add the root somewhere for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryDropOffPointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is used only so the root's layout
    // parameters suit it; attaching happens separately below, so bind works on the same root
    // either way.
    View root = inflater.inflate(R.layout.delivery_drop_off_point_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryDropOffPointLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message below then names.
    int id;
    // Each of the seventeen lookups breaks out on a null result, so the return is reached only
    // when all of them succeed. If both ic_cod and txt_note are absent, the checks stop at ic_cod,
    // and only that id is reported.
    missingId: {
      id = R.id.btnCallReceiver;
      AppCompatImageButton btnCallReceiver = ViewBindings.findChildViewById(rootView, id);
      if (btnCallReceiver == null) {
        break missingId;
      }

      id = R.id.btnDeliverThisOrder;
      LinearLayoutCompat btnDeliverThisOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliverThisOrder == null) {
        break missingId;
      }

      id = R.id.cod_padding_view;
      View codPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (codPaddingView == null) {
        break missingId;
      }

      id = R.id.content_fare_recipient;
      View contentFareRecipient = ViewBindings.findChildViewById(rootView, id);
      if (contentFareRecipient == null) {
        break missingId;
      }
      // The included view is handed to ContentFareBinding.bind before the remaining lookups run,
      // and its result is what the constructor receives instead of the raw view.
      ContentFareBinding binding_contentFareRecipient = ContentFareBinding.bind(contentFareRecipient);

      id = R.id.description_container;
      ConstraintLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.hasCod_container;
      ConstraintLayout hasCodContainer = ViewBindings.findChildViewById(rootView, id);
      if (hasCodContainer == null) {
        break missingId;
      }

      id = R.id.ic_cod;
      AppCompatImageView icCod = ViewBindings.findChildViewById(rootView, id);
      if (icCod == null) {
        break missingId;
      }

      id = R.id.iv_drop_off;
      AppCompatImageView ivDropOff = ViewBindings.findChildViewById(rootView, id);
      if (ivDropOff == null) {
        break missingId;
      }

      id = R.id.iv_note;
      AppCompatImageView ivNote = ViewBindings.findChildViewById(rootView, id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_attributes;
      RecyclerView rvAttributes = ViewBindings.findChildViewById(rootView, id);
      if (rvAttributes == null) {
        break missingId;
      }

      id = R.id.tv_drop_off_address;
      AppCompatTextView tvDropOffAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDropOffAddress == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      AppCompatTextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_receiver_phone;
      AppCompatTextView tvReceiverPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverPhone == null) {
        break missingId;
      }

      id = R.id.txt_cod;
      AppCompatTextView txtCod = ViewBindings.findChildViewById(rootView, id);
      if (txtCod == null) {
        break missingId;
      }

      id = R.id.txt_note;
      AppCompatTextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.viewRightSide;
      ConstraintLayout viewRightSide = ViewBindings.findChildViewById(rootView, id);
      if (viewRightSide == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. A root of any other type ends in a
      // ClassCastException here even when every child was found.
      return new DeliveryDropOffPointLayoutBinding((ConstraintLayout) rootView, btnCallReceiver,
          btnDeliverThisOrder, codPaddingView, binding_contentFareRecipient, descriptionContainer,
          hasCodContainer, icCod, ivDropOff, ivNote, llContent, rvAttributes, tvDropOffAddress,
          tvReceiverName, tvReceiverPhone, txtCod, txtNote, viewRightSide);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into its
    // package:type/entry name, so the message identifies the absent view instead of showing a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
