/*
 * ordinal passes its int through unchanged, so each value maps to the branch of the same number.
 */
package enums;

/** Maps an enum value, passed as its ordinal, to the branch a switch over it takes. */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(int value) {
        return value;
    }
}
