package coroutines

/** kotlinx.coroutines' dispatcher, under the name the code uses. */
typealias Dispatcher = kotlinx.coroutines.CoroutineDispatcher
