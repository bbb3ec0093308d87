package L7

/** kotlinx.coroutines' cancellable continuation, under the name the code uses. */
typealias k_2<T> = kotlinx.coroutines.CancellableContinuation<T>
