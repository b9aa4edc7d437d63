/*
 * Maps the camera module's three layouts, an image viewer dialog and the start and end photo
 * items, to their binding classes. A layout resource id becomes a local id, the root's tag is
 * checked against that layout, and the binding is built. The reverse tables turn tags into layout
 * ids and variable ids into names, and the base adapters mapper is listed as its dependency.
 */
package xyz.be.camera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.be.camera.databinding.DialogImageViewerBindingImpl;
import xyz.be.camera.databinding.ItemPhotoEndBindingImpl;
import xyz.be.camera.databinding.ItemPhotoStartBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGIMAGEVIEWER = 1;

  private static final int LAYOUT_ITEMPHOTOEND = 2;

  private static final int LAYOUT_ITEMPHOTOSTART = 3;

  /**
   * Local ids run 1 to 3 in the order dialog, end item, start item; absent resource ids read as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.camera.R.layout.dialog_image_viewer, LAYOUT_DIALOGIMAGEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.camera.R.layout.item_photo_end, LAYOUT_ITEMPHOTOEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.camera.R.layout.item_photo_start, LAYOUT_ITEMPHOTOSTART);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For R.layout.item_photo_start this is 3, so the root must carry the tag
    // "layout/item_photo_start_0" to get ItemPhotoStartBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root is refused before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGIMAGEVIEWER: {
          if ("layout/dialog_image_viewer_0".equals(tag)) {
            return new DialogImageViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTOEND: {
          if ("layout/item_photo_end_0".equals(tag)) {
            return new ItemPhotoEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTOSTART: {
          if ("layout/item_photo_start_0".equals(tag)) {
            return new ItemPhotoStartBindingImpl(component, view);
          }
          // The layout id is right but the tag is wrong, so the view is refused with the received
          // tag in the message.
          throw new IllegalArgumentException("The tag for item_photo_start is invalid. Received: " + tag);
        }
      }
    }
    // Resource ids not in the table, such as another module's layouts, give null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null for every layout id, so no binding is built from a view array.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown and null tags both give 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Names only ids 14 and 17, matching BR.mViewModel and BR.photo; id 0 has no "_all" entry
    // here, so it gives null.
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
      sKeys.put(14, "mViewModel");
      sKeys.put(17, "photo");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dialog_image_viewer_0", xyz.be.camera.R.layout.dialog_image_viewer);
      sKeys.put("layout/item_photo_end_0", xyz.be.camera.R.layout.item_photo_end);
      sKeys.put("layout/item_photo_start_0", xyz.be.camera.R.layout.item_photo_start);
    }
  }
}
