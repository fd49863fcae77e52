/*
 * Module initializer for host "main". initList adds nothing, and getPriority returns 100, the only
 * non-zero priority among these module classes.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;

// 这个类是: 模块: main 生成的模块初始化类
@Keep
@ComponentGeneratedAnno
public final class MainModuleAppGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public void initList() {
        super.initList();
    }

    @Override
    public String getHost() {
        return "main";
    }

    @Override
    public int getPriority() {
        return 100;
    }

}
