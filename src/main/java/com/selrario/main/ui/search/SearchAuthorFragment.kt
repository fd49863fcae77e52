/*
 * Supplies the fragment_search_author layout to its base fragment and leaves the lazy-load hook
 * empty, so it starts no loading of its own.
 */
package com.selrario.main.ui.search

import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.main.R
import com.selrario.main.databinding.FragmentSearchAuthorBinding

class SearchAuthorFragment : BaseLazyVmFragment<FragmentSearchAuthorBinding>() {

    override fun getLayoutId() = R.layout.fragment_search_author

    override fun onLazyLoad() {
    }

}
