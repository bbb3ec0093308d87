/*
 * A Provider that picks its result by kind. Kind 1 reads SchemaHelper's schemaVersion and never
 * touches the context; any other kind returns the wrapped provider's value cast to Context.
 */
package factories;

import android.content.Context;
import di.Provider;

/** Provides what the context gives: kind 0 the context itself, kind 1 the events database's schema version. */
public class ContextModule implements Provider<Object> {
    private final Provider<?> context;
    private final int kind;

    public ContextModule(Provider<?> context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Checked first, so kind 1 never calls the context provider.
        if (kind == 1) {
            return storage.SchemaHelper.schemaVersion;
        }
        // The cast throws ClassCastException when the wrapped provider gives something other than
        // a Context.
        return (Context) context.get();
    }
}
