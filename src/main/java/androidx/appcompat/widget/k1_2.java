package androidx.appcompat.widget;

/** A set of parts whose meaning the constructor used gives. */
public class k1_2 {
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;

    public k1_2(int kind) {
    }

    /** The transport's uploader, built from its seven parts. */
    public k1_2(Object context, Object registry, Object store, Object models, Object clock, Object guard, Object client) {
        b = context;
        c = registry;
        d = store;
        e = models;
        f = clock;
        g = guard;
        h = client;
    }
}
