/*
 * Ties a store's file to a State cell that keeps the current value in a volatile field, so a new
 * value is visible to other threads. The set of active paths is shared by all instances.
 */
package storage

import java.io.File

/**
 * A store kept in one file, with its state; activeFiles are the paths of the stores open in this
 * process, guarded by activeFilesLock.
 */
class FileDataStore(@JvmField val file: File) {
    @JvmField
    val state = State()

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
        val activeFiles = HashSet<String>()
        @JvmField
        val activeFilesLock = Any()
    }
}
