package callbacks

/** Takes a result on behalf of its owner. */
open class ResultCallback(val owner: Any?) {
    open fun invoke(result: Any?) {}
}
