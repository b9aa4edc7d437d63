package xyz.be.dispatch_transport_multiple;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.be.dispatch_transport_multiple.databinding.ContentTransportMultipleBindingImpl;
import xyz.be.dispatch_transport_multiple.databinding.DetailTransportMultipleBindingImpl;
import xyz.be.dispatch_transport_multiple.databinding.DialogChangeDestinationBindingImpl;
import xyz.be.dispatch_transport_multiple.databinding.FragmentDispatchCancelRideBindingImpl;
import xyz.be.dispatch_transport_multiple.databinding.FragmentDispatchTransportMultipleBindingImpl;
import xyz.be.dispatch_transport_multiple.databinding.FragmentDispatchTransportMultipleDialogBindingImpl;
import xyz.be.dispatch_transport_multiple.databinding.FragmentTransportEndRideBindingImpl;
import xyz.be.dispatch_transport_multiple.databinding.ItemCancelRideBindingImpl;
import xyz.be.dispatch_transport_multiple.databinding.ItemCancelRideFooterBindingImpl;
import xyz.be.dispatch_transport_multiple.databinding.LayoutContactOtherBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CONTENTTRANSPORTMULTIPLE = 1;

  private static final int LAYOUT_DETAILTRANSPORTMULTIPLE = 2;

  private static final int LAYOUT_DIALOGCHANGEDESTINATION = 3;

  private static final int LAYOUT_FRAGMENTDISPATCHCANCELRIDE = 4;

  private static final int LAYOUT_FRAGMENTDISPATCHTRANSPORTMULTIPLE = 5;

  private static final int LAYOUT_FRAGMENTDISPATCHTRANSPORTMULTIPLEDIALOG = 6;

  private static final int LAYOUT_FRAGMENTTRANSPORTENDRIDE = 7;

  private static final int LAYOUT_ITEMCANCELRIDE = 8;

  private static final int LAYOUT_ITEMCANCELRIDEFOOTER = 9;

  private static final int LAYOUT_LAYOUTCONTACTOTHER = 10;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_transport_multiple.R.layout.content_transport_multiple, LAYOUT_CONTENTTRANSPORTMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_transport_multiple.R.layout.detail_transport_multiple, LAYOUT_DETAILTRANSPORTMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_transport_multiple.R.layout.dialog_change_destination, LAYOUT_DIALOGCHANGEDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_transport_multiple.R.layout.fragment_dispatch_cancel_ride, LAYOUT_FRAGMENTDISPATCHCANCELRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_transport_multiple.R.layout.fragment_dispatch_transport_multiple, LAYOUT_FRAGMENTDISPATCHTRANSPORTMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_transport_multiple.R.layout.fragment_dispatch_transport_multiple_dialog, LAYOUT_FRAGMENTDISPATCHTRANSPORTMULTIPLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_transport_multiple.R.layout.fragment_transport_end_ride, LAYOUT_FRAGMENTTRANSPORTENDRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_transport_multiple.R.layout.item_cancel_ride, LAYOUT_ITEMCANCELRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_transport_multiple.R.layout.item_cancel_ride_footer, LAYOUT_ITEMCANCELRIDEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_transport_multiple.R.layout.layout_contact_other, LAYOUT_LAYOUTCONTACTOTHER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONTENTTRANSPORTMULTIPLE: {
          if ("layout/content_transport_multiple_0".equals(tag)) {
            return new ContentTransportMultipleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_transport_multiple is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILTRANSPORTMULTIPLE: {
          if ("layout/detail_transport_multiple_0".equals(tag)) {
            return new DetailTransportMultipleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_transport_multiple is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGEDESTINATION: {
          if ("layout/dialog_change_destination_0".equals(tag)) {
            return new DialogChangeDestinationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_destination is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISPATCHCANCELRIDE: {
          if ("layout/fragment_dispatch_cancel_ride_0".equals(tag)) {
            return new FragmentDispatchCancelRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dispatch_cancel_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISPATCHTRANSPORTMULTIPLE: {
          if ("layout/fragment_dispatch_transport_multiple_0".equals(tag)) {
            return new FragmentDispatchTransportMultipleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dispatch_transport_multiple is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISPATCHTRANSPORTMULTIPLEDIALOG: {
          if ("layout/fragment_dispatch_transport_multiple_dialog_0".equals(tag)) {
            return new FragmentDispatchTransportMultipleDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dispatch_transport_multiple_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSPORTENDRIDE: {
          if ("layout/fragment_transport_end_ride_0".equals(tag)) {
            return new FragmentTransportEndRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transport_end_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCANCELRIDE: {
          if ("layout/item_cancel_ride_0".equals(tag)) {
            return new ItemCancelRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cancel_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCANCELRIDEFOOTER: {
          if ("layout/item_cancel_ride_footer_0".equals(tag)) {
            return new ItemCancelRideFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cancel_ride_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONTACTOTHER: {
          if ("layout/layout_contact_other_0".equals(tag)) {
            return new LayoutContactOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_contact_other is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cancelRideItem");
      sKeys.put(4, "customerInformation");
      sKeys.put(16, "paymentMethod");
      sKeys.put(18, "powerViewModel");
      sKeys.put(21, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/content_transport_multiple_0", xyz.be.dispatch_transport_multiple.R.layout.content_transport_multiple);
      sKeys.put("layout/detail_transport_multiple_0", xyz.be.dispatch_transport_multiple.R.layout.detail_transport_multiple);
      sKeys.put("layout/dialog_change_destination_0", xyz.be.dispatch_transport_multiple.R.layout.dialog_change_destination);
      sKeys.put("layout/fragment_dispatch_cancel_ride_0", xyz.be.dispatch_transport_multiple.R.layout.fragment_dispatch_cancel_ride);
      sKeys.put("layout/fragment_dispatch_transport_multiple_0", xyz.be.dispatch_transport_multiple.R.layout.fragment_dispatch_transport_multiple);
      sKeys.put("layout/fragment_dispatch_transport_multiple_dialog_0", xyz.be.dispatch_transport_multiple.R.layout.fragment_dispatch_transport_multiple_dialog);
      sKeys.put("layout/fragment_transport_end_ride_0", xyz.be.dispatch_transport_multiple.R.layout.fragment_transport_end_ride);
      sKeys.put("layout/item_cancel_ride_0", xyz.be.dispatch_transport_multiple.R.layout.item_cancel_ride);
      sKeys.put("layout/item_cancel_ride_footer_0", xyz.be.dispatch_transport_multiple.R.layout.item_cancel_ride_footer);
      sKeys.put("layout/layout_contact_other_0", xyz.be.dispatch_transport_multiple.R.layout.layout_contact_other);
    }
  }
}
