// Stand-in for RxHttp 2.6.5 (not served by the registry): a Parser that keeps its subclass's type argument.
package rxhttp.wrapper.parse

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class TypeParser<T> : Parser<T> {
    @JvmField
    protected val types: Array<Type>

    /** Reads T from the subclass, e.g. `class X : TypeParser<List<Y>>()` gives types[0] = List<Y>. */
    protected constructor() {
        val superType = javaClass.genericSuperclass
        require(superType is ParameterizedType) { "Missing type parameter on ${javaClass.name}" }
        types = superType.actualTypeArguments
    }

    protected constructor(type: Type) {
        types = arrayOf(type)
    }
}
