package core;

import kotlin.LazyThreadSafetyMode;

/** Kotlin's lazy modes under the names the screens use. */
public final class LazyMode {
    public static final LazyThreadSafetyMode NONE = LazyThreadSafetyMode.NONE;
    public static final LazyThreadSafetyMode SYNCHRONIZED = LazyThreadSafetyMode.SYNCHRONIZED;
}
