package i6;

import i7.U1;

/** Maps each orientation to its case in the views' switches: horizontal is 1. */
public final class N_2 {
    public static final int[] $SwitchMap$i7$U1 = new int[U1.values().length];

    static {
        $SwitchMap$i7$U1[U1.HORIZONTAL.ordinal()] = 1;
        $SwitchMap$i7$U1[U1.VERTICAL.ordinal()] = 2;
        $SwitchMap$i7$U1[U1.OVERLAP.ordinal()] = 3;
    }
}
