package r0;

public final class a_2 {
    private a_2() {
    }

    /** A name under its owner's tag. */
    public static String h(String tag, String name) {
        return tag + "." + name;
    }
}
