/*
 * Base fragment that inflates a data-binding layout, scopes it to the view lifecycle, and gives
 * subclasses ordered hooks plus helpers for a loading dialog, ViewModel lookup, navigation and
 * status-bar styling. The context, the host activity and the activity-scoped SharedViewModel are
 * set in onAttach and onCreate. The binding and the dialog are rebuilt for each view in
 * onCreateView and onViewCreated. The host must be an AppCompatActivity.
 */
package com.selrario.app.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.util.EventRegistrar
import com.gyf.immersionbar.ImmersionBar
import com.selrario.app.R
import com.selrario.app.vm.SharedViewModel
import dialog.LoadingDialog

/**
 * Order: onAttach sets mContext and mActivity, then onAttached, then event registration. onCreate
 * gets mSharedVM, then initSharedViewModelsOnInit and onInit. onViewCreated builds the dialog, then
 * initViews, init, initListeners, initObservers and createObserver. onResume applies the status bar.
 */
abstract class BaseVmFragment<BD : ViewDataBinding> : Fragment() {

    lateinit var mBinding: BD

    lateinit var mLoadingDialog: LoadingDialog

    lateinit var mContext: Context

    lateinit var mActivity: AppCompatActivity

    lateinit var mSharedVM: SharedViewModel

    val sharedViewModel: SharedViewModel get() = mSharedVM

    val binding: BD get() = mBinding

    val loadingDialog: LoadingDialog get() = mLoadingDialog

    val context2: Context get() = mContext

    /**
     * Each provider is created on first use and then reused. The fragment-scoped one keeps
     * ViewModels across view recreation, and the activity-scoped one shares them with the host and
     * its other fragments.
     */
    private var fragmentViewModelProvider: ViewModelProvider? = null

    private var activityViewModelProvider: ViewModelProvider? = null

    open fun initObservers() {}

    open fun initListeners() {}

    open fun getStatusBarView(): View? = null

    open fun isStatusBarDark(): Boolean = true

    open fun getKeyboardMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

    abstract fun getLayoutId(): Int

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun init(savedInstanceState: Bundle?) {}

    open fun initView() {}

    open fun loadData() {}

    open fun createObserver() {}

    open fun initSharedViewModelsOnInit() {}

    /**
     * Both the lateinit read and show are inside the try, so a call before onViewCreated, or when
     * the window cannot show the dialog, only prints a stack trace.
     */
    fun showLoading() {
        try {
            if (!mLoadingDialog.isShowing) {
                mLoadingDialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun goBack() {
        navController.navigateUp()
    }


    fun dismissLoading() = hideLoading()

    /**
     * Failures are dropped without logging, including an uninitialized dialog when no view was
     * ever created, so callers such as onDestroyView can call this unconditionally.
     */
    fun hideLoading() {
        try {
            if (mLoadingDialog.isShowing) {
                mLoadingDialog.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (activityViewModelProvider == null) {
            activityViewModelProvider = ViewModelProvider(mActivity)
        }
        return activityViewModelProvider!![modelClass]
    }

    open fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        if (fragmentViewModelProvider == null) {
            fragmentViewModelProvider = ViewModelProvider(this)
        }
        return fragmentViewModelProvider!![modelClass]
    }

    fun <T : Activity?> navigateTo(classZ: Class<T>) {
        startActivity(Intent(mActivity, classZ))
    }

    fun <T : Activity?> navigateToWithBundle(classZ: Class<T>, bundle: Bundle) {
        val intent = Intent(mActivity, classZ)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Throws ClassCastException when the fragment is attached to a host that is not an
        // AppCompatActivity. Every helper that uses mActivity depends on this cast.
        mActivity = context as AppCompatActivity
        onAttached()
        EventRegistrar.instance.register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Goes through the activity provider, so every fragment in the same host activity receives
        // the same SharedViewModel instance.
        mSharedVM = getActivityViewModel(SharedViewModel::class.java)
        initSharedViewModelsOnInit()
        onInit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Uses the view lifecycle rather than the fragment's, so bound LiveData stops updating
        // when the view is destroyed even while the fragment stays in the back stack.
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideLoading()
        mBinding.unbind()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so returning to this fragment restores its own status-bar
        // colour and font shade. Subclasses change these through isStatusBarDark, getStatusBarView
        // and getKeyboardMode.
        initStatusBar(
            R.color.color_000000_alpha100,
            isStatusBarDark(),
            true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new dialog is made for each view, so showLoading and hideLoading take effect only
        // after this line has run.
        mLoadingDialog = LoadingDialog(mActivity)
        initViews(savedInstanceState)
        init(savedInstanceState)
        initListeners()
        initObservers()
        createObserver()
    }

    open fun initStatusBar(
        statusColor: Int,
        isStatusFontBlack: Boolean,
        isKeyboardEnable: Boolean
    ) {
        val immersionBar =
            ImmersionBar.with(this).statusBarView(getStatusBarView()).statusBarColor(statusColor)
        // Where dark status-bar font is not supported, the code falls back to the overload that
        // also passes an alpha of 0.2.
        if (isStatusFontBlack) {
            //支持修改状态栏字体颜色
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                immersionBar.statusBarDarkFont(true)
            } else {
                immersionBar.statusBarDarkFont(true, 0.2f)
            }
        } else {
            immersionBar.statusBarDarkFont(false)
        }
        immersionBar.keyboardEnable(isKeyboardEnable)
            .keyboardMode(getKeyboardMode())
            .init()
    }

    /**
     * 当在 onCreate 中需要初始化数据时调用
     */
    open fun onInit() {

    }

    open fun onReady() {

    }

    /**
     * 在 onAttach 中调用。
     */
    open fun onAttached() {

    }

    open fun onLoadComplete() {

    }

    /**
     * Looks the controller up on each read. findNavController throws IllegalStateException when
     * this fragment is not inside a navigation host, and goBack therefore throws as well.
     */
    val navController: NavController get() = NavHostFragment.findNavController(this)

}
