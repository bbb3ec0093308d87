package util;

import divs.BorderSpec;
import java.lang.reflect.InvocationHandler;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class Utils {
    private Utils() {
    }

    /** A border without a shadow set. */
    public static boolean isEmpty(BorderSpec border) {
        return border.getShadow() == null;
    }

    public static Object castToBoundary(Class<?> type, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler);
    }
}
