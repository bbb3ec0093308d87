package coroutines

/** kotlinx.coroutines' cancellable continuation, under the name the code uses. */
typealias ResumableContinuation<T> = kotlinx.coroutines.CancellableContinuation<T>
