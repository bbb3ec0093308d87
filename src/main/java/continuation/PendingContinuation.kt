package continuation

import coroutines.Completion

/** A continuation ready to be resumed; it runs on the thread that resumes it. */
class PendingContinuation(private val delegate: Completion) : Completion by delegate
