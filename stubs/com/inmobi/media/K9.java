// Stand-in for a task class of the InMobi SDK: it does nothing, as no InMobi ad is shown here.
package com.inmobi.media;

import org.json.JSONObject;

public final class K9 {
    public static void b(JSONObject payload) {
    }
}
