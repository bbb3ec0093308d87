/*
 * Maps each ScaleType ordinal to a case number from 1 to 4 in declaration order, built once when
 * the class is initialised. Each entry is set in its own try block, so a constant absent at run
 * time only leaves its slot at 0, which no case number matches.
 */
package app.widget;

// ordinal table used by switches over ScaleType
public abstract class ScaleTypeSwitchMap {
    public static final int[] $SwitchMap$app$widget$ScaleType;

    static {
        // Sized by values() so every ordinal has a slot, and unset slots default to 0.
        int[] map = new int[ScaleType.values().length];
        try {
            map[ScaleType.NO_SCALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ScaleType.FIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ScaleType.FILL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ScaleType.STRETCH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$widget$ScaleType = map;
    }
}
