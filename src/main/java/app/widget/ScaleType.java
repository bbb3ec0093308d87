/*
 * Lists four ways content can be scaled; their ordinals index the table in ScaleTypeSwitchMap.
 */
package app.widget;

public enum ScaleType {
    NO_SCALE, FIT, FILL, STRETCH;
}
