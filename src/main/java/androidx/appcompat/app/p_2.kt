package androidx.appcompat.app

/** AppCompat's serial executor, the same as the app's own. */
typealias p_2 = executors.SerialExecutor
