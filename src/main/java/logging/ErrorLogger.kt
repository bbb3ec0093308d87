/*
 * A global mutable slot for one result callback, null until set.
 */
package logging

import callbacks.ResultCallback

object ErrorLogger {
    /** The main screen's result callback, set when the main screen starts. */
    var onOverlayCall: ResultCallback? = null
}
