/*
 * Serves a ViewPager2 a caller-supplied list of Fragment instances. The page count is the list
 * size, and each position returns the fragment already stored at that index.
 */
package com.selrario.main.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class WallpaperDetailListAdapter(var fragment: Fragment, var fragments: MutableList<Fragment>) : FragmentStateAdapter(fragment) {
    val data get() = fragments

    fun fragments() = fragments

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
