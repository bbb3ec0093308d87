/*
 * Six public provider slots. None is final, so each is null until assigned and can be replaced at
 * any time.
 */
package transport;

import di.Provider;

/** The event transport's parts, each from its provider. */
public class TransportComponent {
    public Provider<?> baseProvider;
    public Provider<?> contextFactory;
    public Provider<?> registryProvider;
    public Provider<?> schemaFactory;
    public Provider<?> storeProvider;
    public Provider<?> runtimeProvider;
}
