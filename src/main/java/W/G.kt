package W

import java.io.File

/**
 * A store kept in one file. g is its state; j the paths of the stores open in this process,
 * guarded by k.
 */
class G(private val file: File) {
    @JvmField
    val g = State()

    fun b(): File = file

    class State {
        @Volatile
        var value: Any? = null
            private set

        fun h(expected: Any?, update: Any?) {
            value = update
        }
    }

    companion object {
        @JvmField
        val j = HashSet<String>()
        @JvmField
        val k = Any()
    }
}
