/*
 * Declares a third memberless marker annotation; like the other two, it only marks code and holds
 * no data.
 */
package app.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE) // 表示注解类型信息在源代码中保留，编译类文件的时候不包含，jvm不　加载．
@Target(AnnotationTarget.VALUE_PARAMETER,AnnotationTarget.FIELD ) // 表示注解用于修饰参数和字段
annotation class ParamFieldAnnotation3()
