/*
 * A non-instantiable holder of two static fields; initialized starts false and method null until
 * set.
 */
package androidx.appcompat.widget;

import java.lang.reflect.Method;

/** View.computeFitSystemWindows, looked up once (initialized) by reflection (method) on older platforms. */
public final class FitSystemWindowsLookup {
    public static boolean initialized;
    public static Method method;

    private FitSystemWindowsLookup() {
    }
}
