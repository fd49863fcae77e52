/*
 * Implements ParameterizedType by hand so that generic types can be built at runtime; the
 * companion offers a nested form and a flat form.
 */
package app.data2

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(
    private val ownerType: Type?,
    private val rawType: Type,
    vararg actualTypeArguments: Type
) : ParameterizedType {
    /**
     * The getter returns this same array, so changes a caller makes to it show through.
     */
    private val actualTypeArguments: Array<out Type> = actualTypeArguments

    constructor(
        rawType: Type,
        actualType: Type
    ) : this(
        null, rawType, actualType
    )

    override fun getOwnerType(): Type? {
        return ownerType
    }

    override fun getRawType(): Type {
        return rawType
    }

    override fun getActualTypeArguments(): Array<out Type> {
        return actualTypeArguments
    }

    companion object {
        // Nests the types from right to left: (A, B, C) becomes rawType<A<B<C>>>.
        @JvmStatic
        fun of(rawType: Type, vararg types: Type): ParameterizedTypeImpl {
            // Example: of(Map, List, String) starts at String, wraps it as List<String>, then
            // returns Map<List<String>>; an empty list throws.
            var type = types[types.size - 1]
            for (i in types.size - 2 downTo 0) {
                type = ParameterizedTypeImpl(types[i], type)
            }
            return ParameterizedTypeImpl(rawType, type)
        }

        @JvmStatic
        fun ofArray(rawType: Type, vararg actualTypeArguments: Type): ParameterizedTypeImpl {
            // Keeps all arguments on one level, so ofArray(Map, String, Int) gives Map<String,
            // Int>.
            return ParameterizedTypeImpl(null, rawType, *actualTypeArguments)
        }
    }
}
