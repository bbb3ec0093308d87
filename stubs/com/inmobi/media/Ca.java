// Stand-in for a task class of the InMobi SDK: it does nothing, as no InMobi ad is shown here.
package com.inmobi.media;

public final class Ca {
    public static void a(Ca task) {
    }
}
