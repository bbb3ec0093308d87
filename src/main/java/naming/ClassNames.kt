package naming

object ClassNames {
    @JvmStatic
    fun fullName(type: kotlin.jvm.internal.e_2): String = type.jClass.name
}
