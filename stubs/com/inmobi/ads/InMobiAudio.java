// Stand-in for the InMobi SDK audio ad: it plays nothing.
package com.inmobi.ads;

public final class InMobiAudio {
    public static void a(InMobiAudio audio) {
    }
}
