/*
 * An EditText whose `setEnabled$div_release` only forwards its argument to isEnabled.
 */
package views

import android.content.Context
import android.widget.EditText

/** A text input of a layout. */
open class InputView(context: Context) : EditText(context) {
    fun `setEnabled$div_release`(enabled: Boolean) {
        isEnabled = enabled
    }
}
