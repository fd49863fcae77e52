package com.selrario.app.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding

abstract class BaseLazyVmFragment<BD : ViewDataBinding> : BaseVmFragment<BD>() {

    private var loaded = false

    override fun initViews(savedInstanceState: Bundle?) {}

    abstract fun onLazyLoad()

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !loaded && isResumed) {
            onLazyLoad()
            loaded = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads once per view. A hidden fragment waits until it is shown or resumed while visible, and
        // onDestroyView clears the flag so a recreated view loads again.
        if (!loaded && !isHidden) {
            onLazyLoad()
            loaded = true
        }
    }
}
