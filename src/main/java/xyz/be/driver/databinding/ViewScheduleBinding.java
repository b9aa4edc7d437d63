/*
 * View binding for a layout with a scheduled-booking image button and its tooltip text. inflate
 * merges the layout into the given parent and then binds from that parent. bind can also wrap any
 * view that already holds both children, and it throws NullPointerException naming the first child
 * it cannot find.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

/**
 * The layout is a merge: the root is the parent passed to inflate.
 */
public final class ViewScheduleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView btnScheduledBooking;

  @NonNull
  public final AppCompatTextView tvTooltipScheduleBooking;

  private ViewScheduleBinding(@NonNull View rootView,
      @NonNull AppCompatImageView btnScheduledBooking,
      @NonNull AppCompatTextView tvTooltipScheduleBooking) {
    this.rootView = rootView;
    this.btnScheduledBooking = btnScheduledBooking;
    this.tvTooltipScheduleBooking = tvTooltipScheduleBooking;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because a merge layout cannot be inflated without a parent to merge into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_schedule, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewScheduleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so after a break it names the child that was missing.
    missingId: {
      id = R.id.btnScheduledBooking;
      AppCompatImageView btnScheduledBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduledBooking == null) {
        break missingId;
      }

      id = R.id.tvTooltipScheduleBooking;
      AppCompatTextView tvTooltipScheduleBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltipScheduleBooking == null) {
        break missingId;
      }

      return new ViewScheduleBinding(rootView, btnScheduledBooking, tvTooltipScheduleBooking);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
