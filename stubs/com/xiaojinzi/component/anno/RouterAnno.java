// Stands in for the xiaojinzi Component page annotation (com.xiaojinzi.component.anno.RouterAnno).
package com.xiaojinzi.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterAnno {
    String host() default "";

    String path() default "";
}
