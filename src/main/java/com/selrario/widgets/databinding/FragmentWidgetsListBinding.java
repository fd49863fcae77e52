/*
 * Abstract binding for fragment_widgets_list that exposes its four RecyclerViews as public fields.
 * inflate and bind both pass the layout id and the default DataBindingComponent. The mapper then
 * picks the concrete FragmentWidgetsListBindingImpl by the root tag.
 */
package com.selrario.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selrario.widgets.R;

/**
 * Binding for fragment_widgets_list: the four horizontal preview lists of one widget size.
 */
public abstract class FragmentWidgetsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPhoto;
  @NonNull
  public final RecyclerView rvClock;
  @NonNull
  public final RecyclerView rvCalendar;
  @NonNull
  public final RecyclerView rvWeather;

  /**
   * _localFieldCount is the number of observed fields. The concrete class passes 0.
   */
  protected FragmentWidgetsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPhoto, RecyclerView rvClock, RecyclerView rvCalendar, RecyclerView rvWeather) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPhoto = rvPhoto;
    this.rvClock = rvClock;
    this.rvCalendar = rvCalendar;
    this.rvWeather = rvWeather;
  }

  @NonNull
  public static FragmentWidgetsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and builds its binding in one step. attachToRoot decides whether the
    // view is added to root.
    return ViewDataBinding.<FragmentWidgetsListBinding>inflateInternal(inflater, R.layout.fragment_widgets_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWidgetsListBinding bind(@NonNull View view) {
    // A view whose root tag is not "layout/fragment_widgets_list_0" makes the mapper throw
    // IllegalArgumentException instead of returning a binding.
    return (FragmentWidgetsListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_widgets_list);
  }
}
