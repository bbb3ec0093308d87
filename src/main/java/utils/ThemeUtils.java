/*
 * Resolves a colour attribute from the context's theme, following references, and tries
 * fallbackAttr only when attr is not found.
 */
package utils;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeUtils {

    /** The colour the theme gives attr, else the one it gives fallbackAttr. */
    public static int resolveColor(Context context, int attr, int fallbackAttr) {
        TypedValue value = new TypedValue();
        // If neither attribute resolves, value.data keeps its initial 0.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            context.getTheme().resolveAttribute(fallbackAttr, value, true);
        }
        return value.data;
    }
}
