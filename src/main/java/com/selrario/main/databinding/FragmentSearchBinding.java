/*
 * Gives typed access to the fourteen tagged views of the fragment_search layout: a search EditText
 * with its clear icon and a text view, a hot-tag list and a history list with their titles and
 * clear icon, a scroll view, and a result area holding an indicator and a ViewPager. Instances
 * come from the static inflate and bind overloads; those without a component argument pass
 * DataBindingUtil's default component to the deprecated ones, which call the library with this
 * layout's id. The subclass passes its mapped views into the constructor by position, so the
 * parameter order is a contract between the two classes.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selrario.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

abstract public class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivCleanEt;

  @NonNull
  public final ImageView ivClearHistory;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final NestedScrollView nsvHot;

  /**
   * Holds the RelativeLayout whose id is rlTop.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvHotTag;

  /**
   * Typed as plain View, so any view class at id statusView fits.
   */
  @NonNull
  public final View statusView;

  /**
   * Holds the TextView whose id is tvHotSearch.
   */
  @NonNull
  public final TextView hotSearchTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSearchHistory;

  @NonNull
  public final ViewPager vpSearch;

  /**
   * Parameter names differ from field names, for example searchInput becomes etInput and
   * clearInputIcon becomes ivCleanEt. The subclass fills them by position, and several share a
   * type (two ImageViews, two RecyclerViews, three TextViews), so swapping historyRecycler and
   * hotTagRecycler would still compile but put the history list into rvHotTag.
   */
  public FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, MagicIndicator indicator, ImageView clearInputIcon,
      ImageView clearHistoryIcon, LinearLayout searchResultLayout, NestedScrollView hotSearchScroll,
      RelativeLayout topBar, RecyclerView historyRecycler, RecyclerView hotTagRecycler,
      View statusView, TextView hotSearchTitle, TextView rightText, TextView searchHistoryTitle,
      ViewPager searchPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = searchInput;
    this.indicator = indicator;
    this.ivCleanEt = clearInputIcon;
    this.ivClearHistory = clearHistoryIcon;
    this.llSearchResult = searchResultLayout;
    this.nsvHot = hotSearchScroll;
    this.topBar = topBar;
    this.rvHistory = historyRecycler;
    this.rvHotTag = hotTagRecycler;
    this.statusView = statusView;
    this.hotSearchTitle = hotSearchTitle;
    this.tvRight = rightText;
    this.tvSearchHistory = searchHistoryTitle;
    this.vpSearch = searchPager;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Parent is null and nothing is attached, so the caller adds the returned root to a container.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true the root joins parent at once; with false, parent only supplies
    // layout params.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, parent, attachToParent, bindingComponent);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of fragment_search; the cast narrows the library's result to this
    // type.
    return (FragmentSearchBinding)bind(bindingComponent, view, R.layout.fragment_search);
  }
}
