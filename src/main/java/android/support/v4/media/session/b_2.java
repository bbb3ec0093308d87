package android.support.v4.media.session;

import com.google.common.base.Preconditions;

/** Guava's index checks under an obfuscated name. */
public final class b_2 {
    public static int l(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }

    public static void p(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }
}
