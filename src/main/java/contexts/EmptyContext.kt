package contexts

import kotlin.coroutines.EmptyCoroutineContext

object EmptyContext {
    @JvmField
    val INSTANCE = EmptyCoroutineContext
}
