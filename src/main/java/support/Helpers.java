/*
 * Static text and exception builders; the private constructor keeps the class from being created
 * outside it.
 */
package support;

import java.util.Iterator;

public final class Helpers {
    private Helpers() {
    }

    /**
     * Consumes the iterator's next element and returns the exception naming it; the caller must
     * throw it.
     */
    public static IllegalArgumentException unexpectedElement(Iterator<?> iterator) {
        return new IllegalArgumentException("Unexpected element: " + iterator.next());
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * The ints are appended as decimal text, e.g. ("w=", 3, ", h=", 4, "") gives "w=3, h=4".
     */
    public static StringBuilder startBuilder(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
