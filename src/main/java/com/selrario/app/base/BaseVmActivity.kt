/*
 * Base activity that inflates a data-binding layout from getLayoutId, ties the binding to its own
 * lifecycle, and gives subclasses ordered setup hooks, ViewModel lookup and navigation helpers.
 * The binding lives from onCreate until onDestroy, where it is unbound.
 */
package com.selrario.app.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * onCreate runs binding, initView, init, initListeners, initData and then observe, so views and
 * listeners exist before data arrives.
 */
abstract class BaseVmActivity<BD : ViewDataBinding> : AppCompatActivity() {

    lateinit var mBinding: BD

    val binding: BD get() = mBinding

    private lateinit var mActivityProvider: ViewModelProvider

    private fun initBinding() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mBinding.lifecycleOwner = this
    }

    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun init(savedInstanceState: Bundle?) {}

    open fun initListeners() {}

    open fun initData(savedInstanceState: Bundle?) {}

    open fun observe() {}

    /**
     * Builds a new provider on every call, but because it is scoped to this activity's
     * ViewModelStore, repeated calls with the same class return the same instance for as long as
     * that store keeps it.
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        mActivityProvider = ViewModelProvider(this)
        return mActivityProvider[modelClass]
    }

    /**
     * setClass replaces only the target component, so extras, action and flags already on the
     * passed intent go along unchanged.
     */
    fun <T : Activity?> navigateToWithIntent(intent: Intent, classZ: Class<T>) {
        intent.setClass(this, classZ)
        startActivity(intent)
    }

    fun <T : Activity?> navigateTo(classZ: Class<T>) {
        startActivity(Intent(this, classZ))
    }

    fun <T : Activity?> navigateToWithBundle(classZ: Class<T>, bundle: Bundle) {
        val intent = Intent(this, classZ)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        initView()
        init(savedInstanceState)
        initListeners()
        initData(savedInstanceState)
        observe()
    }


    override fun onDestroy() {
        super.onDestroy()
        mBinding.unbind()
    }
}
