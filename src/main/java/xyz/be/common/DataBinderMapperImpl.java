/*
 * Maps the common module's confirmation dialog and transport contact layouts to binding classes,
 * checking the inflated root's tag before building one. Reverse tables turn tags into layout ids
 * and variable ids into names, and the base adapters mapper is its one dependency. The R used here
 * is this package's own resource class.
 */
package xyz.be.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.be.common.databinding.DialogConfirmationBindingImpl;
import xyz.be.common.databinding.LayoutTransportContactBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGCONFIRMATION = 1;

  private static final int LAYOUT_LAYOUTTRANSPORTCONTACT = 2;

  /**
   * Holds two entries, local ids 1 and 2; any other resource id reads back as 0 and skips binding.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirmation, LAYOUT_DIALOGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_transport_contact, LAYOUT_LAYOUTTRANSPORTCONTACT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // R.layout.dialog_confirmation gives 1; a root tagged "layout/dialog_confirmation_0" then
    // yields DialogConfirmationBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag there is no way to match the view to a layout, so it throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCONFIRMATION: {
          if ("layout/dialog_confirmation_0".equals(tag)) {
            return new DialogConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRANSPORTCONTACT: {
          if ("layout/layout_transport_contact_0".equals(tag)) {
            return new LayoutTransportContactBindingImpl(component, view);
          }
          // A tag other than the one expected for this layout throws, naming the tag received.
          throw new IllegalArgumentException("The tag for layout_transport_contact is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null for every layout id, so views with several roots get no binding here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown or null tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 4 gives "customerInformation", matching BR.customerInformation; id 0 gives "_all"; other
    // ids give null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(4, "customerInformation");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_confirmation_0", R.layout.dialog_confirmation);
      sKeys.put("layout/layout_transport_contact_0", R.layout.layout_transport_contact);
    }
  }
}
