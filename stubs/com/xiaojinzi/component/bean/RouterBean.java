// Stands in for the xiaojinzi Component route entry (com.xiaojinzi.component.bean.RouterBean).
package com.xiaojinzi.component.bean;

import java.util.List;

public class RouterBean {

    private String desc;
    private Class<?> targetClass;
    private List<?> pageInterceptors;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    /**
     * Nothing reads these interceptors, so no page interceptor runs here, unlike the library.
     */
    public void setPageInterceptors(List<?> pageInterceptors) {
        this.pageInterceptors = pageInterceptors;
    }
}
