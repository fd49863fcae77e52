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

    override fun onResume() {
        super.onResume()
        // Loads once per view. A hidden fragment waits for a later visible resume, and
        // onDestroyView clears the flag so a recreated view loads again.
        if (!loaded && !isHidden) {
            onLazyLoad()
            loaded = true
        }
    }
}
