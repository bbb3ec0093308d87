/*
 * A single close operation for releasable types, which may throw IOException.
 */
package stream

import java.io.IOException

interface Closeable2 {
    @Throws(IOException::class)
    fun close()
}
