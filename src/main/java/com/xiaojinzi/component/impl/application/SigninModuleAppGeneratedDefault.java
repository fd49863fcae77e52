/*
 * Module initializer for host "signin". initList adds nothing to the parent's list, and its
 * priority is 0.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;

// 这个类是: 模块: signin 生成的模块初始化类
@Keep
@ComponentGeneratedAnno
public final class SigninModuleAppGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public void initList() {
        super.initList();
    }

    @Override
    public String getHost() {
        return "signin";
    }

    @Override
    public int getPriority() {
        return 0;
    }

}
