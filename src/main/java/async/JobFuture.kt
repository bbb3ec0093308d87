/*
 * One SettableFuture per JobFuture, created at once and exposed to Java as a plain field.
 */
package async

import androidx.work.impl.utils.futures.SettableFuture

/** A job's result as a future: [underlying] is completed from the job's end. */
class JobFuture {
    @JvmField
    val underlying: SettableFuture<Any?> = SettableFuture.create()
}
