package functions

/** A suspending block, started by DivUtils.startCoroutine. */
interface SuspendBlock
