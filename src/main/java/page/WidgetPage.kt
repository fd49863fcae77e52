package page

import android.view.View

/**
 * One editor page of WidgetConfigureActivity. The host reads the page's view through
 * getContainerView(); the editors name their view and set-up steps differently, so every step
 * is a no-op unless the editor overrides it, and the three view getters lead to one another.
 */
interface WidgetPage {
    fun getContainerView(): View = getContainer()
    fun getContainer(): View = getView()
    fun getView(): View = getContainerView()

    fun initView() {}
    fun initPager() {}
    fun setupPager() {}
    fun initIndicatorAndPager() {}
    fun initImgChoose() {}
    fun initData() {}
    fun initExtra() {}
    fun setupExtra() {}
    fun initFontColor() {}
    fun initFontColors() {}
    fun initBackground() {}
    fun initBackgroundColors() {}
    fun saveOrUpdateWidget() {}
    fun deleteWidget() {}
}
