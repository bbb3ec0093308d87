// Stand-in for a task class of the InMobi SDK: it does nothing, as no InMobi ad is shown here.
package com.inmobi.media;

public final class I6_2 {
    public static void a(I6_2 task) {
    }
}
