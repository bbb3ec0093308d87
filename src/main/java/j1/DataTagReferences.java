/*
 * Maps each data tag to a reference string; putting a tag again replaces its earlier reference.
 */
package j1;

import java.util.HashMap;
import java.util.Map;

/** References by data tag. */
public class DataTagReferences {
    public final Map<H5.DataTag, String> references = new HashMap<>();

    public void put(H5.DataTag tag, String ref) {
        references.put(tag, ref);
    }
}
