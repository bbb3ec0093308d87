package U3

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

/** Looks up a serializer for a type, as kotlinx.serialization's serializer(type) does. */
object b_2 {
    @JvmStatic
    fun M(module: SerializersModule, type: kotlin.reflect.KType) = module.serializer(type)
}
