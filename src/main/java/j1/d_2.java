package j1;

import java.util.HashMap;
import java.util.Map;

/** References by data tag. */
public class d_2 {
    public final Map<H5.a_2, String> references = new HashMap<>();

    public void t(H5.a_2 tag, String ref) {
        references.put(tag, ref);
    }
}
