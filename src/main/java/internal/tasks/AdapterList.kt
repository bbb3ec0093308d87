package internal.tasks

/** Receives a Call's result: its value or the failure that ended it. */
interface AdapterList {
    fun onSuccess(value: Any?)

    fun onFailure(error: Throwable?)
}
