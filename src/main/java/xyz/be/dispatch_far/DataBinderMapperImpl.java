package xyz.be.dispatch_far;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.be.dispatch_far.databinding.ContentFarBindingImpl;
import xyz.be.dispatch_far.databinding.DetailFarBindingImpl;
import xyz.be.dispatch_far.databinding.FragmentDispatchFarBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DETAILFAR = 1;

  private static final int LAYOUT_FRAGMENTDISPATCHFAR = 2;

  private static final int LAYOUT_CONTENTFAR = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_far.R.layout.detail_far, LAYOUT_DETAILFAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_far.R.layout.fragment_dispatch_far, LAYOUT_FRAGMENTDISPATCHFAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_far.R.layout.content_far, LAYOUT_CONTENTFAR);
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
        case  LAYOUT_DETAILFAR: {
          if ("layout/detail_far_0".equals(tag)) {
            return new DetailFarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_far is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISPATCHFAR: {
          if ("layout/fragment_dispatch_far_0".equals(tag)) {
            return new FragmentDispatchFarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dispatch_far is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTFAR: {
          if ("layout/content_far_0".equals(tag)) {
            return new ContentFarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_far is invalid. Received: " + tag);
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
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(4, "customerInformation");
      sKeys.put(21, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/content_far_0", xyz.be.dispatch_far.R.layout.content_far);
      sKeys.put("layout/detail_far_0", xyz.be.dispatch_far.R.layout.detail_far);
      sKeys.put("layout/fragment_dispatch_far_0", xyz.be.dispatch_far.R.layout.fragment_dispatch_far);
    }
  }
}
