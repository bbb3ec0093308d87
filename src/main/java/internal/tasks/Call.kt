package internal.tasks

import com.google.common.util.concurrent.ListenableFuture

/** A pending result that can be waited on and listened to. */
interface Call<V> : ListenableFuture<V>
