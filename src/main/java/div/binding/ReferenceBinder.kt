/*
 * Runs a binding walk over a block tree and reports completion right away if no load is pending
 * when the walk ends.
 */
package div.binding

import core.ImagePreloader
import expression.ExpressionResolver
import div.BlockItem
import tasks.DelayTask

class ReferenceBinder(
    val context: ImagePreloader,
    val preloader: CustomPreloader?,
    val extensions: ExtensionHandlerList
) {
    companion object {
        /**
         * Held in the companion, so one instance is shared by every ReferenceBinder.
         */
        val sharedCache = DelayTask(10)
    }

    fun bindTree(div: BlockItem, resolver: ExpressionResolver, callback: BindingCallback): ExtensionHandlerList {
        val callbackTracker = CallbackTracker(callback)
        val bindingProcessor = DivBindingVisitor(this, callbackTracker, callback, resolver)
        bindingProcessor.visit(div, resolver)
        callbackTracker.finishedRequesting.set(true)
        // finish receives true when at least one failure was counted; while loads are still
        // pending, bindTree returns without calling finish.
        val pendingCount = callbackTracker.pending.get()
        val extensions = bindingProcessor.extensions
        // Nothing left pending: report the result right away.
        if (pendingCount == 0) {
            callback.finish(callbackTracker.failures.get() != 0)
        }
        return extensions
    }
}
