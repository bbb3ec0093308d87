package androidx.work

import androidx.work.impl.utils.futures.SettableFuture

/** A job's result as a future: b is completed from the job's end. */
class m_2 {
    @JvmField
    val b: SettableFuture<Any?> = SettableFuture.create()
}
