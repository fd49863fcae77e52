// Stands in for the xiaojinzi Component callback (com.xiaojinzi.component.support.Action).
package com.xiaojinzi.component.support;

public interface Action {
    void run();
}
