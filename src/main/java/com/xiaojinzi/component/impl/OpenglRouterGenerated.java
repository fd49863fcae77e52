/*
 * Registers the single page route of the module whose host is "opengl". When initMap runs, it
 * keeps the parent's entries and adds a RouterBean that sends the default scheme plus
 * "://appHost/appWallpaperEffect" to GLEffectActivity, with no page interceptors.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.selrario.opengl.GLEffectActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

@Keep
@ComponentGeneratedAnno
public final class OpenglRouterGenerated extends ModuleRouterImpl{

    @Override
    public void initMap() {
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();
        RouterBean routerBean;

        // 这个是页面: appHost/appWallpaperEffect, 这个页面的类是: com.selrario.opengl.GLEffectActivity
        routerBean = new RouterBean();
        routerBean.setDesc("");
        routerBean.setTargetClass(GLEffectActivity.class);
        routerBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme+"://appHost/appWallpaperEffect",  routerBean);
    }

    @Override
    public String getHost() {
        return "opengl";
    }

}
