/*
 * A NodeProviderBase that adds nothing: it only passes its holder up.
 */
package accessibility;

import app.wrapper.DelegateHolder;

/** The API 26 and above node provider. */
public class NodeProviderApi26 extends NodeProviderBase {
    public NodeProviderApi26(DelegateHolder holder) {
        super(holder);
    }
}
