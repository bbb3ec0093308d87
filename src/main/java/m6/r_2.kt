package m6

import android.content.Context
import android.widget.EditText

/** A text input of a layout. */
open class r_2(context: Context) : EditText(context) {
    fun `setEnabled$div_release`(enabled: Boolean) {
        isEnabled = enabled
    }
}
