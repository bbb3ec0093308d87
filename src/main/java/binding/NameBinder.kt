/*
 * bind is static, so callers write NameBinder.bind(binder, name); the name replaces whatever text
 * the view showed.
 */
package binding

import android.widget.TextView

/** Shows a name in its text view. */
class NameBinder(@JvmField val view: TextView) {
    companion object {
        @JvmStatic
        fun bind(binder: NameBinder, name: String) {
            binder.view.text = name
        }
    }
}
