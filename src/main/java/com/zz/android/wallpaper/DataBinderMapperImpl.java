/*
 * Maps four layouts to their data binding classes. getDataBinder turns a layout resource id into a
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP, then checks the view's tag against the
 * expected "layout/<name>_0" string before it builds the matching binding. getLayoutId goes the
 * other way, from tag to resource id, and collectDependencies returns mappers from two libraries.
 * All tables are filled in static initializers.
 */
package com.zz.android.wallpaper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zz.android.wallpaper.databinding.LayoutEmptyBindingImpl;
import com.zz.android.wallpaper.databinding.LayoutErrorBindingImpl;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBindingImpl;
import com.zz.android.wallpaper.databinding.LayoutNavTopWhiteBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_EMPTY = 1;

  private static final int LAYOUT_ERROR = 2;

  private static final int LAYOUT_NAVTOPBLACK = 3;

  private static final int LAYOUT_NAVTOPWHITE = 4;

  /**
   * Maps layout ids to the local constants 1 to 4. SparseIntArray.get returns 0 for an unknown id,
   * so 0 means "not handled here".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty, LAYOUT_EMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_error, LAYOUT_ERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nav_top_black, LAYOUT_NAVTOPBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nav_top_white, LAYOUT_NAVTOPWHITE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id gives 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      // For a known layout, a missing tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EMPTY: {
          // The tag must match exactly, including "_0". A view tagged "layout/layout_empty_0"
          // yields LayoutEmptyBindingImpl; any other tag throws with the received value.
          if("layout/layout_empty_0".equals(tag)) {
            return new LayoutEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ERROR: {
          if("layout/layout_error_0".equals(tag)) {
            return new LayoutErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_error is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVTOPBLACK: {
          if("layout/layout_nav_top_black_0".equals(tag)) {
            return new LayoutNavTopBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_nav_top_black is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVTOPWHITE: {
          if("layout/layout_nav_top_white_0".equals(tag)) {
            return new LayoutNavTopWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_nav_top_white is invalid. Received: " + tag);
        }
      }
    }
    // Only unknown ids reach here, because each known case returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout with a tag still ends at null,
      // because no branch here builds a binding from several views.
      final Object tag = views[0].getTag();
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
    // A null tag and an unlisted tag both give 0. For example, "layout/layout_error_0" gives
    // R.layout.layout_error.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all"; any other id gets null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds the same tag strings getDataBinder compares against, so the two directions agree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/layout_empty_0", R.layout.layout_empty);
      sKeys.put("layout/layout_error_0", R.layout.layout_error);
      sKeys.put("layout/layout_nav_top_black_0", R.layout.layout_nav_top_black);
      sKeys.put("layout/layout_nav_top_white_0", R.layout.layout_nav_top_white);
    }

    private InnerLayoutIdLookup() {}
  }
}
