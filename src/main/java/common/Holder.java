/*
 * tag is fixed at construction, while value starts null and may be set at any time.
 */
package common;

/** Holds one value, whose kind the tag gives. */
public class Holder {
    public final int tag;
    public Object value;

    public Holder(int tag, char unused) {
        this.tag = tag;
    }
}
