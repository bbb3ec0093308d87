package androidx.appcompat.widget;

import java.lang.reflect.Method;

/** View.computeFitSystemWindows, looked up once (a) by reflection (b) on older platforms. */
public final class o1_2 {
    public static boolean a;
    public static Method b;

    private o1_2() {
    }
}
