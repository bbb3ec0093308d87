package lazy

import core.LazyValue

object LazyFactory {
    @JvmStatic
    fun <T> create(mode: LazyThreadSafetyMode, initializer: () -> T): LazyValue<T> =
        object : LazyValue<T>, Lazy<T> by lazy(mode, initializer) {}
}
