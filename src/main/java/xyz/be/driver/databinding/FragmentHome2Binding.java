/*
 * Binds the fragment_home2 layout to typed fields so callers reach each of its views without their
 * own id lookups. Either inflate overload creates the view tree and passes its root to bind, which
 * finds every required child by id, in field order, and hands them all to the constructor. Callers
 * may also call bind directly on a tree they inflated themselves. getRoot returns the
 * RelativeLayout the binding was built from. If any one id has no matching view, bind throws
 * instead of building a partial object, so every field is non-null once construction succeeds.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import xyz.be.common.customerView.AutoGoneTextView;
import xyz.be.common.widget.BeChronometer;
import xyz.be.driver.R;
import xyz.be.driver.ui.map.MapView;
import xyz.be.driver.ui.widget.LegendBarWidget;
import xyz.be.driver.ui.widget.ScheduleWidget;

/**
 * Every field is public and final and is set once by the constructor, so callers read views
 * directly and no reference can be replaced after binding.
 */
public final class FragmentHome2Binding implements ViewBinding {
  /**
   * The tree's root, kept under rootLayout and exposed through getRoot; bind fills it by casting
   * the very view it was given.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FloatingActionButton btnBeNow;

  /**
   * Typed as AppCompatTextView, so the view carrying R.id.btnCancelHomeDispatch must be that class
   * or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnCancelHomeDispatch;

  /**
   * Filled from R.id.btn_close_notes; several ids in the layout use snake_case while their fields
   * are camelCase, so search the layout by the id in bind rather than by the field name.
   */
  @NonNull
  public final AppCompatImageView btnCloseNotes;

  @NonNull
  public final FloatingActionButton btnLocate;

  @NonNull
  public final FloatingActionButton btnMenu;

  @NonNull
  public final FloatingActionButton btnPower;

  @NonNull
  public final FloatingActionButton btnSampling;

  @NonNull
  public final FloatingActionButton btnService;

  @NonNull
  public final FloatingActionButton btnTraffic;

  @NonNull
  public final ComposeView composeContainer;

  /**
   * Typed as MapView from xyz.be.driver.ui.map, so the view at R.id.mapContainer must be that
   * class or a subclass of it.
   */
  @NonNull
  public final MapView mapContainer;

  @NonNull
  public final ComposeView noteForDriver;

  /**
   * Kept as a plain View, so no narrowing cast applies and any view type at R.id.placeholder is
   * accepted.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvCountScheduledTrip;

  @NonNull
  public final AppCompatTextView tvDispatchAddress;

  @NonNull
  public final AppCompatTextView tvDispatchRegister;

  @NonNull
  public final AppCompatTextView tvNotes;

  @NonNull
  public final AppCompatTextView tvOnlineStatus;

  @NonNull
  public final AutoGoneTextView tvSurgeSelected;

  /**
   * Typed as BeChronometer from the common widget package; the tv prefix does not make it an
   * AppCompatTextView here.
   */
  @NonNull
  public final BeChronometer tvTimeRequest;

  @NonNull
  public final AppCompatTextView tvTitleBalance;

  @NonNull
  public final AppCompatTextView tvTooltipBalance;

  @NonNull
  public final AppCompatTextView tvTooltipService;

  @NonNull
  public final ConstraintLayout viewBalance;

  /**
   * Filled from R.id.view_dispatch_2h.
   */
  @NonNull
  public final CardView viewDispatch2h;

  @NonNull
  public final ConstraintLayout viewItem;

  @NonNull
  public final ConstraintLayout viewLeft;

  @NonNull
  public final LinearLayoutCompat viewNotes;

  @NonNull
  public final AppCompatTextView viewOnline;

  @NonNull
  public final ConstraintLayout viewOnlineStatus;

  @NonNull
  public final ComposeView viewPerfectRide;

  @NonNull
  public final ConstraintLayout viewRequestHomeDispatch;

  @NonNull
  public final ScheduleWidget viewScheduleBooking;

  @NonNull
  public final CardView viewShoppingCart;

  @NonNull
  public final ConstraintLayout viewTop;

  @NonNull
  public final ComposeView viewWaitingTime;

  @NonNull
  public final LegendBarWidget vwLegendBar;

  /**
   * Only assigns; it makes no null or type checks itself, which is why bind verifies every view
   * before calling it. Parameters run in field order, so adding a view means changing the field
   * list, this parameter list, the assignments and the call in bind together.
   */
  public FragmentHome2Binding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnBeNow, @NonNull AppCompatTextView btnCancelHomeDispatch,
      @NonNull AppCompatImageView btnCloseNotes, @NonNull FloatingActionButton btnLocate,
      @NonNull FloatingActionButton btnMenu, @NonNull FloatingActionButton btnPower,
      @NonNull FloatingActionButton btnSampling, @NonNull FloatingActionButton btnService,
      @NonNull FloatingActionButton btnTraffic, @NonNull ComposeView composeContainer,
      @NonNull MapView mapContainer, @NonNull ComposeView noteForDriver,
      @NonNull View placeholder, @NonNull AppCompatTextView tvBalance,
      @NonNull AppCompatTextView tvCountScheduledTrip, @NonNull AppCompatTextView tvDispatchAddress,
      @NonNull AppCompatTextView tvDispatchRegister,
      @NonNull AppCompatTextView tvNotes, @NonNull AppCompatTextView tvOnlineStatus,
      @NonNull AutoGoneTextView tvSurgeSelected, @NonNull BeChronometer tvTimeRequest,
      @NonNull AppCompatTextView tvTitleBalance, @NonNull AppCompatTextView tvTooltipBalance,
      @NonNull AppCompatTextView tvTooltipService, @NonNull ConstraintLayout viewBalance,
      @NonNull CardView viewDispatch2h, @NonNull ConstraintLayout viewItem,
      @NonNull ConstraintLayout viewLeft, @NonNull LinearLayoutCompat viewNotes,
      @NonNull AppCompatTextView viewOnline, @NonNull ConstraintLayout viewOnlineStatus,
      @NonNull ComposeView viewPerfectRide, @NonNull ConstraintLayout viewRequestHomeDispatch,
      @NonNull ScheduleWidget viewScheduleBooking, @NonNull CardView viewShoppingCart,
      @NonNull ConstraintLayout viewTop, @NonNull ComposeView viewWaitingTime,
      @NonNull LegendBarWidget vwLegendBar) {
    // rootView becomes rootLayout, the only field whose name differs from its parameter.
    this.rootLayout = rootView;
    this.btnBeNow = btnBeNow;
    this.btnCancelHomeDispatch = btnCancelHomeDispatch;
    this.btnCloseNotes = btnCloseNotes;
    this.btnLocate = btnLocate;
    this.btnMenu = btnMenu;
    this.btnPower = btnPower;
    this.btnSampling = btnSampling;
    this.btnService = btnService;
    this.btnTraffic = btnTraffic;
    this.composeContainer = composeContainer;
    this.mapContainer = mapContainer;
    this.noteForDriver = noteForDriver;
    this.placeholder = placeholder;
    this.tvBalance = tvBalance;
    this.tvCountScheduledTrip = tvCountScheduledTrip;
    this.tvDispatchAddress = tvDispatchAddress;
    this.tvDispatchRegister = tvDispatchRegister;
    this.tvNotes = tvNotes;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvSurgeSelected = tvSurgeSelected;
    this.tvTimeRequest = tvTimeRequest;
    this.tvTitleBalance = tvTitleBalance;
    this.tvTooltipBalance = tvTooltipBalance;
    this.tvTooltipService = tvTooltipService;
    this.viewBalance = viewBalance;
    this.viewDispatch2h = viewDispatch2h;
    this.viewItem = viewItem;
    this.viewLeft = viewLeft;
    this.viewNotes = viewNotes;
    this.viewOnline = viewOnline;
    this.viewOnlineStatus = viewOnlineStatus;
    this.viewPerfectRide = viewPerfectRide;
    this.viewRequestHomeDispatch = viewRequestHomeDispatch;
    this.viewScheduleBooking = viewScheduleBooking;
    this.viewShoppingCart = viewShoppingCart;
    this.viewTop = viewTop;
    this.viewWaitingTime = viewWaitingTime;
    this.vwLegendBar = vwLegendBar;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers get the concrete
   * root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes a null parent and attachToParent false, so the root is built without parent layout
   * params and left detached for the caller to attach.
   */
  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater returns parent instead of the
    // layout's root, which bind could not use. Passing parent still lets the inflater build layout
    // params for that parent type.
    View root = inflater.inflate(R.layout.fragment_home2, parent, false);
    // Attaching by hand afterwards keeps the returned root the layout's own view; addView is
    // reached only when attachToParent is true, and that case needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind repeats the same lookups it would run on a tree inflated anywhere else.
    return bind(root);
  }

  /**
   * Lookups run one at a time in field order and stop at the first null, so if both btnBeNow and
   * btnLocate are absent only btnBeNow, the earlier one, is reported.
   */
  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each missing view jump to the shared throw below with a single break,
    // while reaching the return inside means all lookups passed.
    missingId: {
      id = R.id.btnBeNow;
      // findChildViewById searches the views beneath rootView; its generic result is cast to
      // FloatingActionButton on assignment, so a view of another class under this id fails with
      // ClassCastException rather than counting as missing.
      FloatingActionButton btnBeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBeNow == null) {
        break missingId;
      }

      id = R.id.btnCancelHomeDispatch;
      AppCompatTextView btnCancelHomeDispatch = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelHomeDispatch == null) {
        break missingId;
      }

      id = R.id.btn_close_notes;
      AppCompatImageView btnCloseNotes = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseNotes == null) {
        break missingId;
      }

      id = R.id.btnLocate;
      FloatingActionButton btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      FloatingActionButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnPower;
      FloatingActionButton btnPower = ViewBindings.findChildViewById(rootView, id);
      if (btnPower == null) {
        break missingId;
      }

      id = R.id.btnSampling;
      FloatingActionButton btnSampling = ViewBindings.findChildViewById(rootView, id);
      if (btnSampling == null) {
        break missingId;
      }

      id = R.id.btnService;
      FloatingActionButton btnService = ViewBindings.findChildViewById(rootView, id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.btnTraffic;
      FloatingActionButton btnTraffic = ViewBindings.findChildViewById(rootView, id);
      if (btnTraffic == null) {
        break missingId;
      }

      id = R.id.composeContainer;
      ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      MapView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.note_for_driver;
      ComposeView noteForDriver = ViewBindings.findChildViewById(rootView, id);
      if (noteForDriver == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCountScheduledTrip;
      AppCompatTextView tvCountScheduledTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvCountScheduledTrip == null) {
        break missingId;
      }

      id = R.id.tvDispatchAddress;
      AppCompatTextView tvDispatchAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchAddress == null) {
        break missingId;
      }

      id = R.id.tvDispatchRegister;
      AppCompatTextView tvDispatchRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchRegister == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      AppCompatTextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_online_status;
      AppCompatTextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvSurgeSelected;
      AutoGoneTextView tvSurgeSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSurgeSelected == null) {
        break missingId;
      }

      id = R.id.tvTimeRequest;
      BeChronometer tvTimeRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRequest == null) {
        break missingId;
      }

      id = R.id.tv_title_balance;
      AppCompatTextView tvTitleBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBalance == null) {
        break missingId;
      }

      id = R.id.tvTooltipBalance;
      AppCompatTextView tvTooltipBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltipBalance == null) {
        break missingId;
      }

      id = R.id.tvTooltipService;
      AppCompatTextView tvTooltipService = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltipService == null) {
        break missingId;
      }

      id = R.id.view_balance;
      ConstraintLayout viewBalance = ViewBindings.findChildViewById(rootView, id);
      if (viewBalance == null) {
        break missingId;
      }

      id = R.id.view_dispatch_2h;
      CardView viewDispatch2h = ViewBindings.findChildViewById(rootView, id);
      if (viewDispatch2h == null) {
        break missingId;
      }

      id = R.id.view_item;
      ConstraintLayout viewItem = ViewBindings.findChildViewById(rootView, id);
      if (viewItem == null) {
        break missingId;
      }

      id = R.id.view_left;
      ConstraintLayout viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_notes;
      LinearLayoutCompat viewNotes = ViewBindings.findChildViewById(rootView, id);
      if (viewNotes == null) {
        break missingId;
      }

      id = R.id.view_online;
      AppCompatTextView viewOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewOnline == null) {
        break missingId;
      }

      id = R.id.view_online_status;
      ConstraintLayout viewOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlineStatus == null) {
        break missingId;
      }

      id = R.id.view_perfect_ride;
      ComposeView viewPerfectRide = ViewBindings.findChildViewById(rootView, id);
      if (viewPerfectRide == null) {
        break missingId;
      }

      id = R.id.viewRequestHomeDispatch;
      ConstraintLayout viewRequestHomeDispatch = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestHomeDispatch == null) {
        break missingId;
      }

      id = R.id.viewScheduleBooking;
      ScheduleWidget viewScheduleBooking = ViewBindings.findChildViewById(rootView, id);
      if (viewScheduleBooking == null) {
        break missingId;
      }

      id = R.id.viewShoppingCart;
      CardView viewShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (viewShoppingCart == null) {
        break missingId;
      }

      id = R.id.view_top;
      ConstraintLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.view_waiting_time;
      ComposeView viewWaitingTime = ViewBindings.findChildViewById(rootView, id);
      if (viewWaitingTime == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty-eight children were found.
      id = R.id.vwLegendBar;
      LegendBarWidget vwLegendBar = ViewBindings.findChildViewById(rootView, id);
      if (vwLegendBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root throws
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentHome2Binding((RelativeLayout) rootView, btnBeNow, btnCancelHomeDispatch,
          btnCloseNotes, btnLocate, btnMenu, btnPower, btnSampling, btnService, btnTraffic,
          composeContainer, mapContainer, noteForDriver, placeholder, tvBalance,
          tvCountScheduledTrip, tvDispatchAddress, tvDispatchRegister, tvNotes, tvOnlineStatus, tvSurgeSelected,
          tvTimeRequest, tvTitleBalance, tvTooltipBalance, tvTooltipService, viewBalance,
          viewDispatch2h, viewItem, viewLeft, viewNotes, viewOnline, viewOnlineStatus,
          viewPerfectRide, viewRequestHomeDispatch, viewScheduleBooking, viewShoppingCart, viewTop,
          viewWaitingTime, vwLegendBar);
    }
    // Reached only through a break, when id still holds the failing lookup. getResourceName turns
    // the integer into a full name of the form package:id/entry, so a missing tv_notes view gives
    // a message ending in id/tv_notes.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding is never created with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
