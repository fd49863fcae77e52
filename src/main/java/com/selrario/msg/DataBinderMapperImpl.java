/*
 * Maps this module's three data-binding layouts to their binding classes. The mapping checks the
 * root view tag written into each layout, so a layout id and tag that do not match throw instead
 * of binding. Layout ids from other modules return null, which leaves them to the mappers listed
 * in collectDependencies. Two nested tables turn a tag into a layout id and a BR id into a name.
 */
package com.selrario.msg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrario.msg.databinding.FragmentMsgBindingImpl;
import com.selrario.msg.databinding.FragmentMsgDetailBindingImpl;
import com.selrario.msg.databinding.ItemListMsgDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTMSG = 1;

  private static final int LAYOUT_FRAGMENTMSGDETAIL = 2;

  private static final int LAYOUT_ITEMLISTMSGDETAIL = 3;

  /**
   * Maps R.layout ids to the local constants 1 to 3. SparseIntArray.get returns 0 for an absent
   * key, which is why 0 means "not ours".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.fragment_msg, 1);
    layoutIds.put(R.layout.fragment_msg_detail, 2);
    layoutIds.put(R.layout.item_list_msg_detail, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A layout not in the table gives 0 here, so the method skips everything and returns null.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        // The tag is required because it is the only check that the view was inflated from the
        // expected layout.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTMSG: {
          // Tags ending in _0 are the only ones accepted; any other tag for a known layout throws
          // IllegalArgumentException rather than returning null.
          if ("layout/fragment_msg_0".equals(tag)) {
            return new FragmentMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMSGDETAIL: {
          if ("layout/fragment_msg_detail_0".equals(tag)) {
            return new FragmentMsgDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msg_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTMSGDETAIL: {
          if ("layout/item_list_msg_detail_0".equals(tag)) {
            return new ItemListMsgDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_msg_detail is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout, the only check is that the first view carries a tag, and a missing tag
    // throws. Every path that gets past that check returns null.
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse lookup from tag to layout id. Both a null tag and an unknown tag give 0.
    Integer tmpVal = LayoutTagMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only 0 ("_all") and 1 ("item") are present; SparseArray.get returns null for any other id.
    return BrIdNames.brNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers of the modules and libraries this module builds on, so bindings of included layouts
    // from those modules, such as the top navigation bar, can be resolved.
    List<DataBinderMapper> result = new ArrayList<>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    result.add(new com.selrario.app.DataBinderMapperImpl());
    result.add(new com.zz.android.wallpaper.DataBinderMapperImpl());
    return result;
  }

  public static class BrIdNames {
    public static final SparseArray<String> brNames = new SparseArray<>(2);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "item");
    }

    private BrIdNames() {}
  }

  public static class LayoutTagMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(3);

    static {
      layoutIds.put("layout/fragment_msg_0", R.layout.fragment_msg);
      layoutIds.put("layout/fragment_msg_detail_0", R.layout.fragment_msg_detail);
      layoutIds.put("layout/item_list_msg_detail_0", R.layout.item_list_msg_detail);
    }

    private LayoutTagMap() {}
  }
}
