/*
 * One static mode shared by every reader, starting at 0 until something sets it.
 */
package app.widget;

/** How the space between children is spread; GravityOffsets reads it. */
public final class GravitySpacing {

    public static int mode;
}
