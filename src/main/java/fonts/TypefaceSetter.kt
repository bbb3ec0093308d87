/*
 * Applies each typeface it is given to the one text view fixed at construction.
 */
package fonts

import android.graphics.Typeface
import android.widget.TextView

/** Sets a loaded typeface on its text view. */
class TypefaceSetter(private val view: TextView) {
    fun apply(typeface: Typeface) {
        view.typeface = typeface
    }
}
