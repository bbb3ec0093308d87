package naming

import kotlin.reflect.KClass

object ClassNames {
    @JvmStatic
    fun fullName(type: KClass<*>): String = type.java.name
}
