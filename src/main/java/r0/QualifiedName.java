/*
 * Joins a tag and a name with a dot, so of("a", "b") gives "a.b".
 */
package r0;

public final class QualifiedName {
    private QualifiedName() {
    }

    /** A name under its owner's tag. */
    public static String of(String tag, String name) {
        return tag + "." + name;
    }
}
