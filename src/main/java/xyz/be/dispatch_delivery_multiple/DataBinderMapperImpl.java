/*
 * Resolves 27 delivery layouts to their binding classes. A layout resource id is first reduced to
 * a local number from 1 to 27, then the root view's tag must equal that layout's layout/name_0
 * string before the binding is built. The same tag strings key InnerLayoutIdLookup, which lets
 * getLayoutId map a tag back to a resource id, and InnerBrLookup turns BR ids into property names
 * for convertBrIdToString. Layouts from outside this module give null or 0, while a listed layout
 * with a missing or mismatched tag throws. collectDependencies adds the base adapters mapper so
 * its layouts are resolved too.
 */
package xyz.be.dispatch_delivery_multiple;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.be.dispatch_delivery_multiple.databinding.ActivityCustomerInformationBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.ActivityKycBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.BottomSheetBeDiChoInfomationBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.BottomSheetBeDiChoNotesBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.ContentDeliveryMultipleBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.Delivery4hContactLayoutBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.DeliveryButtonContactLayoutBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.DeliveryContactLayoutBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.DeliveryDropOffPointLayoutBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.DetailDelivery4hBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.DetailDeliveryMultipleBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.DialogBeforeEndTripBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.DialogConfirmByPassKycBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.DialogDelivery4hBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.DialogDeliveryPointBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.DialogFindingNextPointBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.FragmentDelivery4hEndRideBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.FragmentDeliveryMultipleEndRideBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.FragmentDispatchDelivery4hBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.FragmentDispatchDelivery4hDialogBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.FragmentDispatchDeliveryMultipleBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.FragmentDispatchDeliveryMultipleDialogBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.FragmentEndRideChildBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.FragmentEndRideParentBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.ItemAttributeBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.ItemDelivery4hPointBindingImpl;
import xyz.be.dispatch_delivery_multiple.databinding.ItemDeliveryPointBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 27 with no gaps; 0 is never used because SparseIntArray.get reports a
   * missing key as 0.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMERINFORMATION = 1;

  private static final int LAYOUT_ACTIVITYKYC = 2;

  private static final int LAYOUT_BOTTOMSHEETBEDICHOINFOMATION = 3;

  private static final int LAYOUT_BOTTOMSHEETBEDICHONOTES = 4;

  private static final int LAYOUT_CONTENTDELIVERYMULTIPLE = 5;

  private static final int LAYOUT_DELIVERY4HCONTACTLAYOUT = 6;

  private static final int LAYOUT_DELIVERYBUTTONCONTACTLAYOUT = 7;

  private static final int LAYOUT_DELIVERYCONTACTLAYOUT = 8;

  private static final int LAYOUT_DELIVERYDROPOFFPOINTLAYOUT = 9;

  private static final int LAYOUT_DETAILDELIVERY4H = 10;

  private static final int LAYOUT_DETAILDELIVERYMULTIPLE = 11;

  private static final int LAYOUT_DIALOGBEFOREENDTRIP = 12;

  private static final int LAYOUT_DIALOGCONFIRMBYPASSKYC = 13;

  private static final int LAYOUT_DIALOGDELIVERY4H = 14;

  private static final int LAYOUT_DIALOGDELIVERYPOINT = 15;

  private static final int LAYOUT_DIALOGFINDINGNEXTPOINT = 16;

  private static final int LAYOUT_FRAGMENTDELIVERY4HENDRIDE = 17;

  private static final int LAYOUT_FRAGMENTDELIVERYMULTIPLEENDRIDE = 18;

  private static final int LAYOUT_FRAGMENTDISPATCHDELIVERY4H = 19;

  private static final int LAYOUT_FRAGMENTDISPATCHDELIVERY4HDIALOG = 20;

  private static final int LAYOUT_FRAGMENTDISPATCHDELIVERYMULTIPLE = 21;

  private static final int LAYOUT_FRAGMENTDISPATCHDELIVERYMULTIPLEDIALOG = 22;

  private static final int LAYOUT_FRAGMENTENDRIDECHILD = 23;

  private static final int LAYOUT_FRAGMENTENDRIDEPARENT = 24;

  private static final int LAYOUT_ITEMATTRIBUTE = 25;

  private static final int LAYOUT_ITEMDELIVERY4HPOINT = 26;

  /**
   * 27 is the highest local id, which matches the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ITEMDELIVERYPOINT = 27;

  /**
   * Maps resource ids to local ids; a SparseIntArray keeps int keys and values without boxing
   * them.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each resource id gets exactly one local id; if two layouts had the same resource id, the
    // later put would overwrite the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.activity_customer_information, LAYOUT_ACTIVITYCUSTOMERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.activity_kyc, LAYOUT_ACTIVITYKYC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.bottom_sheet_be_di_cho_infomation, LAYOUT_BOTTOMSHEETBEDICHOINFOMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.bottom_sheet_be_di_cho_notes, LAYOUT_BOTTOMSHEETBEDICHONOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.content_delivery_multiple, LAYOUT_CONTENTDELIVERYMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.delivery_4h_contact_layout, LAYOUT_DELIVERY4HCONTACTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.delivery_button_contact_layout, LAYOUT_DELIVERYBUTTONCONTACTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.delivery_contact_layout, LAYOUT_DELIVERYCONTACTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.delivery_drop_off_point_layout, LAYOUT_DELIVERYDROPOFFPOINTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.detail_delivery_4h, LAYOUT_DETAILDELIVERY4H);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.detail_delivery_multiple, LAYOUT_DETAILDELIVERYMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.dialog_before_end_trip, LAYOUT_DIALOGBEFOREENDTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.dialog_confirm_by_pass_kyc, LAYOUT_DIALOGCONFIRMBYPASSKYC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.dialog_delivery_4h, LAYOUT_DIALOGDELIVERY4H);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.dialog_delivery_point, LAYOUT_DIALOGDELIVERYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.dialog_finding_next_point, LAYOUT_DIALOGFINDINGNEXTPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.fragment_delivery_4h_end_ride, LAYOUT_FRAGMENTDELIVERY4HENDRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.fragment_delivery_multiple_end_ride, LAYOUT_FRAGMENTDELIVERYMULTIPLEENDRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.fragment_dispatch_delivery_4h, LAYOUT_FRAGMENTDISPATCHDELIVERY4H);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.fragment_dispatch_delivery_4h_dialog, LAYOUT_FRAGMENTDISPATCHDELIVERY4HDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.fragment_dispatch_delivery_multiple, LAYOUT_FRAGMENTDISPATCHDELIVERYMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.fragment_dispatch_delivery_multiple_dialog, LAYOUT_FRAGMENTDISPATCHDELIVERYMULTIPLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.fragment_end_ride_child, LAYOUT_FRAGMENTENDRIDECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.fragment_end_ride_parent, LAYOUT_FRAGMENTENDRIDEPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.item_attribute, LAYOUT_ITEMATTRIBUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.item_delivery_4h_point, LAYOUT_ITEMDELIVERY4HPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_delivery_multiple.R.layout.item_delivery_point, LAYOUT_ITEMDELIVERYPOINT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_delivery_point gives 15, which selects the dialog_delivery_point
    // case; an id not put above gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Any view of a listed layout without a tag stops here, before any case runs.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern: accept one exact tag string and build its binding, or
      // throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCUSTOMERINFORMATION: {
          // The first case accepts only layout/activity_customer_information_0; any other tag
          // value throws below.
          if ("layout/activity_customer_information_0".equals(tag)) {
            return new ActivityCustomerInformationBindingImpl(component, view);
          }
          // A wrong tag, such as layout/activity_kyc_0 on this layout, throws with the received
          // value in the message rather than returning null.
          throw new IllegalArgumentException("The tag for activity_customer_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKYC: {
          if ("layout/activity_kyc_0".equals(tag)) {
            return new ActivityKycBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kyc is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETBEDICHOINFOMATION: {
          if ("layout/bottom_sheet_be_di_cho_infomation_0".equals(tag)) {
            return new BottomSheetBeDiChoInfomationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_be_di_cho_infomation is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETBEDICHONOTES: {
          if ("layout/bottom_sheet_be_di_cho_notes_0".equals(tag)) {
            return new BottomSheetBeDiChoNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_be_di_cho_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTDELIVERYMULTIPLE: {
          if ("layout/content_delivery_multiple_0".equals(tag)) {
            return new ContentDeliveryMultipleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_delivery_multiple is invalid. Received: " + tag);
        }
        case  LAYOUT_DELIVERY4HCONTACTLAYOUT: {
          if ("layout/delivery_4h_contact_layout_0".equals(tag)) {
            return new Delivery4hContactLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delivery_4h_contact_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DELIVERYBUTTONCONTACTLAYOUT: {
          if ("layout/delivery_button_contact_layout_0".equals(tag)) {
            return new DeliveryButtonContactLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delivery_button_contact_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DELIVERYCONTACTLAYOUT: {
          if ("layout/delivery_contact_layout_0".equals(tag)) {
            return new DeliveryContactLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delivery_contact_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DELIVERYDROPOFFPOINTLAYOUT: {
          if ("layout/delivery_drop_off_point_layout_0".equals(tag)) {
            return new DeliveryDropOffPointLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delivery_drop_off_point_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILDELIVERY4H: {
          if ("layout/detail_delivery_4h_0".equals(tag)) {
            return new DetailDelivery4hBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_delivery_4h is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILDELIVERYMULTIPLE: {
          if ("layout/detail_delivery_multiple_0".equals(tag)) {
            return new DetailDeliveryMultipleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_delivery_multiple is invalid. Received: " + tag);
        }
        // Trace: R.layout.dialog_before_end_trip maps to 12, this case checks
        // layout/dialog_before_end_trip_0 and builds DialogBeforeEndTripBindingImpl.
        case  LAYOUT_DIALOGBEFOREENDTRIP: {
          if ("layout/dialog_before_end_trip_0".equals(tag)) {
            return new DialogBeforeEndTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_before_end_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMBYPASSKYC: {
          if ("layout/dialog_confirm_by_pass_kyc_0".equals(tag)) {
            return new DialogConfirmByPassKycBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_by_pass_kyc is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELIVERY4H: {
          if ("layout/dialog_delivery_4h_0".equals(tag)) {
            return new DialogDelivery4hBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delivery_4h is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELIVERYPOINT: {
          if ("layout/dialog_delivery_point_0".equals(tag)) {
            return new DialogDeliveryPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delivery_point is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFINDINGNEXTPOINT: {
          if ("layout/dialog_finding_next_point_0".equals(tag)) {
            return new DialogFindingNextPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_finding_next_point is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERY4HENDRIDE: {
          if ("layout/fragment_delivery_4h_end_ride_0".equals(tag)) {
            return new FragmentDelivery4hEndRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_4h_end_ride is invalid. Received: " + tag);
        }
        // The multiple-point and 4h end-ride layouts have separate local ids (18 and 17) and
        // separate binding classes, so each needs its own tag.
        case  LAYOUT_FRAGMENTDELIVERYMULTIPLEENDRIDE: {
          if ("layout/fragment_delivery_multiple_end_ride_0".equals(tag)) {
            return new FragmentDeliveryMultipleEndRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_multiple_end_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISPATCHDELIVERY4H: {
          if ("layout/fragment_dispatch_delivery_4h_0".equals(tag)) {
            return new FragmentDispatchDelivery4hBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dispatch_delivery_4h is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISPATCHDELIVERY4HDIALOG: {
          if ("layout/fragment_dispatch_delivery_4h_dialog_0".equals(tag)) {
            return new FragmentDispatchDelivery4hDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dispatch_delivery_4h_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISPATCHDELIVERYMULTIPLE: {
          if ("layout/fragment_dispatch_delivery_multiple_0".equals(tag)) {
            return new FragmentDispatchDeliveryMultipleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dispatch_delivery_multiple is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISPATCHDELIVERYMULTIPLEDIALOG: {
          if ("layout/fragment_dispatch_delivery_multiple_dialog_0".equals(tag)) {
            return new FragmentDispatchDeliveryMultipleDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dispatch_delivery_multiple_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENDRIDECHILD: {
          if ("layout/fragment_end_ride_child_0".equals(tag)) {
            return new FragmentEndRideChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_end_ride_child is invalid. Received: " + tag);
        }
        // Passing R.layout.fragment_end_ride_parent with a view tagged
        // layout/fragment_end_ride_child_0 lands here and throws, because the tag must name the
        // same layout as the id.
        case  LAYOUT_FRAGMENTENDRIDEPARENT: {
          if ("layout/fragment_end_ride_parent_0".equals(tag)) {
            return new FragmentEndRideParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_end_ride_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTRIBUTE: {
          if ("layout/item_attribute_0".equals(tag)) {
            return new ItemAttributeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attribute is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDELIVERY4HPOINT: {
          if ("layout/item_delivery_4h_point_0".equals(tag)) {
            return new ItemDelivery4hPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_delivery_4h_point is invalid. Received: " + tag);
        }
        // Last of the 27 cases; since each local id from 1 to 27 has one case, no listed layout
        // falls out of the switch.
        case  LAYOUT_ITEMDELIVERYPOINT: {
          if ("layout/item_delivery_point_0".equals(tag)) {
            return new ItemDeliveryPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_delivery_point is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not among the 27 put into INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout, so none of these layouts is bound from an array of root
    // views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 before the map lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored resource id, or returns 0 when the tag is not one of the 27 keys.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the property name for a BR id, or null for an id missing from InnerBrLookup, such as
    // 7.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds one entry, the base adapters mapper, whose layouts and BR ids are resolved
    // alongside these.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds exactly the 13 ids declared in BR, with the same numbers.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Keys are the BR values, so changing a number in BR without changing it here would make
      // convertBrIdToString return the wrong name or null.
      sKeys.put(0, "_all");
      sKeys.put(2, "codAmount");
      sKeys.put(3, "customerInfo");
      sKeys.put(4, "customerInformation");
      sKeys.put(5, "data");
      sKeys.put(6, "delivery4hInformation");
      sKeys.put(8, "dropOffInformation");
      sKeys.put(9, "endRideRequired");
      sKeys.put(10, "fare4hInformation");
      sKeys.put(13, "kyc");
      sKeys.put(15, "notes");
      sKeys.put(18, "powerViewModel");
      sKeys.put(21, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag, with 27 entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Each key is the same tag string that getDataBinder compares for that layout, so a tag and
      // its layout id stay paired in both directions.
      sKeys.put("layout/activity_customer_information_0", xyz.be.dispatch_delivery_multiple.R.layout.activity_customer_information);
      sKeys.put("layout/activity_kyc_0", xyz.be.dispatch_delivery_multiple.R.layout.activity_kyc);
      sKeys.put("layout/bottom_sheet_be_di_cho_infomation_0", xyz.be.dispatch_delivery_multiple.R.layout.bottom_sheet_be_di_cho_infomation);
      sKeys.put("layout/bottom_sheet_be_di_cho_notes_0", xyz.be.dispatch_delivery_multiple.R.layout.bottom_sheet_be_di_cho_notes);
      sKeys.put("layout/content_delivery_multiple_0", xyz.be.dispatch_delivery_multiple.R.layout.content_delivery_multiple);
      sKeys.put("layout/delivery_4h_contact_layout_0", xyz.be.dispatch_delivery_multiple.R.layout.delivery_4h_contact_layout);
      sKeys.put("layout/delivery_button_contact_layout_0", xyz.be.dispatch_delivery_multiple.R.layout.delivery_button_contact_layout);
      sKeys.put("layout/delivery_contact_layout_0", xyz.be.dispatch_delivery_multiple.R.layout.delivery_contact_layout);
      sKeys.put("layout/delivery_drop_off_point_layout_0", xyz.be.dispatch_delivery_multiple.R.layout.delivery_drop_off_point_layout);
      sKeys.put("layout/detail_delivery_4h_0", xyz.be.dispatch_delivery_multiple.R.layout.detail_delivery_4h);
      sKeys.put("layout/detail_delivery_multiple_0", xyz.be.dispatch_delivery_multiple.R.layout.detail_delivery_multiple);
      sKeys.put("layout/dialog_before_end_trip_0", xyz.be.dispatch_delivery_multiple.R.layout.dialog_before_end_trip);
      sKeys.put("layout/dialog_confirm_by_pass_kyc_0", xyz.be.dispatch_delivery_multiple.R.layout.dialog_confirm_by_pass_kyc);
      sKeys.put("layout/dialog_delivery_4h_0", xyz.be.dispatch_delivery_multiple.R.layout.dialog_delivery_4h);
      sKeys.put("layout/dialog_delivery_point_0", xyz.be.dispatch_delivery_multiple.R.layout.dialog_delivery_point);
      sKeys.put("layout/dialog_finding_next_point_0", xyz.be.dispatch_delivery_multiple.R.layout.dialog_finding_next_point);
      sKeys.put("layout/fragment_delivery_4h_end_ride_0", xyz.be.dispatch_delivery_multiple.R.layout.fragment_delivery_4h_end_ride);
      sKeys.put("layout/fragment_delivery_multiple_end_ride_0", xyz.be.dispatch_delivery_multiple.R.layout.fragment_delivery_multiple_end_ride);
      sKeys.put("layout/fragment_dispatch_delivery_4h_0", xyz.be.dispatch_delivery_multiple.R.layout.fragment_dispatch_delivery_4h);
      sKeys.put("layout/fragment_dispatch_delivery_4h_dialog_0", xyz.be.dispatch_delivery_multiple.R.layout.fragment_dispatch_delivery_4h_dialog);
      sKeys.put("layout/fragment_dispatch_delivery_multiple_0", xyz.be.dispatch_delivery_multiple.R.layout.fragment_dispatch_delivery_multiple);
      sKeys.put("layout/fragment_dispatch_delivery_multiple_dialog_0", xyz.be.dispatch_delivery_multiple.R.layout.fragment_dispatch_delivery_multiple_dialog);
      sKeys.put("layout/fragment_end_ride_child_0", xyz.be.dispatch_delivery_multiple.R.layout.fragment_end_ride_child);
      sKeys.put("layout/fragment_end_ride_parent_0", xyz.be.dispatch_delivery_multiple.R.layout.fragment_end_ride_parent);
      sKeys.put("layout/item_attribute_0", xyz.be.dispatch_delivery_multiple.R.layout.item_attribute);
      sKeys.put("layout/item_delivery_4h_point_0", xyz.be.dispatch_delivery_multiple.R.layout.item_delivery_4h_point);
      // Last entry; the map now holds all 27 tags, and a tag that is not listed here makes
      // getLayoutId return 0.
      sKeys.put("layout/item_delivery_point_0", xyz.be.dispatch_delivery_multiple.R.layout.item_delivery_point);
    }
  }
}
