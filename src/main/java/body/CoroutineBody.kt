/*
 * Extends SuspendBlock, so every body can also be used wherever a SuspendBlock is taken.
 */
package body

import coroutines.Completion
import functions.SuspendBlock

/** A suspending block's body: create gives the continuation that runs it for receiver. */
interface CoroutineBody : SuspendBlock {
    fun create(receiver: Completion, completion: Completion): Completion
}
