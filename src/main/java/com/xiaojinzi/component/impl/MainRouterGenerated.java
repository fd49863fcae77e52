/*
 * Registers the single page route of the module whose host is "main". When initMap runs, it keeps
 * the parent's entries and adds a RouterBean that sends the default scheme plus
 * "://appHost/pIntent" to MainActivity, with no page interceptors.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.selrario.main.ui.main.MainActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

@Keep
@ComponentGeneratedAnno
public final class MainRouterGenerated extends ModuleRouterImpl{

    @Override
    public void initMap() {
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();
        RouterBean routerBean;

        // 这个是页面: appHost/pIntent, 这个页面的类是: com.selrario.main.ui.main.MainActivity
        routerBean = new RouterBean();
        routerBean.setDesc("");
        routerBean.setTargetClass(MainActivity.class);
        routerBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme+"://appHost/pIntent",  routerBean);
    }

    @Override
    public String getHost() {
        return "main";
    }

}
