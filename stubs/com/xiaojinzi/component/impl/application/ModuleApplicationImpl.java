// Stands in for the xiaojinzi Component base of generated module classes (com.xiaojinzi.component.impl.application.ModuleApplicationImpl).
package com.xiaojinzi.component.impl.application;

public abstract class ModuleApplicationImpl {

    public void initList() {
    }

    public abstract String getHost();

    public int getPriority() {
        return 0;
    }
}
