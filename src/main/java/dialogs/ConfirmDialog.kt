/*
 * Builds and shows a yes/no AlertDialog with the confirm message. Only the positive button runs
 * the action; the negative button just dismisses.
 */
package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.gardalio.headshot.R

/** Asks for confirmation and runs [action] on yes. */
class ConfirmDialog(private val context: Context, private val action: () -> Unit) {
    fun show() {
        AlertDialog.Builder(context)
            .setMessage(R.string.confirm_message)
            .setPositiveButton(R.string.yes) { _, _ -> action() }
            .setNegativeButton(R.string.no, null)
            .show()
    }
}
