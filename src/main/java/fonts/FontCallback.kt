/*
 * Receives a typeface once loading it has finished.
 */
package fonts

import android.graphics.Typeface

interface FontCallback {
    fun onFontLoaded(typeface: Typeface)
}
