package kotlin.jvm.internal;

import java.util.Arrays;

/** Kotlin's Intrinsics stack-trace trimming under its obfuscated name. */
public final class k_2 {
    /** Drops the frames up to and including the last one of the class named. */
    public static Throwable g(Throwable throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
