/*
 * When invoked with a scope and a continuation, runs WelcomeViewModel.setup straight through
 * without suspending and returns Unit.
 */
package welcome

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The welcome screen's startup task, launched as a coroutine body. */
class WelcomeSetupBlock(val viewModel: WelcomeViewModel, val completion: Continuation<*>?) :
    (CoroutineScope, Continuation<in Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        viewModel.setup()
        return Unit
    }
}
