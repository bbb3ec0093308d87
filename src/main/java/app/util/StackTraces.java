/*
 * A static helper that cuts a throwable's stack trace in place and returns the same throwable.
 */
package app.util;

import java.util.Arrays;

/** Trims a stack trace as Kotlin's Intrinsics does for the exceptions it throws. */
public final class StackTraces {
    /** Drops the frames up to and including the last one of the class named. */
    public static Throwable sanitize(Throwable throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        // Scans the whole trace and keeps the last match: for class Foo, the frames A, Foo, Foo, B
        // are cut down to just B.
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        // With no match, last stays -1 and the full trace is kept; a frame matches only on the
        // exact class name.
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
