/*
 * Holds the id naming a block's state, fixed at construction.
 */
package tags;

/** Identifies a block's state by id. */
public class Tag {
    public final String id;

    public Tag(String id) {
        this.id = id;
    }
}
