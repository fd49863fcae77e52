package com.selrario.app.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over two parallel lists. fragments and titles stay index-aligned because
 * addFragment always appends to both.
 */
public final class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * the fragments held by this adapter
     */

    private final List<F> fragments;

    /**
     * the page titles, one per fragment
     */

    private final List<CharSequence> titles;

    /**
     * the {@link ViewPager view pager} to be bind with
     */

    private ViewPager viewPager;

    /**
     * the primary fragment in this adapter
     */

    private F primaryFragment;

    /**
     * whether preload all pages, default is {@code true}
     */

    private boolean preloadAll = true;

    /**
     * create a fragment adapter with the {@link FragmentActivity activity}
     * @param activity the {@link FragmentActivity activity} to bind
     */

    public FragmentPagerAdapter(final FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    /**
     * create a fragment adapter with the {@link Fragment fragment}
     * @param fragment the {@link Fragment fragment} to bind
     */

    public FragmentPagerAdapter(final Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    /**
     * create a fragment adapter with the {@link FragmentManager fragment manager}
     * @param manager the {@link FragmentManager fragment manager} to bind
     */

    public FragmentPagerAdapter(final FragmentManager manager) {
        // With this behavior only the current page reaches RESUMED; the other pages stop at
        // STARTED.
        super(manager, androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    /**
     * apply the offscreen page limit to the bound view pager
     */

    private void updateOffscreenLimit() {
        // The pager is unknown until startUpdate sees it, so the limit is applied at that point.
        if (viewPager == null)
            return;
        // With preloadAll, the limit equals the page count. For example, 4 fragments keep 4 pages
        // on each side, so every page stays attached.
        if (preloadAll)
            viewPager.setOffscreenPageLimit(getCount());
        else
            viewPager.setOffscreenPageLimit(1);
    }

    /**
     * add {@link F generic fragment} into the pager adapter
     * @param fragment a {@link Fragment fragment} instance
     */

    public void addFragment(final F fragment) {
        addFragment(fragment, null);
    }

    /**
     * add {@link F generic fragment} with a {@link CharSequence title} into the pager adapter
     * @param fragment a {@link Fragment fragment} instance
     * @param title the page title
     */

    public void addFragment(final F fragment, final CharSequence title) {
        fragments.add(fragment);
        // The title may be null, and getPageTitle then returns null for that position.
        titles.add(title);

        if (null != viewPager) {
            // The pager must see the new count before the offscreen limit is recomputed from
            // getCount().
            notifyDataSetChanged();
            if (preloadAll)
                viewPager.setOffscreenPageLimit(getCount());
            else
                viewPager.setOffscreenPageLimit(1);
        }
    }

    /**
     * get the index of a fragment class
     * @param clazz the class of a fragment
     * @return the index of a fragment, -1 if not found
     */

    public int indexOfFragmentClass(final Class<? extends Fragment> clazz) {
        if (null != clazz) {
            for (int i = 0; i < fragments.size(); i++) {
                final Class<? extends Fragment> frgClazz = fragments.get(i).getClass();
                // The match is by exact class name, so a subclass does not match. The first
                // matching index is returned.
                if (clazz.getName().equals(frgClazz.getName()))
                    return i;
            }
        }
        return -1;
    }

    /**
     * get the primary fragment
     * @return the primary fragment, {@code null} given none
     */

    public F getPrimaryFragment() {
        return primaryFragment;
    }

    /**
     * config whether preload all pages (otherwise 1 offscreen page)
     * @param preloadAll whether to preload all pages
     */

    public void setPreloadAll(final boolean preloadAll) {
        this.preloadAll = preloadAll;
        updateOffscreenLimit();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public F getItem(final int position) {
        // The position must be in 0..getCount()-1, otherwise the list throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The base adapter finds an already added fragment by this id. Two fragments with equal
        // hashCode would therefore resolve to the same one.
        return getItem(position).hashCode();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(final int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        super.setPrimaryItem(container, position, object);
        // The object is one of this adapter's own items, so the unchecked cast to F holds.
        if (getPrimaryFragment() != object)
            primaryFragment = (F) object;
    }

    @Override
    public void startUpdate(@NonNull final ViewGroup container) {
        super.startUpdate(container);
        // The pager is captured lazily here because no constructor takes it.
        if (container instanceof ViewPager) {
            viewPager = (ViewPager) container;
            updateOffscreenLimit();
        }
    }
}
