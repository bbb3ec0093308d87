package dispatch

/** kotlinx.coroutines' Android handler dispatcher, under the name the code uses. */
typealias HandlerDispatcher = kotlinx.coroutines.android.HandlerDispatcher
